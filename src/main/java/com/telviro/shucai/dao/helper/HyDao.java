/*
 * Runs raw SQL queries against the project database and maps each result row onto a new object by
 * reflection. The database is opened once through SQLiteDbHelper and cached in sqLiteDatabase. The
 * constructor opens it at once, so the point and line field lists it was given shape the tables if
 * the file is new. format turns a camelCase field name into the snake_case column name used both
 * here and by SQLiteDbHelper.
 */
package com.telviro.shucai.dao.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.shucai.AppApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HyDao {
    //匹配转小写后的字符
    private static final Pattern humpPattern = Pattern.compile("[A-Z]");
    /**
     * Cached connection filled by getWritableDatabase; while it is non-null, later calls reuse it
     * instead of opening again.
     */
    public SQLiteDatabase sqLiteDatabase;
    private List<com.telviro.basedaomoudle.entity.PipeEntity> pipePointEntities;
    private List<com.telviro.basedaomoudle.entity.PipeEntity> pipeLineEntities;
    private Context context;
    private AppApplication appApplication;

    public HyDao(Context context, List<com.telviro.basedaomoudle.entity.PipeEntity> pipePointEntities, List<com.telviro.basedaomoudle.entity.PipeEntity> pipeLineEntities) {
        this.context = context;
        this.pipePointEntities = pipePointEntities;
        this.pipeLineEntities = pipeLineEntities;
        appApplication = AppApplication.getInstance();
        // Must come after the fields above are set, because opening a new database runs table
        // creation with these lists and the project path.
        getWritableDatabase();
    }

    /**
     * Each row becomes a new instance of clazz; a field is filled only when the column named by
     * format(fieldName) exists in the result. Only String, Long and Integer fields are set; other
     * types keep their defaults. The class needs an accessible no-argument constructor, or every
     * row is skipped after printing the exception. The cursor is closed before returning.
     */
    public List<Object> getSqlData(String sql, Class clazz) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List list = new ArrayList();
        while (cursor.moveToNext()) {
            try {
                Object object = clazz.newInstance();
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    String name = field.getName();
                    // Field names map to columns through format, e.g. pointNumber becomes
                    // point_number; a field with no such column is left untouched.
                    String column = format(name);
                    Type type = field.getGenericType();
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex < 0) {
                        continue;
                    }
                    // Matching on the type's string means primitive int and long fields, whose
                    // types print as int and long, never match and stay at their defaults.
                    if (type.toString().equals("class java.lang.String")) {
                        try {
                            field.set(object, cursor.getString(columnIndex));
                        } catch (Throwable error) {
                            Log.i("kalle-error", name);
                            Log.i("kalle-error", column);
                        }
                    } else if (type.toString().equals("class java.lang.Long")) {
                        field.set(object, cursor.getLong(columnIndex));
                    } else if (type.toString().equals("class java.lang.Integer")) {
                        field.set(object, cursor.getInt(columnIndex));
                    }
                }
                list.add(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Puts an underscore before each uppercase ASCII letter and lowercases it, e.g. pipeLineId
     * becomes pipe_line_id, and a leading capital as in Name gives _name; a string with no
     * capitals comes back unchanged.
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


    /**
     * The first call builds the helper with the project path from AppApplication as the database
     * name and keeps the opened database; the helper creates tables only when that database file
     * is new.
     */
    public SQLiteDatabase getWritableDatabase() {
        if (sqLiteDatabase != null) {
            return sqLiteDatabase;
        }
        SQLiteDbHelper dbHelper = new SQLiteDbHelper(context, appApplication.getProject_path(), pipePointEntities, pipeLineEntities);
        sqLiteDatabase = dbHelper.getWritableDatabase();
        return sqLiteDatabase;
    }
}
