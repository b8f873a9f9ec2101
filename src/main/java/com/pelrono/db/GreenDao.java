package com.pelrono.db;

import android.app.Application;

import com.pelrono.db.model.User;

import java.util.List;

/**
 * The app's one greenDAO session. The Application opens the database once at start with
 * initialize; every screen then reaches its DAOs through getSession.
 */
public class GreenDao {

    private static DaoSession session;

    private GreenDao() {
    }

    /**
     * Opens (and on first use creates) the database file named dbName in the app's database
     * directory.
     */
    public static void initialize(Application application, String dbName) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, dbName);
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Null until initialize has run.
     */
    public static DaoSession getSession() {
        return session;
    }

    /**
     * The logged-in user: the first row of the user table; null when it is empty or before
     * initialize.
     */
    public static User getCurrentUser() {
        if (session == null) {
            return null;
        }
        List<User> users = session.getUserDao().queryBuilder().list();
        return users.isEmpty() ? null : users.get(0);
    }
}
