package com.telviro.shucai.defined_basedate.util;

import android.database.Cursor;

import com.telviro.basedaomoudle.manager.DaoHelper;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * 给工程库里的二次表（pipe_point_second_entity / pipe_line_second_entity）增删自定义属性列。
 * 先 getInstance(工程库路径)，与 greenDAO 共用同一个库连接。
 */
public class DBManager {
    /**
     * Set only by getInstance, so calling any other method before it throws a
     * NullPointerException.
     */
    private Database db;

    public DBManager getInstance(String dbPath) {
        db = DaoHelper.getDaoSection(dbPath).getDatabase();
        return this;
    }

    /**
     * 表中是否已有该列（不区分大小写）。
     */
    public boolean checkField(String column, String table) {
        for (String[] c : columns(table)) {
            if (c[0].equalsIgnoreCase(column)) return true;
        }
        return false;
    }

    /**
     * 新增一个文本列，取值都按字符串存。
     */
    public void insertField(String column, String table) {
        // Existing rows read NULL in the new column because no default is given; SQLite rejects
        // the statement if the column name already exists.
        db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + column + "\" TEXT");
    }

    /**
     * 删除一列：旧版 SQLite 不支持 DROP COLUMN，所以按其余列重建表并拷回数据。
     */
    public void deleteField(String column, String table) {
        // A column that is not present makes this a no-op, so deleting the same column twice does
        // nothing the second time.
        if (!checkField(column, table)) return;
        List<String> defs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String[] c : columns(table)) {
            if (c[0].equalsIgnoreCase(column)) continue;
            names.add("\"" + c[0] + "\"");
            // A row {"pid","TEXT","1","1"} becomes "\"pid\" TEXT PRIMARY KEY NOT NULL"; only the
            // name, type, primary-key and not-null settings carry over to the rebuilt table.
            defs.add("\"" + c[0] + "\" " + c[1] + ("1".equals(c[2]) ? " PRIMARY KEY" : "") + ("1".equals(c[3]) ? " NOT NULL" : ""));
        }
        String cols = String.join(",", names);
        String tmp = table + "_tmp";
        // Clearing any leftover tmp table, creating it, copying the rows, dropping the original
        // and renaming run as one unit: if an exception is thrown before setTransactionSuccessful,
        // endTransaction rolls all of them back and the original table stays as it was.
        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS \"" + tmp + "\"");
            db.execSQL("CREATE TABLE \"" + tmp + "\" (" + String.join(",", defs) + ")");
            db.execSQL("INSERT INTO \"" + tmp + "\" (" + cols + ") SELECT " + cols + " FROM \"" + table + "\"");
            db.execSQL("DROP TABLE \"" + table + "\"");
            db.execSQL("ALTER TABLE \"" + tmp + "\" RENAME TO \"" + table + "\"");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 每列 {名称, 类型, 是否主键, 是否非空} */
    private List<String[]> columns(String table) {
        List<String[]> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            // table_info returns one row per column in declaration order; pk holds the column's
            // position in the primary key, so any value above 0 is recorded as "1".
            while (cursor.moveToNext()) {
                list.add(new String[]{
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getInt(cursor.getColumnIndex("pk")) > 0 ? "1" : "0",
                        cursor.getInt(cursor.getColumnIndex("notnull")) > 0 ? "1" : "0"});
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
