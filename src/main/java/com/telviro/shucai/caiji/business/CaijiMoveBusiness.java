/*
 * Lets the user move a pipe point on the map, then refreshes its stored data and its drawings.
 * With the yidong switch checked, a tap on overlays opens a callout filtered to pipe points.
 * Choosing one highlights it under delTag and keeps it in clickPoints. A map tap reported through
 * onResult then marks the target under delMoveTag and asks for confirmation. Confirming saves the
 * new coordinates, redraws the point and redraws each line returned for its number with a
 * recomputed length. Cancelling, or unchecking the switch, drops both selections and their
 * highlights.
 */
package com.telviro.shucai.caiji.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.service.PointImageService;
import com.telviro.shucai.caiji.view.CalloutView;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaijiMoveBusiness extends BaseFragmentBusiness<CaijiViewHolder> {

    private PipePointDao pointDao = new PipePointDao();

    /**
     * biaoshiBitmap marks the move target; duigou marks points whose isSign value is set.
     */
    private Bitmap biaoshiBitmap;
    private Bitmap duigou;

    /**
     * These are z-index tags for the selected-point highlight and the target marker. Each one lets
     * its graphic be removed by tag before it is redrawn, or on clear.
     */
    private static final int delTag = 2952148;
    private static final int delMoveTag = 2952828;

    /**
     * Built on the first overlay tap and reused for later taps.
     */
    private CalloutView calloutView;

    /**
     * The point chosen in the callout. onResult will not go on while it is null, and updateValue
     * reads its pid.
     */
    private OverlayGraphicPoint clickPoints;
    /**
     * The target from the last map tap. Its coordinates become the point's new position.
     */
    private OverlayGraphicPoint movePoint;

    TongjiDao tongjiDao = new TongjiDao();
    private AppApplication appApplication = AppApplication.getInstance();


    @Override
    protected void init() {
        biaoshiBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.biaoshi);
        duigou = BitmapFactory.decodeResource(activity.getResources(), R.drawable.duigou);

        viewHolder.yidong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Installs this class's map click handling each time the switch is turned on.
                if (isChecked){
                    initView();
                }else {
                    clear();
                }
            }
        });
    }

    private void clear(){
        // With the selection cleared, the next map tap asks the user to choose a point again.
        clickPoints = null;
        movePoint = null;
        viewHolder.mapView.removeOverlay(delTag);
        viewHolder.mapView.removeOverlay(delMoveTag);
    }

    private void initValue(List<OverlayGraphicPoint> overlayGraphicPoints) {

        if (calloutView == null){
            calloutView = new CalloutView(activity, viewHolder.mapView);
            calloutView.setFilterPipe("管点");
            calloutView.setCallOutItemClick(new CalloutView.CallOutItemClick() {
                @Override
                public void itemClick(OverlayGraphicPoint mapPoint, PipePointEntity pipePoint) {

                    viewHolder.mapView.dismissCallout();

                    // Only a choice backed by a pipe point entity is kept. The old highlight is
                    // removed first, then the tapped graphic itself is restyled and added again as
                    // the single highlight.
                    if (pipePoint != null){
                        clickPoints = mapPoint;
                        viewHolder.mapView.removeOverlay(delTag);
                        mapPoint.setPaintColor(Color.BLACK);
                        mapPoint.setPaintSize(20);
                        mapPoint.setZ_index(delTag);
                        viewHolder.mapView.addOverlayPoint(mapPoint);
                    }
                }
            });
        }
        // A null or empty hit list closes any open callout instead of filling it.
        if (overlayGraphicPoints != null && overlayGraphicPoints.size() > 0){
            int len = overlayGraphicPoints.size();
            calloutView.initValue(overlayGraphicPoints);
        }else{
            viewHolder.mapView.dismissCallout();
        }

    }

    /**
     * 初始化控件
     */
    public void initView() {

        viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onResult(OverlayGraphicPoint mapPoint) {

                // Any open callout is closed first; a tap before a point has been chosen only
                // shows a toast.
                viewHolder.mapView.dismissCallout();
                if (clickPoints == null) {
                    Toast.makeText(activity, "请选择需要移动的管点", Toast.LENGTH_SHORT).show();
                    return;
                }
                startDraw(mapPoint);
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> mapPoint) {
                DrawGrphic drawGrphic = new DrawGrphic();
                drawGrphic.processData(mapPoint);
                initValue(mapPoint);
            }

        });
    }

    private void startDraw(OverlayGraphicPoint mapPoint) {
        movePoint = mapPoint;
        viewHolder.mapView.removeOverlay(delMoveTag);
        movePoint.setPaintColor(Color.BLACK);
        movePoint.setImageBitmap(biaoshiBitmap);
        // movePoint is the tapped graphic itself, so it keeps its own coordinates; only its look
        // and tag change, and the previous target marker is removed first.
        movePoint.setCoordinates(mapPoint.getCoordinates());
        movePoint.setZ_index(delMoveTag);
        viewHolder.mapView.addOverlayPoint(movePoint);
        confirmParams();
    }

    private void confirmParams() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("");
        dialog.setMessage("确定要将管点移动到这里吗");
        // Cancel clears both selections and highlights; confirm saves the move.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clear();
            }
        });

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                updateValue();
            }
        });
        dialog.show();
    }

    private void updateValue() {
        // The pid in the selected graphic's params is the key for the entity lookup and for the
        // point's own overlay, which is removed below.
        String pid = (String) clickPoints.getParams().get("overlaypoint_params_pid");

        PipePointEntity entity = pointDao.get(PipePointEntity.class, pid);
        // A pid with no stored entity stops here, and both highlights stay on the map.
        if (entity == null){
            Toast.makeText(activity, "该管点为无效点，请删除重新添加", Toast.LENGTH_SHORT).show();
            return;
        }
        entity.setX(movePoint.getCoordinates().getLongitude());
        entity.setY(movePoint.getCoordinates().getLatitude());

        // The CGCS2000 values are read from the target as well; NaN is stored as 0.0.
        if (movePoint.getCgcsPoint() != null) {

            Double x2000 = movePoint.getCgcsPoint().getLongitude();
            Double y2000 = movePoint.getCgcsPoint().getLatitude();

            // Double.equals compares bit patterns, so unlike == it matches NaN here.
            if (x2000.equals(Double.NaN)) {
                x2000 = 0.0;
            }

            if (y2000.equals(Double.NaN)) {
                y2000 = 0.0;
            }
            entity.setX2000(x2000);
            entity.setY2000(y2000);
        }

        pointDao.update(entity);

        // The highlight, the target marker and the point's old graphic under its pid are removed
        // before the point and its lines are drawn again. clickPoints is kept, so a further map
        // tap offers to move the same point again.
        viewHolder.mapView.removeOverlay(delTag);
        viewHolder.mapView.removeOverlay(delMoveTag);
        viewHolder.mapView.removeOverlay(pid);

        drawPoint(entity);
        analyLine(entity);
    }

    private void analyLine(PipePointEntity entity){

        String pNumber = entity.getPNumber();

        List<PipeLineEntity> lineEntities = pointDao.getPipeLineByPNumber(pNumber);

        DrawGrphic drawGrphic = new DrawGrphic();

        // Each line returned for the moved point's number is refreshed, and null entries are
        // skipped.
        for (PipeLineEntity e : lineEntities){
            if (e == null){
                continue;
            }
            String pid = e.getPid();
            // The line's old graphic is removed by its pid before it is redrawn.
            viewHolder.mapView.removeOverlay(pid);

            PipePointEntity startPoint = pointDao.getPipePointByNumber(e.getStartNumber());
            PipePointEntity endPoint = pointDao.getPipePointByNumber(e.getEndNumber());

            // Length is recomputed and saved only when both end points are found; the line is
            // drawn either way. For example, a computed 12.3456 is stored as the string "12.35".
            if (startPoint != null && endPoint != null){
                List<MapCoordinates> coordinates = new ArrayList<>();
                coordinates.add(new MapCoordinates(startPoint.getX(), startPoint.getY()));
                coordinates.add(new MapCoordinates(endPoint.getX(), endPoint.getY()));
                double length = ArcgisUtil.getPointLength(coordinates);

                String format = String.format("%.2f", length);
                e.setLineLength(format);
                tongjiDao.update(e);
            }

            drawGrphic.drawLine(e, viewHolder.mapView, activity);
        }
    }


    /**
     * 绘制管点
     */
    private void drawPoint(PipePointEntity pipePointEntity) {
        // Builds the point graphic with its number as title, its pid and its type code in params,
        // a type colour and a type icon, then adds a tick mark when the point is signed.
        OverlayGraphicPoint mapPoint = new OverlayGraphicPoint();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("overlay_params_name", pipePointEntity.getPNumber());
        params.put("overlaypoint_params_pid", pipePointEntity.getPid());
        // 带上类型代码，移动后的管点仍受类型筛选
        params.put("overlaypoint_params_sort", pipePointEntity.getPipeType());
        mapPoint.setTitle(pipePointEntity.getPNumber());
        mapPoint.setTextSize(10);

        PipeLineTypeEntity pipeType = appApplication.getPipeTypeByCode(pipePointEntity.getPipeType());

        if (pipeType != null) {
            // Color.parseColor throws IllegalArgumentException if the stored colour code is not a
            // form it accepts. With no type found, the colours are left unchanged.
            mapPoint.setPaintColor(Color.parseColor(pipeType.getColorCode16()));
            mapPoint.setTextColor(mapPoint.getPaintColor());
        }
        mapPoint.setImageBitmap(PointImageService.getPointImageName(pipePointEntity.getPipeType(),
                pipePointEntity.getPointAppentant(), activity, pipeType));
        mapPoint.setPaintSize(8);
        mapPoint.setParams(params);
        mapPoint.setCoordinates(new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY()));
        viewHolder.mapView.addOverlayPoint(mapPoint);

        // An empty or "0" isSign gets no tick mark. Any other value adds a duigou mark at the same
        // coordinates, carrying that value in its params.
        if (ToolsUtil.isEmpty(pipePointEntity.getIsSign()) || "0".equals(pipePointEntity.getIsSign())) {
            return;
        }
        params.put("overlaypoint_params_receive", pipePointEntity.getIsSign());
        OverlayGraphicPoint signMark = new OverlayGraphicPoint();
        signMark.setImageBitmap(duigou);
        signMark.setParams(params);
        signMark.setCoordinates(new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY()));
        viewHolder.mapView.addOverlayPoint(signMark);
    }


    /**
     * 绘制管线
     */
    private void drawLine(PipeLineEntity pipeLineEntity) {
        // 获取该条线的起点和终点
        PipePointEntity startPoint = pointDao.getPipePointByNumber(pipeLineEntity.getStartNumber());
        PipePointEntity endPoint = pointDao.getPipePointByNumber(pipeLineEntity.getEndNumber());
        // Builds a two-point line from the stored start and end points, colours it by the line's
        // type and tags it with the line's pid.
        OverlayGraphicPoint mapPoint = new OverlayGraphicPoint();
        mapPoint.getCoordinatesCollection().add(new MapCoordinates(startPoint.getX(), startPoint.getY()));
        mapPoint.getCoordinatesCollection().add(new MapCoordinates(endPoint.getX(), endPoint.getY()));
        mapPoint.setPaintSize(1f);
        PipeLineTypeEntity pipeType = appApplication.getPipeTypeByCode(pipeLineEntity.getLineSort());
        if (pipeType != null) {
            mapPoint.setPaintColor(Color.parseColor(pipeType.getColorCode16()));
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("overlaypoint_params_pid", pipeLineEntity.getPid());
        params.put("overlaypoint_params_type", "overlaypoint_params_type_value");
        mapPoint.setParams(params);
        int lineTypeInt = 0;
        if (!ToolsUtil.isEmpty(pipeLineEntity.getIsVirtual())) {
            // An empty isVirtual keeps line type 0; a value that is not numeric makes
            // Integer.valueOf throw NumberFormatException.
            lineTypeInt = Integer.valueOf(pipeLineEntity.getIsVirtual());
        }
        mapPoint.setLineType(lineTypeInt);
        // 如果为排水的话，按箭头方向显示
        if (pipeType != null && "PS".equals(pipeType.getPreTypeCode())) {
            // For lines whose type has the parent code PS, the bitmap is rotated from the end
            // points and the flow direction.
            Bitmap bitmap = PointImageService.rotateBitmap(startPoint, endPoint, pipeLineEntity.getFlowDirection(),
                    pipeType, activity);
            mapPoint.setImageBitmap(bitmap);
        }
        viewHolder.mapView.addOverlayLine(mapPoint);
    }


}
