/*
 * Maps User objects to the 16 columns of USER for greenDAO. The tag list is the one converted
 * property: TagsConverter turns it into a JSON array string on write and back into a list on read.
 * The Properties ordinals, the CREATE TABLE order, the bind positions (ordinal plus one) and the
 * cursor positions (offset plus ordinal) must all agree. Adding a column means editing each of
 * them, both bindValues overloads and both readEntity forms. The key id stays null until insert,
 * when updateKeyAfterInsert stores SQLite's row id.
 */
package com.pelrono.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import com.pelrono.db.model.User;

/**
 * DAO for table "USER", in the form greenDAO generates for User.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the key; every other property is a plain column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Photo = new Property(4, String.class, "photo", false, "PHOTO");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        /**
         * The int properties sex, petalAmount, shoppingCart, rolegroup and isLive map to NOT NULL
         * INTEGER columns and are always bound, so an unset field is stored as 0.
         */
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property PetalAmount = new Property(7, int.class, "petalAmount", false, "PETAL_AMOUNT");
        public final static Property ShoppingCart = new Property(8, int.class, "shoppingCart", false, "SHOPPING_CART");
        public final static Property ConstellationName = new Property(9, String.class, "constellationName", false, "CONSTELLATION_NAME");
        public final static Property Rolegroup = new Property(10, int.class, "rolegroup", false, "ROLEGROUP");
        public final static Property AccountNo = new Property(11, String.class, "accountNo", false, "ACCOUNT_NO");
        public final static Property UserCode = new Property(12, String.class, "userCode", false, "USER_CODE");
        public final static Property IsLive = new Property(13, int.class, "isLive", false, "IS_LIVE");
        public final static Property DomicileArea = new Property(14, String.class, "domicileArea", false, "DOMICILE_AREA");
        /**
         * Declared with String, the column's type, though User holds a List<String>.
         */
        public final static Property Tags = new Property(15, String.class, "tags", false, "TAGS");
    }

    /**
     * The converter keeps no fields, so one instance serves every read and write of this DAO.
     */
    private final TagsConverter tagsConverter = new TagsConverter();

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TAGS is plain TEXT that holds the JSON array text; it is the only converted column.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"TOKEN\" TEXT ," + // 2: token
                "\"NICK_NAME\" TEXT ," + // 3: nickName
                "\"PHOTO\" TEXT ," + // 4: photo
                "\"SUMMARY\" TEXT ," + // 5: summary
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"PETAL_AMOUNT\" INTEGER NOT NULL ," + // 7: petalAmount
                "\"SHOPPING_CART\" INTEGER NOT NULL ," + // 8: shoppingCart
                "\"CONSTELLATION_NAME\" TEXT ," + // 9: constellationName
                "\"ROLEGROUP\" INTEGER NOT NULL ," + // 10: rolegroup
                "\"ACCOUNT_NO\" TEXT ," + // 11: accountNo
                "\"USER_CODE\" TEXT ," + // 12: userCode
                "\"IS_LIVE\" INTEGER NOT NULL ," + // 13: isLive
                "\"DOMICILE_AREA\" TEXT ," + // 14: domicileArea
                "\"TAGS\" TEXT);"); // 15: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop go through when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Null fields below are skipped, not bound, so clearing first makes them NULL instead of
        // leaving the value bound for the previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so the insert writes NULL into the INTEGER PRIMARY KEY and
            // SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
        // Bound without null checks because these fields are primitives and their columns are NOT
        // NULL.
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getPetalAmount());
        stmt.bindLong(9, entity.getShoppingCart());

        String constellationName = entity.getConstellationName();
        if (constellationName != null) {
            stmt.bindString(10, constellationName);
        }
        stmt.bindLong(11, entity.getRolegroup());

        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(12, accountNo);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(13, userCode);
        }
        stmt.bindLong(14, entity.getIsLive());

        String domicileArea = entity.getDomicileArea();
        if (domicileArea != null) {
            stmt.bindString(15, domicileArea);
        }

        List<String> tags = entity.getTags();
        if (tags != null) {
            // A null list leaves the column NULL, while an empty list is stored as "[]". The two
            // read back differently: NULL gives null, and "[]" gives an empty list.
            stmt.bindString(16, tagsConverter.convertToDatabaseValue(tags));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as the DatabaseStatement overload, for the framework statement type; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(5, photo);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getPetalAmount());
        stmt.bindLong(9, entity.getShoppingCart());

        String constellationName = entity.getConstellationName();
        if (constellationName != null) {
            stmt.bindString(10, constellationName);
        }
        stmt.bindLong(11, entity.getRolegroup());

        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(12, accountNo);
        }

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(13, userCode);
        }
        stmt.bindLong(14, entity.getIsLive());

        String domicileArea = entity.getDomicileArea();
        if (domicileArea != null) {
            stmt.bindString(15, domicileArea);
        }

        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(16, tagsConverter.convertToDatabaseValue(tags));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the run that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset + i reads the column of ordinal i, so with offset 0, column 15 is tags. The tags
        // text is decoded only when it is not NULL, so convertToEntityProperty never receives null
        // here.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // summary
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // petalAmount
            cursor.getInt(offset + 8), // shoppingCart
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // constellationName
            cursor.getInt(offset + 10), // rolegroup
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // accountNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userCode
            cursor.getInt(offset + 13), // isLive
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // domicileArea
            cursor.isNull(offset + 15) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 15)) // tags
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing entity in place, the form the base class uses to refresh an object
        // already in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setPetalAmount(cursor.getInt(offset + 7));
        entity.setShoppingCart(cursor.getInt(offset + 8));
        entity.setConstellationName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRolegroup(cursor.getInt(offset + 10));
        entity.setAccountNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsLive(cursor.getInt(offset + 13));
        entity.setDomicileArea(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Same NULL handling as in the constructor form: NULL gives a null list, and other text is
        // decoded.
        entity.setTags(cursor.isNull(offset + 15) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the row id SQLite gave the insert. Storing it lets later update and delete
        // calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run updates and refreshes for User.
        return true;
    }

    /**
     * Keeps the tag list in one TEXT column as a JSON array, e.g. ["a1_3","a3_7"].
     */
    static class TagsConverter implements PropertyConverter<List<String>, String> {

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // The list is created before parsing, so the method never returns null. For example,
            // ["x","y"] gives a list of x and y.
            List<String> tags = new ArrayList<String>();
            try {
                // Text that is not a JSON array throws here before any tag is added, so the catch
                // below leaves the list empty.
                JSONArray array = new JSONArray(databaseValue);
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.getString(i));
                }
            } catch (JSONException e) {
                // After printing the stack trace, the method returns whatever tags were added
                // before the error.
                e.printStackTrace();
            }
            return tags;
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // JSONArray's toString gives compact text, so a list of x and y becomes ["x","y"].
            return new JSONArray(entityProperty).toString();
        }
    }

}
