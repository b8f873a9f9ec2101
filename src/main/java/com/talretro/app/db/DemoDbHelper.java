/*
 * SQLite helper for a chat database kept per user, whose file name comes from the current chat
 * username. onCreate builds all four tables at schema version 5. onUpgrade applies numbered steps
 * cumulatively from the stored version. getInstance keeps one helper and swaps it when the current
 * username, and so the file name, changes.
 */
package com.talretro.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talretro.app.ChatHelper;

public class DemoDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this requires a new step in onUpgrade and the matching change in the create
     * statements, or fresh and upgraded databases will differ.
     */
    private static final int DATABASE_VERSION = 5;
    private static DemoDbHelper instance;

    private DemoDbHelper(Context context) {
        super(context, getDbName(), null, DATABASE_VERSION);
    }

    /**
     * Creates one shared instance, built from the application context so no Activity is kept
     * alive. When the current user changes, the old helper is closed and a new one opens that
     * user's database file.
     */
    public static DemoDbHelper getInstance(Context context) {
        // A helper is rebuilt when the computed file name no longer matches the open one; the old
        // helper is closed first so its connection is released.
        if (instance == null || !getDbName().equals(instance.getDatabaseName())) {
            if (instance != null) {
                instance.close();
            }
            instance = new DemoDbHelper(context.getApplicationContext());
        }

        return instance;
    }

    //user table name
    private static final String USERS_TABLE_NAME = "uers";
    /**
     * The user table name appears again as a literal in onUpgrade, so both must stay in step.
     */
    private static final String USERS_COLUMN_NAME_NICK = "nick";
    private static final String USERS_COLUMN_NAME_AVATAR = "avatar";
    public static final String USERS_COLUMN_NAME_REMARK = "remark";
    private static final String USERS_COLUMN_NAME_USERNAME = "username";
    // create user table sql
    private static final String USERS_TABLE_CREATE = "CREATE TABLE " +
            USERS_TABLE_NAME + " (" +
            USERS_COLUMN_NAME_NICK + " TEXT, " +
            USERS_COLUMN_NAME_AVATAR + " TEXT, " +
            USERS_COLUMN_NAME_REMARK + " TEXT, " +
            USERS_COLUMN_NAME_USERNAME + " TEXT PRIMARY KEY);";

    /**
     * The same pref statement is repeated as a literal in upgrade step 3; both copies must match.
     */
    private static final String PREF_TABLE_CREATE = "CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);";

    //robot table name
    private static final String ROBOT_TABLE_NAME = "robots";
    /**
     * In the robot table, robotusername is the primary key, so saving an existing robot username
     * again conflicts with the existing row.
     */
    private static final String ROBOT_COLUMN_NAME_NICK = "robotnick";
    private static final String ROBOT_COLUMN_NAME_AVATAR = "robotavatar";
    private static final String ROBOT_COLUMN_NAME_REMARK = "robotremark";
    private static final String ROBOT_COLUMN_NAME_USERNAME = "robotusername";
    // create table sql
    private static final String ROBOT_TABLE_CREATE = "CREATE TABLE "
            + ROBOT_TABLE_NAME + " ("
            + ROBOT_COLUMN_NAME_USERNAME + " TEXT PRIMARY KEY, "
            + ROBOT_COLUMN_NAME_NICK + " TEXT, "
            + ROBOT_COLUMN_NAME_REMARK + " TEXT, "
            + ROBOT_COLUMN_NAME_AVATAR + " TEXT);";

    //new friends msg table
    private static final String NEW_FRIENDS_TABLE_CREATE = "CREATE TABLE new_friends_msgs (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, " +
            "reason TEXT, status INTEGER, isInviteFromMe INTEGER, unreadMsgCount INTEGER, time TEXT); ";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install gets every table at the current schema directly, and onUpgrade does not
        // run.
        db.execSQL(USERS_TABLE_CREATE);
        db.execSQL(NEW_FRIENDS_TABLE_CREATE);
        db.execSQL(PREF_TABLE_CREATE);
        db.execSQL(ROBOT_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are not exclusive: a database at version 3 skips the first two and runs the
        // robot table and unreadMsgCount steps, ending at version 5.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE uers ADD COLUMN avatar TEXT ;");
        }
        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");
        }
        if (oldVersion < 4) {
            db.execSQL(ROBOT_TABLE_CREATE);
        }
        if (oldVersion < 5) {
            // Fresh databases already have unreadMsgCount from the create statement; this step
            // adds it only to tables made before version 5.
            db.execSQL("ALTER TABLE new_friends_msgs ADD COLUMN unreadMsgCount INTEGER ;");
        }
    }

    private static String getDbName() {
        // For username "u1" this gives "u1_demo.db"; a null username concatenates to
        // "null_demo.db".
        return ChatHelper.getInstance().getCurrentUsername() + "_demo.db";
    }

}
