/*
 * Keeps lists of remembered option values (pipe diameters, cover materials, pressures) grouped by
 * a type string, and turns them into dropdown entries. Saving a value either adds it with the next
 * three-digit sort value or, if its name already exists, renumbers the whole type so that name
 * gets the highest value. The property helpers feed form values into this store only when they are
 * non-empty.
 */
package com.telviro.shucai.config;

import com.telviro.basedaomoudle.entity.PipeDiameterEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：管径配置
 */
public class PipeDiameterService {
    private static CaijiDao caijiDao = new CaijiDao();

    public static List<PipeDiameterEntity> getTypes(String type) {
        return caijiDao.getPipeDiameterEntities(type);
    }

    public static void savePointProperties(PipePointEntity pointEntity) {
        if (!ToolsUtil.isEmpty(pointEntity.getPointMaterial())) {
            PipeDiameterService.savePipeDiameter(pointEntity.getPointMaterial(), "管点井盖材质");
        }
    }

    public static void saveLineProperties(PipeLineEntity lineEntity) {
        if (!ToolsUtil.isEmpty(lineEntity.getPresure())) {
            PipeDiameterService.savePipeDiameter(lineEntity.getPresure(), "管线压力");
        }
    }

    /**
     * The stored "请选择" entry is skipped so the placeholder added here is not listed twice; the
     * result always starts with the placeholder and ends with manual input.
     */
    public static ArrayList<FormItemEntity.KeyVal> getPipeDiameters(String key) {

        // 筛选条件
        List<PipeDiameterEntity> pipeDiameterEntities = caijiDao.getPipeDiameterEntities(key);
        ArrayList<FormItemEntity.KeyVal> selects = new ArrayList<>();
        FormItemEntity.KeyVal keyVal0 = new FormItemEntity.KeyVal("请选择", "无");
        selects.add(keyVal0);
        for (int i = 0; i < pipeDiameterEntities.size(); i++) {
            PipeDiameterEntity entity = pipeDiameterEntities.get(i);
            if (!entity.getName().equals("请选择")) {
                FormItemEntity.KeyVal keyVal = new FormItemEntity.KeyVal(entity.getName(), entity.getName());
                selects.add(keyVal);
            }
        }

        FormItemEntity.KeyVal keyVal1 = new FormItemEntity.KeyVal("手动输入", "手动输入");
        selects.add(keyVal1);

        return selects;
    }

    /**
     * value is a zero-padded sort key: with 4 entries of this type, a new name gets "005".
     */
    public static void savePipeDiameter(String s, String type) {
        List<PipeDiameterEntity> all = caijiDao.getPipeDiameterByName(s, type);
        List<PipeDiameterEntity> all2 = caijiDao.getPipeDiameterEntities(type);

        if (all == null || all.size() == 0) {
            PipeDiameterEntity pipeDiameterEntity = new PipeDiameterEntity();
            pipeDiameterEntity.setPid(ToolsUtil.randomUUID());
            pipeDiameterEntity.setName(s);
            pipeDiameterEntity.setType(type);
            pipeDiameterEntity.setValue(String.format("%03d", all2.size() + 1));
            caijiDao.save(pipeDiameterEntity);
        } else {
            // 已存在时重新排序，当前值排在最前
            if (all2 != null && all2.size() > 0) {
                // Existing name, 3 entries A, B, C with s = B: A gets "002", B is overwritten to
                // "003" and C gets "000", so the matched entry ends up with the largest key. The
                // name match ignores case.
                int n = all2.size() - 1;
                for (int i = 0; i < all2.size(); i++) {
                    PipeDiameterEntity p = all2.get(i);
                    p.setValue(String.format("%03d", (n - i)));
                    if (p.getName().equalsIgnoreCase(s)) {
                        p.setValue(String.format("%03d", all2.size()));
                    }
                    // Every entry of the type is written back, not just the matched one.
                    caijiDao.update(p);
                }
            }
        }
    }
}
