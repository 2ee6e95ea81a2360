/*
 * Serves the spatial matching in the project database. matchingCoordinate narrows candidates to
 * points whose stored coordinates begin with the target truncated to three decimals, and
 * calculateMineCoordinate then picks the closest of them. Link lines are found by end point
 * through PointPid and deleted by start point through PrePointID.
 */
package com.telviro.shucai.caiji.dao;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.CalculationLogLatDistance;
import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntity;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntityDao;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeTemplateEntityDao;
import com.telviro.shucai.AppApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 空间分析专用dao
 */
public class SpaticalAnalysisDao extends AbstractBaseDaoImpl {
    private static AppApplication appApplication = AppApplication.getInstance();

    public SpaticalAnalysisDao() {
        super(AppApplication.getInstance().getProject_path());
    }

    /**
     * Shared by each call; matchingCoordinate sets DOWN rounding before formatting.
     */
    private DecimalFormat df = new DecimalFormat("#.000");

    public PipeTemplateEntity matchingCoordinate(MapCoordinates coordinates,String exceptId) {
        /**
         * 匹配相同的坐标点
         * 在查找最小的距离
         */
        df.setRoundingMode(RoundingMode.DOWN);
        // Truncates rather than rounds, so 113.45678 becomes "113.456", and the LIKE "113.456%"
        // matches stored values with that text prefix.
        String longtitude = df.format(coordinates.getLongitude());
        String latitude = df.format(coordinates.getLatitude());
        List<PipeTemplateEntity> pmatchingCoordinate=daoSection.getPipeTemplateEntityDao().queryBuilder()
                .where(PipeTemplateEntityDao.Properties.Pid.notEq(exceptId))
                .where(PipeTemplateEntityDao.Properties.X.like(longtitude+"%"))
                .where(PipeTemplateEntityDao.Properties.Y.like(latitude+"%"))
                .list();

        return calculateMineCoordinate(pmatchingCoordinate,coordinates);
    }

    /**
     * Deletes every link starting at prePointId, and entities already loaded in the session stay
     * attached.
     */
    public void deletePipeLinkeByPreID(String prePointId) {
            daoSection.getPipeLinkLineEntityDao().queryBuilder()
                    .where(PipeLinkLineEntityDao.Properties.PrePointID.eq(prePointId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public PipeLinkLineEntity getPipeLinkLineById(String pointPid ) {


       // Returns null when no link ends at pointPid and throws when several do.
       return daoSection.getPipeLinkLineEntityDao().queryBuilder()
                .where(PipeLinkLineEntityDao.Properties.PointPid.eq(pointPid))
                .unique();
    }

    /**
     * 计算出最小的距离，筛选出点接近点
     *
     * @param models 候选管点
     * @param coordinates 目标坐标
     * @return 距离最近的管点
     */
    public PipeTemplateEntity calculateMineCoordinate(List<PipeTemplateEntity> models, MapCoordinates coordinates) {
        PipeTemplateEntity pipeTemplateEntity = null;
        // Candidates farther than this start value are never chosen, and an empty list returns
        // null. The strict less-than keeps the first of equal distances.
        double minDistance = 100000000;
        for (PipeTemplateEntity bean : models) {
            double distance = CalculationLogLatDistance.GetDistanceTwo(bean.getX(), bean.getY(), coordinates.getLongitude(), coordinates.getLatitude());
            if (distance < minDistance) {
                pipeTemplateEntity = bean;
                minDistance = distance;
            }
        }
        return pipeTemplateEntity;
    }

    /**
     * 根据第一个点或者最后一和点的ID获取
     * @param pid 管点ID
     * @return 管点
     */
    public PipeTemplateEntity getTemplateEntityByPid(String pid){
        return daoSection.getPipeTemplateEntityDao().queryBuilder()
                .where(PipeTemplateEntityDao.Properties.Pid.eq(pid))
                .unique();
    }
}
