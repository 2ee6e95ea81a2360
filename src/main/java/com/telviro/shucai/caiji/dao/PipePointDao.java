/*
 * Reads and writes pipe points, pipe lines and their user-defined secondary tables in the current
 * project's database. The secondary-table methods build SQL from the given table name, and they
 * take field definitions from the point or line field lists held by AppApplication.
 * saveOrUpdateDefinedTable calls getPipeSecondByPid first to decide between UPDATE and INSERT. The
 * other methods are independent greenDAO queries for numbering, counts, lookups by point number,
 * and finding incomplete or virtual lines.
 */
package com.telviro.shucai.caiji.dao;

import android.database.Cursor;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntityDao;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PipePointEntityDao;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PipePointDao extends AbstractBaseDaoImpl {

    private AppApplication appApplication = AppApplication.getInstance();

    public PipePointDao() {
        super(AppApplication.getInstance().getProject_path());
    }

    public PipePointEntity getPipePointLastByType(String type) {
        // No ordering is applied, so "last" is the last row in whatever order the query returns.
        List<PipePointEntity> pipePointEntities = daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.PipeType.eq(type)).list();
        if (pipePointEntities != null && pipePointEntities.size() != 0) {
            return pipePointEntities.get(pipePointEntities.size() - 1);
        }
        return null;
    }

    public PipePointEntity getPipePointEntityByPid(String Pid) {
        return get(PipePointEntity.class, Pid);
    }

    public void deleteDefinedTable(String PID, String tableName) {
        // An empty PID does nothing; otherwise the table name is placed into the SQL text and only
        // PID is bound.
        if (ToolsUtil.isEmpty(PID)) {
            return;
        }
        String sql = "delete from " + tableName + " " + "where PID=?";
        daoSection.getDatabase().execSQL(sql, new Object[]{PID});
    }

    /**
     * 更新二次表信息，已有记录则更新，否则插入
     *
     * @param pipeDefinedTableEntityList 字段及取值
     * @param PID 记录pid
     * @param tableName 二次表名
     */
    public void saveOrUpdateDefinedTable(List<PipeDefinedTableEntity> pipeDefinedTableEntityList, String PID, String tableName) {
        // Each field's column name comes from getFieldProperties and its value from getFieldType.
        // Example: fields PID=p, A=1, B=2 build "update t set A = ?,B = ? where PID=?" with args
        // [1, 2, pid], and "INSERT INTO t (PID,A,B) VALUES (?,?,?)" with args [p, 1, 2]. The list
        // must be non-empty, or deleting the trailing comma from the empty cnames throws.
        StringBuffer cnames = new StringBuffer();
        StringBuffer cvalues = new StringBuffer();
        List<Object> updateArgs = new ArrayList<>();
        List<Object> insertArgs = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer("update " + tableName + " set ");
        // Any existing row for PID is looked up before the statements are built, and it selects
        // UPDATE over INSERT further down.
        List<PipeDefinedTableEntity> list = getPipeSecondByPid(PID, tableName);
        for (PipeDefinedTableEntity pipeDefinedTableEntity : pipeDefinedTableEntityList) {
            String filed = pipeDefinedTableEntity.getFieldProperties();
            String fieldValue = pipeDefinedTableEntity.getFieldType();
            // PID is left out of the SET clause because it is the key in WHERE, but it still goes
            // into the INSERT column list.
            if (!"PID".equals(filed)) {
                stringBuffer.append(filed);
                stringBuffer.append(" = ?");
                stringBuffer.append(",");
                updateArgs.add(String.valueOf(fieldValue));
            }

            cnames.append(filed + ",");
            cvalues.append("?");
            cvalues.append(",");
            insertArgs.add(String.valueOf(fieldValue));
        }
        // Each removal strips the comma added after the last item.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        cnames.deleteCharAt(cnames.length() - 1);
        cvalues.deleteCharAt(cvalues.length() - 1);
        stringBuffer.append(" where PID=?");
        updateArgs.add(String.valueOf(PID));
        StringBuffer insertBuffer = new StringBuffer("INSERT INTO " + tableName + " (").append(cnames).append(")" + " VALUES (").append(cvalues).append(")");
        if (list != null && list.size() > 0) {
            daoSection.getDatabase().execSQL(stringBuffer.toString(), updateArgs.toArray());
        } else {
            // An insert failure, such as an unknown column, is printed and not rethrown, so the
            // caller cannot tell that the row was not written.
            try {
                daoSection.getDatabase().execSQL(insertBuffer.toString(), insertArgs.toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<PipeDefinedTableEntity> getPipeSecondByPid(final String PID, final String tableName) {
        final List<PipeDefinedTableEntity> entities = new ArrayList<>();
        String sql = "select * from " + tableName + " " + "where PID=?";
        List<PipeDefinedTableEntity> list = null;
        Cursor cursor = daoSection.getDatabase().rawQuery(sql, new String[]{String.valueOf(PID)});
        // Field definitions come from the application-wide lists for the two known secondary
        // tables only. Any other table name leaves list null.
        if (tableName.equals("pipe_point_second_entity")) {
            list = appApplication.pointDefinedTableEntityList;
        } else if (tableName.equals("pipe_line_second_entity")) {
            list = appApplication.lineDefinedTableEntityList;
        }
        while (cursor.moveToNext()) {
            for (PipeDefinedTableEntity pipeDefinedTableEntity : list) {
                String fieldName = pipeDefinedTableEntity.getFieldName();
                String fieldAttributes = pipeDefinedTableEntity.getFieldProperties();
                int index = cursor.getColumnIndex(fieldAttributes);
                // Yields one entity per defined field that exists as a column, excluding PID. The
                // column value goes into fieldType, the same slot saveOrUpdateDefinedTable reads
                // values from. Several matching rows produce repeated field sets.
                if (index > -1 && !fieldAttributes.equals("PID")) {
                    String value = cursor.getString(index);
                    PipeDefinedTableEntity pipeEntity = new PipeDefinedTableEntity();
                    pipeEntity.setFieldName(fieldName);
                    pipeEntity.setFieldProperties(fieldAttributes);
                    pipeEntity.setFieldType(value);
                    entities.add(pipeEntity);
                }
            }
        }
        cursor.close();
        return entities;
    }

    public List<PipePointEntity> getPointByDepth() {
        List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.PointDepth.isNull()).list();
        return list;
    }

    public void insert(PipeLineEntity lineEntity) {
        daoSection.insert(lineEntity);
    }

    public List<PipeLineEntity> getLineByStartOrEnd() {
        QueryBuilder<PipeLineEntity> builder = daoSection.getPipeLineEntityDao().queryBuilder();
        // Selects lines missing a start depth, end depth or diameter, plus every virtual line.
        WhereCondition or = builder.or(PipeLineEntityDao.Properties.StartDepth.isNull(), PipeLineEntityDao.Properties.EndDepth.isNull(), PipeLineEntityDao.Properties.LineDiameter.isNull(), PipeLineEntityDao.Properties.IsVirtual.eq("1"));
        List<PipeLineEntity> list = builder.where(or).list();
        return list;
    }

    public List<PipePointEntity> getPipePointAll() {
        List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.DeleteSign.notEq(true)).list();
        return list;
    }

    public void updatePointXYByPid(double lng, double lat, String pid) {
        // The coordinates are written as quoted literals in the SQL text; only pid is bound.
        String sql = "UPDATE pipe_point_entity SET X='" + lng + "',Y='" + lat + "' WHERE PID = ?;";
        daoSection.getDatabase().execSQL(sql, new Object[]{String.valueOf(pid)});
    }

    public long getPipePointCountByType(String type) {
        // Counts non-virtual points, optionally of one type. Rows whose IsVirtual is NULL also
        // fail the SQL <> comparison and are not counted.
        if (!ToolsUtil.isEmpty(type)) {
            return daoSection.getPipePointEntityDao()
                    .queryBuilder()
                    .where(PipePointEntityDao.Properties.PipeType.eq(type))
                    .where(PipePointEntityDao.Properties.IsVirtual.notEq("1"))
                    .count();
        }
        return daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.IsVirtual.notEq("1")).count();
    }

    /**
     * Returns how many points have IsSign equal to type, and 0 for an empty type.
     */
    public int isPointSign(String type) {
        if (!ToolsUtil.isEmpty(type)) {
            List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder().where(PipePointEntityDao.Properties.IsSign.eq(type)).list();
            if (list != null)
                return list.size();
        }
        return 0;
    }

    /**
     * Returns the point with the largest numeric IsSign, ignoring empty and "0" signs. count holds
     * the number of unsigned points and totalCount the number of all points. Example: signs null,
     * "0", "3", "5" return the "5" point with count 2 and totalCount 4. With no signed point, a
     * new empty entity carries the counts. A non-numeric sign makes Integer.valueOf throw.
     */
    public PipePointEntity getPNumberMaxSign() {
        PipePointEntity pipePointEntity = new PipePointEntity();
        List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder().list();

        if (list == null) {
            return pipePointEntity;
        }
        int count1 = 0;
        int count = 0;
        for (PipePointEntity entity : list) {
            String isSign = entity.getIsSign();
            if(!ToolsUtil.isEmpty(isSign)) {
                if ("0".equals(isSign)) continue;
            }else{
                continue;
            }
            count++;

            int isSignInt = Integer.valueOf(isSign);
            if (isSignInt > count1) {
                count1 = isSignInt;
                pipePointEntity = entity;
            }
        }
        pipePointEntity.setCount(list.size() - count);
        pipePointEntity.setTotalCount(list.size());
        return pipePointEntity;
    }

    public PipePointEntity getLastPipePoint(String type) {
        QueryBuilder<PipePointEntity> queryBuilder = daoSection.getPipePointEntityDao().queryBuilder();
        if (!ToolsUtil.isEmpty(type)) {
            queryBuilder.where(PipePointEntityDao.Properties.PipeType.eq(type));
        }
        // Only points with IsVirtual "0" are candidates, so rows holding null or other values are
        // skipped.
        queryBuilder.where(PipePointEntityDao.Properties.IsVirtual.eq("0"));
        List<PipePointEntity> list = queryBuilder.list();
        PipePointEntity entity = null;
        int max = -1;
        for (PipePointEntity pipePointEntity : list) {
            String number = pipePointEntity.getPNumber();
            String pipeType = pipePointEntity.getPipeType();
            String s = ToolsUtil.getStr(number);
            int begin;
            // Points whose number does not contain their own pipe type are skipped. The text after
            // the first occurrence is passed to ToolsUtil.getNum, so number JS12 with type JS
            // passes "12".
            if (pipePointEntity.getPNumber().indexOf(pipeType) == -1) continue;
            else begin = pipePointEntity.getPNumber().indexOf(pipeType);
            begin += pipeType.length();
            String temp = pipePointEntity.getPNumber().substring(begin, pipePointEntity.getPNumber().length());
            String num = ToolsUtil.getNum(temp);
            int curNum = 1;
            // An unparsable suffix counts as 1 instead of aborting the scan.
            try {
                curNum = Integer.valueOf(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Strict > keeps the earliest point on ties, and numbers whose ToolsUtil.getStr form
            // contains "_" never win.
            if (curNum > max) {
                if (!s.contains("_")) {
                    max = curNum;
                    entity = pipePointEntity;
                }
            }
        }
        return entity;
    }

    public PipePointEntity getFirstPipePoint(String type) {
        QueryBuilder<PipePointEntity> queryBuilder = daoSection.getPipePointEntityDao().queryBuilder();
        // Ascending UpdateTime makes the first element the earliest-updated point of this type.
        List<PipePointEntity> list = queryBuilder
                .where(PipePointEntityDao.Properties.PipeType.eq(type))
                .orderAsc(PipePointEntityDao.Properties.UpdateTime)
                .list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public List<PipeLineEntity> getPipeLineByActualPoint(String endNumber) {
        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder();
        // Matches virtual lines that start or end at this point number.
        WhereCondition begin = queryBuilder.or(PipeLineEntityDao.Properties.StartNumber.eq(endNumber), PipeLineEntityDao.Properties.EndNumber.eq(endNumber));
        begin = queryBuilder.and(begin, PipeLineEntityDao.Properties.IsVirtual.eq("1"));
        List<PipeLineEntity> list = daoSection.getPipeLineEntityDao().queryBuilder().where(begin).list();
        return list;
    }

    //按点号模糊查询未删除的点
    public List<PipePointEntity> getPipePointList(String name) {
        List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder()
                .where(PipePointEntityDao.Properties.PNumber.like("%" + name + "%"))
                .where(PipePointEntityDao.Properties.DeleteSign.notEq(true))
                .list();
        return list;
    }

    public PipePointEntity getPipePointByNumber1(String pipeNumber) {
        try {
            // Reads X and Y by the PIPE_NUMBER column. With several rows the last one wins, with
            // none an empty entity comes back, and null is returned only when an exception is
            // caught.
            Cursor cursor = daoSection.getDatabase().rawQuery("select X,Y from pipe_point_entity where PIPE_NUMBER=?", new String[]{pipeNumber});
            PipePointEntity entity = new PipePointEntity();
            while (cursor != null && cursor.moveToNext()) {
                double x = cursor.getDouble(0);
                double y = cursor.getDouble(1);
                entity.setX(x);
                entity.setY(y);
            }
            cursor.close();
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public PipePointEntity getPipePointByNumber(String pNumber) {
        List<PipePointEntity> list = daoSection.getPipePointEntityDao().queryBuilder()
                .where(PipePointEntityDao.Properties.PNumber.eq(pNumber))
                .list();
        // 点号重复时取第二条记录
        if (list != null && list.size() > 1) {
            return list.get(1);
        }
        // Reached only with at most one match, so unique() returns that point or null.
        return daoSection.getPipePointEntityDao().queryBuilder()
                .where(PipePointEntityDao.Properties.PNumber.eq(pNumber))
                .unique();
    }

    public List<PipePointEntity> getPipePointListByNumber(String pNumber) {
        PipePointEntityDao pipePointEntityDao = daoSection.getPipePointEntityDao();
        List<PipePointEntity> list = pipePointEntityDao.queryBuilder()
                .where(PipePointEntityDao.Properties.PNumber.eq(pNumber))
                .list();
        return list;
    }

    public PipeLineEntity getPipeLineByPid(String Pid) {
        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder();
        // Despite the parameter name, Pid is compared with the start and end point numbers. The
        // list is only printed, and unique() then expects at most one matching virtual line.
        WhereCondition begin = queryBuilder.or(PipeLineEntityDao.Properties.StartNumber.eq(Pid), PipeLineEntityDao.Properties.EndNumber.eq(Pid));
        begin = queryBuilder.and(begin, PipeLineEntityDao.Properties.IsVirtual.eq("1"));
        List<PipeLineEntity> list = daoSection.getPipeLineEntityDao().queryBuilder().where(begin).list();
        System.out.println("===" + list);
        return daoSection.getPipeLineEntityDao().queryBuilder()
                .where(begin)
                .unique();
    }

    /**
     * Returns every line, virtual or not, that starts or ends at this point number.
     */
    public List<PipeLineEntity> getPipeLineByPNumber(String Pid) {
        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder();
        WhereCondition begin = queryBuilder.or(PipeLineEntityDao.Properties.StartNumber.eq(Pid), PipeLineEntityDao.Properties.EndNumber.eq(Pid));
        return daoSection.getPipeLineEntityDao().queryBuilder()
                .where(begin)
                .list();
    }

    public List<PipeLineEntity> getPipeLineListByPid(String Pid) {
        // An empty key returns an empty list without querying.
        if (ToolsUtil.isEmpty(Pid)) {
            return new ArrayList<>();
        }
        QueryBuilder<PipeLineEntity> queryBuilder = daoSection.getPipeLineEntityDao().queryBuilder();
        WhereCondition begin = queryBuilder.or(PipeLineEntityDao.Properties.StartNumber.eq(Pid), PipeLineEntityDao.Properties.EndNumber.eq(Pid));
        return daoSection.getPipeLineEntityDao().queryBuilder()
                .where(begin)
                .list();
    }
}
