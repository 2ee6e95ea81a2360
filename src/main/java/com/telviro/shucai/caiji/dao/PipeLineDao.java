/*
 * Finds the pipe line nearest a map coordinate in the current project's database. It loads every
 * line, resolves the start and end point numbers of each line to point records through
 * getPipePointByNumber, and measures the distance from the coordinate to the segment between them
 * with ArcgisUtil.
 */
package com.telviro.shucai.caiji.dao;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PipePointEntityDao;
import com.telviro.shucai.AppApplication;

import java.util.List;

public class PipeLineDao extends AbstractBaseDaoImpl {

    private static AppApplication appApplication = AppApplication.getInstance();

    public PipeLineDao(){super(AppApplication.getInstance().getProject_path());}

    /**
     * Linear scan over all lines with two point lookups each; -1 marks that no distance has been
     * kept yet. Lines with a missing end point are skipped, so the result is null when there are
     * no lines or none can be resolved. On equal distances the first line found wins.
     */
    public PipeLineEntity getLineByClose(MapCoordinates mapCoordinates) {
        List<PipeLineEntity> all = getAll(PipeLineEntity.class);
        PipeLineEntity target = null;
        double minDist = -1;
        for (PipeLineEntity line: all){
            PipePointEntity start = getPipePointByNumber(line.getStartNumber());
            PipePointEntity end = getPipePointByNumber(line.getEndNumber());
            if(start == null || end == null) continue;
            double dist = ArcgisUtil.distanceOfPoint2Line(mapCoordinates.getLongitude(),mapCoordinates.getLatitude(),
                    start.getX(),start.getY(),end.getX(),end.getY());
            if(dist<minDist||minDist==-1){
                minDist = dist;
                target = line;
            }
        }
        return target;
    }

    public PipePointEntity getPipePointByNumber(String pNumber) {
        List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.PNumber.eq(pNumber)).list();
        for (PipePointEntity pointEntity : list) {
            // Returns the first record whose number equals pNumber exactly in Java, or null if
            // none does.
            if (pointEntity.getPNumber().equals(pNumber)) {
                return pointEntity;
            }
        }
        return null;
    }
}
