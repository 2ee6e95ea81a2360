/*
 * Maps PropertiesSortEntity to the table properties_sort_entity through greenDAO, keyed by the
 * string pid. Writes go through bindValues, which fills statement slots 1–6 in column order. Reads
 * go through readEntity, which takes cursor columns offset+0 to offset+5 in the same order.
 * Properties, createTable, both bindValues and both readEntity list the six columns in one shared
 * order, so adding or moving a column means changing all of them together. createTable and
 * dropTable are static and need only a Database.
 */
package com.telviro.basedaomoudle.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "properties_sort_entity".
 * One row per pipe type and kind (管点/管线): which entries of the property arrays are shown.
 */
public class PropertiesSortEntityDao extends AbstractDao<PropertiesSortEntity, String> {

    /**
     * The same name appears quoted inside the SQL of createTable and dropTable, so a rename must
     * change those strings too.
     */
    public static final String TABLENAME = "properties_sort_entity";

    /**
     * Properties of entity PropertiesSortEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0–5 must equal the cursor column offsets that readEntity uses; true marks
         * pid as the primary key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SortNumber = new Property(2, String.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property ShowNumber = new Property(3, String.class, "showNumber", false, "SHOW_NUMBER");
        public final static Property Category = new Property(4, String.class, "category", false, "CATEGORY");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
    }


    public PropertiesSortEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PropertiesSortEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"properties_sort_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"NAME\" TEXT," + // 1: name
                "\"SORT_NUMBER\" TEXT," + // 2: sortNumber
                "\"SHOW_NUMBER\" TEXT," + // 3: showNumber
                "\"CATEGORY\" TEXT," + // 4: category
                "\"TYPE\" TEXT);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"properties_sort_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PropertiesSortEntity entity) {
        // Statements are reused, so clearing them first makes a null field bind as SQL NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Slot numbers are 1-based, one above each Property ordinal: pid, ordinal 0, goes to slot
        // 1, and type, ordinal 5, goes to slot 6.
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String sortNumber = entity.getSortNumber();
        if (sortNumber != null) {
            stmt.bindString(3, sortNumber);
        }
 
        String showNumber = entity.getShowNumber();
        if (showNumber != null) {
            stmt.bindString(4, showNumber);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PropertiesSortEntity entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement; the
        // two overloads must stay identical.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String sortNumber = entity.getSortNumber();
        if (sortNumber != null) {
            stmt.bindString(3, sortNumber);
        }
 
        String showNumber = entity.getShowNumber();
        if (showNumber != null) {
            stmt.bindString(4, showNumber);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(5, category);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the column at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PropertiesSortEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. With offset 3, pid is read from
        // column 3 and type from column 8, which lets the entity be read out of a wider joined
        // row.
        PropertiesSortEntity entity = new PropertiesSortEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sortNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // showNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // category
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PropertiesSortEntity entity, int offset) {
        // Refills an existing instance in place, using the same column order as the
        // constructor-based readEntity above.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PropertiesSortEntity entity, long rowId) {
        // The key is the pid already on the entity; the SQLite rowId is ignored because the table
        // is keyed by text.
        return entity.getPid();
    }
    
    @Override
    public String getKey(PropertiesSortEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PropertiesSortEntity entity) {
        // True only when pid is set; an empty string still counts as having a key.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh be used on these entities.
        return true;
    }
    
}
