/*
 * Reads and writes one project's pipe database through the greenDAO session that the base class
 * opens for the project path. It covers surveyed pipe points and lines, template points, template
 * lines, and the link rows that chain template points together. Most reads are single greenDAO
 * queries. Others run raw SQL on the session database and turn each cursor row back into an entity
 * with the DAO's readEntity at offset 0. In a link row, pre_point_id names the previous point's
 * pid, and getPipeTemplate, getPipeTemplateLink and its recursive helper walk chains by matching
 * it to point_pid.
 */
package com.telviro.shucai.tongji.dao;

import android.database.Cursor;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntityDao;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntity;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntityDao;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PipePointEntityDao;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeTemplateEntityDao;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class TongjiDao extends AbstractBaseDaoImpl {

    private static AppApplication appApplication = AppApplication.getInstance();

    /**
     * Accumulates chains built by getPipeTemplateLink; started afresh on each call.
     */
    ArrayList<ArrayList<String>> pointList=new ArrayList<>();

    /**
     * Uses the project path held by the application singleton when the instance is built, so a DAO
     * made earlier keeps reading the project that was open at that time.
     */
    public TongjiDao() {
        super(AppApplication.getInstance().getProject_path());
    }

    /**
     * Reads only the eleven listed columns with raw SQL, so fields outside that list stay at their
     * PipeLineEntity defaults.
     */
    public List<PipeLineEntity> getAllLineEntities(){
        String sql="select PID,START_NUMBER,END_NUMBER,LINE_SORT,VIRTUAL,FLOW_DIRECTION,IS_COMMON," +
                "START_DEPTH," +
                "LINE_TEXTURE,LINE_DIAMETER,END_DEPTH from pipe_line_entity ";
        Database database = daoSection.getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        List<PipeLineEntity> pipeLineEntities=new ArrayList<>();
        while (cursor !=null && cursor.moveToNext()){
            PipeLineEntity pipeLineEntity=new PipeLineEntity();
            boolean iscommon=false;//公共管线


            // The cursor indexes follow the column order in the select text above, so adding or
            // reordering a column there means shifting these indexes too.
            String PID=cursor.getString(0);
            String START_NUMBER=cursor.getString(1);
            String END_NUMBER=cursor.getString(2);
            String LINE_SORT=cursor.getString(3);
            String VIRTUAL=cursor.getString(4);
            String FLOW_DIRECTION=cursor.getString(5);
            // IS_COMMON is read as an int and any positive value counts as common; if reading it
            // throws, the trace is printed and isCommon is left unset while the rest of the row is
            // still filled.
            try {
                iscommon=cursor.getInt(6)>0?true:false;
                pipeLineEntity.setIsCommon(iscommon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String START_DEPTH=cursor.getString(7);
            String LINE_TEXTURE=cursor.getString(8);
            String LINE_DIAMETER=cursor.getString(9);
            String END_DEPTH=cursor.getString(10);

            pipeLineEntity.setPid(PID);
            pipeLineEntity.setStartNumber(START_NUMBER);
            pipeLineEntity.setEndNumber(END_NUMBER);
            pipeLineEntity.setLineSort(LINE_SORT);
            pipeLineEntity.setIsVirtual(VIRTUAL);
            pipeLineEntity.setFlowDirection(FLOW_DIRECTION);
            pipeLineEntity.setStartDepth(START_DEPTH);
            pipeLineEntity.setLineTexture(LINE_TEXTURE);
            pipeLineEntity.setLineDiameter(LINE_DIAMETER);
            pipeLineEntity.setEndDepth(END_DEPTH);
            pipeLineEntities.add(pipeLineEntity);

        }
        cursor.close();
        return pipeLineEntities;
    }

    /**
     * 获取两端点间的管线
     * @param startNumber
     * @param endNumber
     * @return
     */
    public List getPipeLineEntitiesByNumber(String startNumber, String endNumber) {
        // The match ignores direction: for points "A" and "B" it returns lines stored as A→B and
        // as B→A, but not lines that touch only one of them.
        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder();
        queryBuilder.whereOr(queryBuilder.and(PipeLineEntityDao.Properties.StartNumber.eq(startNumber),
                PipeLineEntityDao.Properties.EndNumber.eq(endNumber)),
                queryBuilder.and(PipeLineEntityDao.Properties.StartNumber.eq(endNumber),
                        PipeLineEntityDao.Properties.EndNumber.eq(startNumber)));
        return queryBuilder.list();
    }
    /**
     * 首节点 或 尾节点为任一给定编号的管线段
     * @param startNumber
     * @param endNumber
     * @return
     */
    public List<PipeLineEntity> getPipeLineEntitiesByStartOrEnd(String startNumber, String endNumber) {
        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder();
        // Four alternatives are ORed, so a line is returned if either given number appears at
        // either end; a line touching both numbers is returned once.
        queryBuilder.whereOr(PipeLineEntityDao.Properties.StartNumber.eq(startNumber),
                PipeLineEntityDao.Properties.StartNumber.eq(endNumber),
                PipeLineEntityDao.Properties.EndNumber.eq(startNumber),
                PipeLineEntityDao.Properties.EndNumber.eq(endNumber));
        return queryBuilder.list();
    }

    /**
     * 根据PNumber查询管点信息
     * @param pNumber
     * @return
     */
    public List<PipePointEntity> getPipePointEntitiesByNumber(String pNumber) {
        // PNumber is not assumed unique here, so every point carrying that number is returned.
        return daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.PNumber.eq(pNumber)).list();
    }

    /**
     * 获取所有未删除的管点信息
     * @return
     */
    public List<PipePointEntity> getAllPipePoint() {
        return daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.DeleteSign.notEq(true)).list();
    }

    //查询全部
    public List<Map<String, String>> getPipe(List<PipeEntity> list, String pipe_type, String tableName) {
        // Reads every column of the named table. The output has one map per table row, keyed by
        // field_explain of the PipeEntity definitions whose pipe_type equals pipe_type.
        List<Map<String, String>> listsMap = new ArrayList<>();
        String sql = "select * from " +
                tableName;
        Database database = daoSection.getDatabase();
        //从数据库中查询到数据
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {//按行循环
            Map<String, String> map = new HashMap<>();
            //循环判断列数
            for (PipeEntity pipeEntity : list) {
                // A row still adds a map when no definition matches the type, so the result size
                // always equals the table's row count, and such maps are empty.
                if(pipe_type.equals(pipeEntity.getPipe_type())){
                    String str = cursor.getString(cursor.getColumnIndex(pipeEntity.getField_name()));
                    map.put(pipeEntity.getField_explain(), str);
                }
            }
            listsMap.add(map);
        }
        cursor.close();
        return listsMap;
    }

    //获取管点管类型的集合
    public List<String> getDistinctPipePointType() {
        // DISTINCT keeps each stored PIPE_TYPE value once, and a null type in the table comes back
        // as one null entry.
        List<String> pipe_types = new ArrayList<>();
        Database database = daoSection.getDatabase();
        //从数据库中查询到数据
        Cursor cursor = database.rawQuery("SELECT DISTINCT PIPE_TYPE FROM pipe_point_entity", null);
        while (cursor.moveToNext()) {//按行循环
            String s = cursor.getString(0);
            pipe_types.add(s);
        }
        cursor.close();
        return pipe_types;
    }

    //获取管线管类型的集合
    public List<String> getDistinctPipeLineType() {
        // Same as the point version, but it lists the distinct LINE_SORT values of pipe lines.
        List<String> pipe_types = new ArrayList<>();
        Database database = daoSection.getDatabase();
        //从数据库中查询到数据
        Cursor cursor = database.rawQuery("SELECT DISTINCT LINE_SORT FROM pipe_line_entity", null);
        while (cursor.moveToNext()) {//按行循环
            String s = cursor.getString(0);
            pipe_types.add(s);
        }
        cursor.close();
        return pipe_types;
    }

    //根据条件获取管线管点实体对象
    public List<PipePointEntity> getPipePointList(String type) {
        QueryBuilder<PipePointEntity> queryBuilderPoint = daoSection.getPipePointEntityDao().queryBuilder();
        // Only points whose IsVirtual equals the text "0" are kept. A null or empty type adds no
        // type filter, so non-virtual points of all types are returned.
        queryBuilderPoint.where(PipePointEntityDao.Properties.IsVirtual.eq("0"));
        if (!ToolsUtil.isEmpty(type)) {
            queryBuilderPoint.where(PipePointEntityDao.Properties.PipeType.eq(type));
        }
        List<PipePointEntity> pipePointList = queryBuilderPoint.list();
        return pipePointList;
    }

    /**
     * Each argument given as null leaves its filter out. lastUserTime also has no effect when it
     * is zero or negative, and otherwise keeps points updated strictly after it. The delete-flag
     * condition is always added, and greenDAO ANDs all the where clauses.
     */
    public List<PipePointEntity> getPointIsReceive(String vitual, String pipeType, Long lastUserTime) {
        QueryBuilder<PipePointEntity> queryBuilderPoint = daoSection.getPipePointEntityDao().queryBuilder();
        if (pipeType != null) {
            queryBuilderPoint.where(PipePointEntityDao.Properties.PipeType.eq(pipeType));
        }
        if (vitual != null) {
            queryBuilderPoint.where(PipePointEntityDao.Properties.IsVirtual.eq(vitual));
        }
        if (lastUserTime != null && lastUserTime > 0) {
            queryBuilderPoint.where(PipePointEntityDao.Properties.UpdateTime.gt(lastUserTime));
        }
        queryBuilderPoint.where(PipePointEntityDao.Properties.DeleteSign.notEq(true));

        List<PipePointEntity> pipePointList = queryBuilderPoint.list();
        return pipePointList;
    }


    //根据类型和时间获取管段信息
    public List<PipeLineEntity> getLineIsReceive(String pointType, Long lastUserTime) {
        QueryBuilder<PipeLineEntity> queryBuilderLine = daoSection.getPipeLineEntityDao().queryBuilder();
        if (pointType != null) {
            queryBuilderLine.where(PipeLineEntityDao.Properties.LineSort.eq(pointType));
        }
        // Same time rule as for points: only a positive lastUserTime keeps lines with UpdateTime
        // strictly greater.
        if (lastUserTime != null && lastUserTime > 0) {
            queryBuilderLine.where(PipeLineEntityDao.Properties.UpdateTime.gt(lastUserTime));
        }
        // The OR group is ANDed with the earlier conditions. The isNull branch is needed because a
        // NULL IsVirtual does not satisfy notEq(1) in SQL, so without it lines with no virtual
        // flag would be dropped.
        queryBuilderLine.whereOr(PipeLineEntityDao.Properties.IsVirtual.notEq(1), PipeLineEntityDao.Properties.IsVirtual.isNull());
        return queryBuilderLine.list();
    }

    /**
     * If several points share the number, the first row the query returns wins; none gives null.
     */
    public PipePointEntity getPipePointByPNumber(String pnumber) {
        List<PipePointEntity> pipePointList = daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.PNumber.eq(pnumber)).list();
        if(pipePointList!=null&&pipePointList.size()>0)
            return pipePointList.get(0);
        return null;
    }


    /**
     * Gives a random UUID pid only when none is set, and insertOrReplace then overwrites any
     * stored template point with the same key.
     */
    public void save(PipeTemplateEntity entity) {
        if(ToolsUtil.isEmpty(entity.getPid())){
            entity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getPipeTemplateEntityDao().insertOrReplace(entity);
    }

    /**
     * Same pid rule as the template point save; saving again with an existing pid replaces that
     * link row.
     */
    public void save(PipeLinkLineEntity entity) {
        if(ToolsUtil.isEmpty(entity.getPid())){
            entity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getPipeLinkLineEntityDao().insertOrReplace(entity);
    }

    /**
     * Same pid rule, applied to template lines.
     */
    public void saveLine(PipeLineTemplateEntity entity) {
        if(ToolsUtil.isEmpty(entity.getPid())){
           entity.setPid(ToolsUtil.randomUUID());
        }
        daoSection.getPipeLineTemplateEntityDao().insertOrReplace(entity);
    }

    public PipeTemplateEntity getPipeTemplateById(String pid) {
        // A null pid returns null without querying. unique() gives null when no row matches and
        // throws if more than one matches.
        if(pid==null)return null;

        return  (PipeTemplateEntity)daoSection.getPipeTemplateEntityDao().queryBuilder()
                .where(PipeTemplateEntityDao.Properties.Pid.eq(pid))
                .unique();
    }

    public PipeLinkLineEntity getPipeLinkLineByPid(String pointPid, String linePid) {

        // The link is found by both point pid and line pid together, because the same point can
        // belong to several lines.
        return daoSection.getPipeLinkLineEntityDao().queryBuilder().where(PipeLinkLineEntityDao.Properties.PointPid.eq(pointPid))
                .where(PipeLinkLineEntityDao.Properties.LinePid.eq(linePid))
                .unique();
    }

    public List<PipeLinkLineEntity> getLinkLineByNIndex(double indexNum) {
        // Strictly greater than indexNum, so the link at exactly that index is excluded.
        return daoSection.getPipeLinkLineEntityDao().queryBuilder().where(PipeLinkLineEntityDao.Properties.Index.gt(indexNum)).list();
    }

    public PipeLineTemplateEntity getPipeLineTemplateById(String lineId) {
        // Unlike getPipeTemplateById, a null lineId is not checked first.
        return (PipeLineTemplateEntity)daoSection.getPipeLineTemplateEntityDao().queryBuilder()
                .where(PipeLineTemplateEntityDao.Properties.Pid.eq(lineId))
                .unique();
    }

    public List<PipeLineEntity> getPipeLineEntitySortOrderDesc(String sort) {
        // A null or empty sort returns null rather than an empty list, so callers must handle
        // null.
        if (ToolsUtil.isEmpty(sort)) {
            return null;
        }

        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder().where(PipeLineEntityDao.Properties.LineSort.eq(sort));
        // Newest first, ordered by UpdateTime descending.
        queryBuilder.orderDesc(PipeLineEntityDao.Properties.UpdateTime);
        List<PipeLineEntity> pipeLineList = queryBuilder.list();
        return pipeLineList;
    }

    public List<PipeLineTemplateEntity> getPipeLineOrderTime() {
        QueryBuilder<PipeLineTemplateEntity> queryBuilder = daoSection.getPipeLineTemplateEntityDao().queryBuilder();
        // All template lines, most recently updated first.
        queryBuilder.orderDesc(PipeLineTemplateEntityDao.Properties.UpdateTime);
        return queryBuilder.list();
    }

    public ArrayList<PipeLinkLineEntity> getDistckLine() {

        String sql = "SELECT * FROM pipe_link_line_entity WHERE line_pid IN (SELECT DISTINCT line_pid  FROM pipe_link_line_entity) AND pre_point_id IS NULL OR is_virtual IS NOT NULL";

        Cursor cursor = daoSection.getDatabase().rawQuery(sql, null);
        ArrayList<PipeLinkLineEntity>  lineEntities=new ArrayList<>();
       while (cursor.moveToNext()){
           // readEntity at offset 0 relies on SELECT * returning the table's columns in the order
           // the entity DAO expects.
           PipeLinkLineEntity link = daoSection.getPipeLinkLineEntityDao().readEntity(cursor, 0);
           lineEntities.add(link);
          }
        cursor.close();

        return lineEntities;
    }

    public List<PipeLinkLineEntity> getPipeTemplate(String startId,String lineId) {
        // The anchor picks links whose pre_point_id is startId, and each recursive step adds links
        // whose pre_point_id is the point_pid of a link already found, following the chain
        // forward. Only the final select filters by line_pid, so the walk itself can cross onto
        // other lines before those rows are dropped.
        String sql="with recursive digui as \n" +
                "(\n" +
                "    SELECT * from pipe_link_line_entity where pre_point_id = ?" +
                "     UNION ALL\n" +
                "    SELECT pipe_link_line_entity.* from digui JOIN pipe_link_line_entity ON digui.point_pid = pipe_link_line_entity.pre_point_id \n" +
                ")\n" +
                "select * from digui WHERE line_pid=?";
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, new String[]{String.valueOf(startId), String.valueOf(lineId)});
        ArrayList<PipeLinkLineEntity>  lineEntities=new ArrayList<>();
        while (cursor.moveToNext()){
            PipeLinkLineEntity link = daoSection.getPipeLinkLineEntityDao().readEntity(cursor, 0);
            lineEntities.add(link);
        }
        cursor.close();
        return lineEntities;
    }

    /**
     * For each starting link (pre_point_id NULL) it records every partial path below that start.
     * For start S with child B and grandchild C, pointList becomes [B] then [B, C]. S's own
     * point_pid is never included.
     */
    public ArrayList<ArrayList<String>> getPipeTemplateLink() {

        String sql="SELECT * FROM pipe_link_line_entity WHERE line_pid IN (SELECT DISTINCT line_pid  FROM pipe_link_line_entity) AND \n" +
                "\tpre_point_id IS NULL;";
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, null);
        // A fresh list on each call, so a list returned earlier is not changed by later calls.
        pointList=new ArrayList<>();

        // An exception while walking prints its trace and stops the remaining starts, and whatever
        // paths were gathered so far are still returned.
        try {
            while (cursor.moveToNext()){
                PipeLinkLineEntity link = daoSection.getPipeLinkLineEntityDao().readEntity(cursor, 0);
                // A null prefix starts the recursion with an empty path.
                getPipeTemlateByLindID(link,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        return pointList;
    }

    /**
     * Depth-first descent: each child gets its own copy of the points list, and that copy is
     * added to pointList once per child found.
     */
    private void getPipeTemlateByLindID(PipeLinkLineEntity link,ArrayList<String> points) {

        String sql="SELECT * FROM pipe_link_line_entity WHERE pre_point_id = ?";
        // Children are links whose pre_point_id equals this link's point_pid, so the walk goes one
        // step forward per recursion level.
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, new String[]{String.valueOf(link.getPointPid())});
        System.out.println("count===="+cursor.getCount());

        while (cursor.moveToNext()){
            // Copying the prefix lets each sibling branch extend the same parent path on its own.
            ArrayList<String> path = points==null ? new ArrayList<String>() : new ArrayList<>(points);
            PipeLinkLineEntity child = daoSection.getPipeLinkLineEntityDao().readEntity(cursor, 0);
            path.add(child.getPointPid());
            // Each entry is its own list, so later additions do not change earlier entries.
            pointList.add(path);
            // continue with the following link of the chain
            getPipeTemlateByLindID(child,path);

        }
        cursor.close();

    }

    public ArrayList<Map> getPipeTemplateByLinkId(String linkId) {
        // Returns the template points at both ends of one link: its point_pid and its
        // pre_point_id. A start link with a NULL pre_point_id yields only one point.
        String sql="SELECT * FROM pipe_template WHERE pid IN(SELECT point_pid FROM pipe_link_line_entity WHERE pid=?) " +
                "OR pid IN(SELECT pre_point_id FROM pipe_link_line_entity WHERE pid=?)";
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, new String[]{String.valueOf(linkId), String.valueOf(linkId)});
        ArrayList<Map> maps=new ArrayList<>();
        while (cursor.moveToNext()){
            PipeTemplateEntity pipeTemplateEntity = daoSection.getPipeTemplateEntityDao().readEntity(cursor, 0);
            Map<String,String> map=new HashMap<>();
            // These two map keys are what the result's consumers read, and here the label is the
            // plain pipe name.
            map.put("overlaypoint_params_pid",pipeTemplateEntity.getPid());
            map.put("overlay_params_name",pipeTemplateEntity.getPipeName());
            maps.add(map);
        }
        cursor.close();
        return maps;
    }

    public ArrayList<Map> getPipeTemplateByLineId(String linkId) {
        // UNION joins every point_pid and pre_point_id used by the line's links and removes
        // duplicates, so a point shared by two links appears once.
        String sql="SELECT * FROM pipe_template WHERE pid IN (SELECT  point_pid FROM pipe_link_line_entity WHERE line_pid = ? UNION SELECT  pre_point_id FROM pipe_link_line_entity WHERE line_pid = ?);";
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, new String[]{String.valueOf(linkId), String.valueOf(linkId)});
        ArrayList<Map> maps=new ArrayList<>();
        while (cursor.moveToNext()){
            PipeTemplateEntity pipeTemplateEntity = daoSection.getPipeTemplateEntityDao().readEntity(cursor, 0);
            Map<String,String> map=new HashMap<>();
            map.put("overlaypoint_params_pid",pipeTemplateEntity.getPid());
            // Unlike getPipeTemplateByLinkId, this label puts the pipe number and six spaces
            // before the name.
            map.put("overlay_params_name",pipeTemplateEntity.getPipeNumber()+"      "+pipeTemplateEntity.getPipeName());
            maps.add(map);
        }
        cursor.close();
        return maps;
    }

    public void deleteLinkeByLineId(String lineId) {

        // A bulk SQL delete of all links on the line. Without detaching, link entities that
        // greenDAO's session has already loaded stay in its cache.
        daoSection.getPipeLinkLineEntityDao().queryBuilder()
                .where(PipeLinkLineEntityDao.Properties.LinePid.eq(lineId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

    }

    /**
     * 根据坐标信息获取一个点
     * @param coordinate
     * @return
     */
    public PipeTemplateEntity getTemplatePointByCoordinate(MapCoordinates coordinate) {

        if(coordinate==null)return null;
        // The value read through getLongitude becomes the X match text and the value read through
        // getLatitude becomes the Y match text.
        double latitude = coordinate.getLongitude();
        double longitude = coordinate.getLatitude();

        String lat = String.valueOf(latitude);
        String lon = String.valueOf(longitude);

        // Truncates the text form to 10 and 9 characters to match stored X and Y text; a shorter
        // value string is used whole.
        String x = lat.substring(0, Math.min(10, lat.length()));
        // Example: 116.3912345678 gives "116.391234" for X (10 characters), and 39.90712345 gives
        // "39.907123" for Y (9 characters).
        String y = lon.substring(0, Math.min(9, lon.length()));

        // Equality on the truncated text finds only points whose stored X and Y were saved in the
        // same truncated form; more than one match makes unique() throw.
        return (PipeTemplateEntity)daoSection.getPipeTemplateEntityDao()
                .queryBuilder()
                .where(PipeTemplateEntityDao.Properties.X.eq(x))
                .where(PipeTemplateEntityDao.Properties.Y.eq(y))
                .unique();

    }

    public PipeLinkLineEntity getPipeLinkLineByPoints(String pointId, String kpPointPid) {

        // Matches the pair in either order, so it finds the link whether pointId follows
        // kpPointPid or precedes it.
        String sql="SELECT * FROM pipe_link_line_entity WHERE (point_pid =? AND pre_point_id = ?) OR (point_pid =? AND pre_point_id = ?)";
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, new String[]{String.valueOf(pointId), String.valueOf(kpPointPid),
                String.valueOf(kpPointPid), String.valueOf(pointId)});
        PipeLinkLineEntity  entity=null;
        try {
            // If several rows match, each one overwrites entity, so the last row read is returned;
            // no match returns null.
            while (cursor.moveToNext()){
                entity = daoSection.getPipeLinkLineEntityDao().readEntity(cursor, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cursor.close();
        return entity;
    }
}
