/*
 * Maps SearchHistory objects to rows of SEARCH_HISTORY and back for greenDAO's AbstractDao. Column
 * order is fixed in places that must agree: the Properties ordinals, the CREATE TABLE column list,
 * the bind positions in bindValues (ordinal plus one) and the cursor positions in readEntity
 * (offset plus ordinal). The key id stays null on a new entity, SQLite assigns it on insert, and
 * updateKeyAfterInsert writes it back.
 */
package com.pelrono.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


import com.pelrono.db.model.SearchHistory;

/**
 * DAO for table "SEARCH_HISTORY", in the form greenDAO generates for SearchHistory.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Search = new Property(1, String.class, "search", false, "SEARCH");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        /**
         * Primitive long, so the column is NOT NULL and an entity whose time was never set stores
         * 0.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH\" TEXT ," + // 1: search
                "\"TYPE\" TEXT ," + // 2: type
                "\"REMARK\" TEXT ," + // 3: remark
                "\"TIME\" INTEGER NOT NULL);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Null fields are skipped below rather than bound, so clearing first makes them NULL. On a
        // reused statement they would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so an insert writes NULL into the INTEGER PRIMARY KEY and
            // SQLite picks the next row id.
            stmt.bindLong(1, id);
        }

        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(2, search);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        // Bound without a null check, matching the NOT NULL column.
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same binding as the DatabaseStatement overload, for the framework statement type; the
        // two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String search = entity.getSearch();
        if (search != null) {
            stmt.bindString(2, search);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the run that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // offset + i reads the column of ordinal i, so with offset 0, column 4 is time. The isNull
        // checks turn a NULL id into null rather than 0.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // search
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.getLong(offset + 4) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Fills an existing entity in place, the form the base class uses to refresh an object
        // already in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearch(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // rowId is the row id SQLite gave the insert. Storing it lets later update and delete
        // calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run updates and refreshes for this entity.
        return true;
    }

}
