/*
 * Thin wrapper over ContactDao that opens a new DAO for each call. Contacts go to the contact
 * table and strangers to the blacklist table, and the current username comes from SessionManager.
 */
package com.talretro.app;

import android.content.Context;

import com.talretro.app.db.ContactDao;
import com.talretro.app.navigation.SessionManager;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class UserCache {

  protected Context context = null;

  /**
   * 获取数据库中contact表的user
   */
  public Map<String, EaseUser> getContacts() {
    return new ContactDao(context).getContacts();
  }

  /**
   * 保存数据库，通讯录contact
   */
  public void saveContact(EaseUser user) {
    new ContactDao(context).saveContact(user);
  }

  public String getCurrentUsername() {
    return SessionManager.getInstance().getUsername();
  }

  public void saveStranger(EaseUser user) {

    new ContactDao(context).saveBlacklist(user);
  }

 public Map<String, EaseUser> getStrangers() {
    return new ContactDao(context).getBlacklist();
  }
}
