/*
 * Opens the project SQLite database. When the file is first created, it builds two tables, one for
 * pipe points and one for pipe lines, whose columns come from lists of PipeEntity field
 * descriptions. Each entity's field name becomes a snake_case column through format, and every
 * column is varchar(200). The entity's null flag decides whether the column is not null.
 * Foreign-key enforcement is switched on each time a writable connection opens.
 */
package com.telviro.shucai.dao.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telviro.basedaomoudle.entity.PipeEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "database.db";

    public static final String TABLE_STUDENT = "students";

    //匹配转小写后的字符
    private static final Pattern humpPattern = Pattern.compile("[A-Z]");
    private List<com.telviro.basedaomoudle.entity.PipeEntity> pipePointEntities;
    private List<com.telviro.basedaomoudle.entity.PipeEntity> pipeLineEntities;
    private static final String STUDENTS_CREATE_TABLE_SQL = "create table " +
            TABLE_STUDENT + "(" +
            "id integer primary key autoincrement," +
            "name varchar(20) not null," +
            "tel_no varchar(11) not null," +
            "cls_id integer not null" +    //关联哪个班级
            ");";
    // 数据库版本号
    public static final int DB_VERSION = 1;

    public SQLiteDbHelper(Context context, String name, List<PipeEntity> pipePointEntities, List<PipeEntity> pipeLineEntities) {
        // Both lists are kept for onCreate; a null or empty list makes that table be skipped.
        super(context, name, null, DB_VERSION);
        this.pipeLineEntities = pipeLineEntities;
        this.pipePointEntities = pipePointEntities;
    }

    public SQLiteDbHelper(Context context, String databasePath) {
        // Leaves both entity lists null, so a database first created through this constructor gets
        // no tables.
        super(context, databasePath, null, DB_VERSION);
    }

    /**
     * Same camelCase to snake_case conversion as HyDao.format, so the columns created here match
     * the names HyDao looks up.
     */
    public static String format(String string) {
        Matcher matcher = humpPattern.matcher(string);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, "_" + matcher.group(0).toLowerCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    //创建表
    private void createPipePointTable(String HY_PIPE_POINT_DATA, SQLiteDatabase db) {
        // With a null or empty list, nothing is dropped or created.
        if (pipePointEntities == null || pipePointEntities.size() == 0)
            return;
        // Looks the table name up in sqlite_master; the name is put into the SQL text as given.
        String sql = "select * from sqlite_master where type = 'table' and name = '" + HY_PIPE_POINT_DATA + "'";
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            // An existing table is dropped so it is rebuilt with the current columns; the create
            // below uses if not exists and would otherwise keep the old table.
            String sql1 = "DROP TABLE  " + HY_PIPE_POINT_DATA;
            db.execSQL(sql1);
        }
        StringBuffer sql1 = new StringBuffer();
        sql1.append("create table if not exists " + HY_PIPE_POINT_DATA + " (");
        // Builds one column per entity, with commas only between them; e.g. entities pointNo
        // (nullable) and depth (not nullable) give create table if not exists hy_pipe_point_data
        // (point_no varchar(200),depth varchar(200) not null);
        for (int i = 0; i < pipePointEntities.size(); i++) {
            PipeEntity pipeEntity = pipePointEntities.get(i);
            sql1.append(format(pipeEntity.getField_name()) + " ");
            sql1.append("varchar(200)");
            if (!pipeEntity.getField_isnull())
                sql1.append(" not null");
            if (i != pipePointEntities.size() - 1) {
                sql1.append(",");
            }
        }
        sql1.append(");");
        db.execSQL(sql1.toString());
    }

    //创建表
    private void createPiepLineTable(String HY_PIPE_LINE_DATA, SQLiteDatabase db) {
        // Same steps as createPipePointTable, applied to the line list and the table name passed
        // in.
        if (pipeLineEntities == null || pipeLineEntities.size() == 0)
            return;
        String sql = "select * from sqlite_master where type = 'table' and name = '" + HY_PIPE_LINE_DATA + "'";
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            String sql1 = "DROP TABLE  " + HY_PIPE_LINE_DATA;
            db.execSQL(sql1);
        }
        StringBuffer sql1 = new StringBuffer();
        sql1.append("create table if not exists " + HY_PIPE_LINE_DATA + " (");
        for (int i = 0; i < pipeLineEntities.size(); i++) {
            PipeEntity pipeEntity = pipeLineEntities.get(i);
            sql1.append(format(pipeEntity.getField_name()) + " ");
            sql1.append("varchar(200)");
            if (!pipeEntity.getField_isnull())
                sql1.append(" not null");
            if (i != pipeLineEntities.size() - 1) {
                sql1.append(",");
            }
        }
        sql1.append(");");
        db.execSQL(sql1.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file is new, so later changes to the
        // entity lists do not reach an existing database.
        createPipePointTable("hy_pipe_point_data", db);
        createPiepLineTable("hy_pipe_line_data", db);
    }

    /*
      启用SQLITE外键约束。
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys = 1;");
            db.execSQL(String.format("PRAGMA foreign_keys = %s", "ON"));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }


}
