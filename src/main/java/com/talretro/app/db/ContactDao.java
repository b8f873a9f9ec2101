/*
 * Contact and blacklist storage that forwards each call to the shared DbManager singleton and
 * holds no state of its own.
 */
package com.talretro.app.db;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class ContactDao {

    public ContactDao(Context context) {
    }

    /**
     * get contacts list
     */
    public Map<String, EaseUser> getContacts() {
        // Each call reads the map from DbManager again; this class keeps no cache.
        return DbManager.getInstance().getContactList();
    }

    /**
     * save a contact
     */
    public void saveContact(EaseUser user) {
        DbManager.getInstance().saveContact(user);
    }

    /**
     * delete a contact
     */
    public void deleteContact(String username) {
        // The contact is removed by username, not by the EaseUser object.
        DbManager.getInstance().deleteContact(username);
    }

    /**
     * get blacklist from db
     */
    public Map<String, EaseUser> getBlacklist() {
        return DbManager.getInstance().getBlacklist();
    }

    /**
     * save user to blacklist
     *
     */
    public void saveBlacklist(EaseUser user) {
        // The user goes into the blacklist store kept by DbManager, apart from the contacts map.
        DbManager.getInstance().saveToBlacklist(user);
    }

}
