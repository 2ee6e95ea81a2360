/*
 * Builds the next point number for a pipe type. The number is the current engineer's work-group
 * prefix, then the type code, then a running count. It asks the point DAO for the count and the
 * last stored point. If a last point exists, its trailing digits plus one give the next value.
 * Otherwise the stored count plus one is used. A boolean setting on the engineer entity switches
 * both queries from per-type to all types.
 */
package com.telviro.shucai.caiji.service;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;

public class CaijiAction {
    /**
     * Created lazily on the first getPNumber call and reused afterwards.
     */
    private PipePointDao pointDao = null;
    private AppApplication appApplication = null;

    public CaijiAction() {
        appApplication = AppApplication.getInstance();
    }

    /**
     * 获取点号
     */
    public String getPNumber(String pipeLineType) {
        if (null == pointDao) {
            pointDao = new PipePointDao();
        }
        String number = "";
        String pNumber;
        // With no engineer entity, or an empty work group, the prefix stays empty and the number
        // starts directly with the type code.
        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        if (null != engineerManagerEntity) {
            pNumber = engineerManagerEntity.getWorkGroup();
            if (!ToolsUtil.isEmpty(pNumber)) {
                number = pNumber;
            }
        }
        String pNumberIncreame = engineerManagerEntity == null ? null : engineerManagerEntity.getPNumberIncreame();

        boolean pNumberIncreameBool = false;
        // Boolean.valueOf yields true only for "true" in any case, so anything else keeps per-type
        // numbering.
        if(!ToolsUtil.isEmpty(pNumberIncreame)){
            pNumberIncreameBool = Boolean.valueOf(pNumberIncreame).booleanValue();
        }
        String pipeTypePa = pipeLineType;
        // Passes null instead of the type to the count and last-point queries below.
        if (pNumberIncreameBool) {
            pipeTypePa = null;
        }
        long count = pointDao.getPipePointCountByType(pipeTypePa);
        pointDao.getFirstPipePoint(pipeLineType);
        PipePointEntity lastEntity = pointDao.getLastPipePoint(pipeTypePa);
        if (lastEntity != null) {
            pNumber = lastEntity.getPNumber();

            // Start of the digits just after the last point's own type code in its number, or 0 if
            // the code is absent; e.g. last "A1JS12" gives offset 4, digits "12", next "A1JS13" (or,
            // numbering across types, "A1WS13" for type "WS").
            String lastType = lastEntity.getPipeType();
            String tl = lastEntity.getPNumber().indexOf(lastType) == -1 ?
                    0 + "" : lastEntity.getPNumber().indexOf(lastType) + lastType.length() + "";
            String lastNumber = ToolsUtil.getNum(lastEntity.getPNumber().substring(Integer.valueOf(tl), pNumber.length()));
            // A last number with no digits after its type code counts as 0, so the next one is 1.
            lastNumber = ToolsUtil.isEmpty(lastNumber) ? "0" : lastNumber;

                // The digits must parse as a long, or a NumberFormatException is thrown. For
                // example, "12" becomes 13.
                int number1 = (int) Long.valueOf(lastNumber).longValue() + 1;
                number = number + pipeLineType + number1;


        } else {
            // Example: prefix "A1", type "JS". A count of 0 gives "A1JS1", and a count of 4 gives
            // "A1JS5".
            if (count == 0) {
                number = number + pipeLineType;
                number = number + "1";
            } else {
                number = number + pipeLineType;
                number = number + (count + 1);
            }
        }
        return number;
    }


    public static String autoGenericCode(int code, int length) {
        return String.valueOf(code);
    }


}
