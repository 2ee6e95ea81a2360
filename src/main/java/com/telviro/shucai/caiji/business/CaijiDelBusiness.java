/*
 * Connects the delete toggle to the shared picking flow. A picked entry goes through a
 * confirmation dialog, whose positive button sends it to deletePoint or deleteLine according to
 * psType. Both paths end by removing the graphic from the map.
 */
package com.telviro.shucai.caiji.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;

/**
 * 删除：打开“删除”后点击地图，在气泡列表中选一个管点或管线，确认后删除。
 * 代码只给出名称和数据：管点用已有的 DeleteSign 标记删除（查询管点时都已排除该标记），
 * 连到该点的管线及其自定义属性行一并删除；管线直接删除及其自定义属性行。随后从地图上移除。
 */
public class CaijiDelBusiness extends CaijiPickBusiness {

    @Override
    protected void init() {
        initPick(viewHolder.shanchu, null);
    }

    @Override
    protected void onPicked(PipePointEntity pipePointEntity) {
        confirm(pipePointEntity);
    }

    /**
     * 选中行的 pid 为图形的 pid，psType 为空表示管点。
     */
    private void confirm(final PipePointEntity item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定要删除" + item.getPNumber() + "吗");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ToolsUtil.isEmpty(item.getPsType())) {
                    deletePoint(item.getPid());
                } else {
                    // get may return null, and deleteLine treats that as a no-op.
                    deleteLine(pointDao.get(PipeLineEntity.class, item.getPid()));
                }
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    private void deletePoint(String pid) {
        PipePointEntity point = pointDao.get(PipePointEntity.class, pid);
        if (point != null) {
            // The point is marked rather than removed, so its row stays in the table.
            point.setDeleteSign(true);
            pointDao.update(point);
            // Lines are looked up by the point's number, so every line attached to the point is
            // deleted too.
            for (PipeLineEntity line : pointDao.getPipeLineListByPid(point.getPNumber())) {
                deleteLine(line);
            }
        }
        // Runs even when no point row was found, which clears any graphic still on the map.
        viewHolder.mapView.removeOverlay(pid);
    }

    private void deleteLine(PipeLineEntity line) {
        if (line == null) {
            return;
        }
        pointDao.delete(line);
        // The line's extra attribute rows are keyed by the line's pid.
        pointDao.deleteDefinedTable(line.getPid(), "pipe_line_second_entity");
        viewHolder.mapView.removeOverlay(line.getPid());
    }
}
