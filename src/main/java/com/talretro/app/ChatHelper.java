/*
 * Keeps the logged-in user's chat state in one process-wide singleton: contact and stranger maps
 * loaded lazily from the local database through UserCache, stored friend-invite messages, and the
 * IM client login. init must run first, because it creates the stores, EaseUI, the listener list
 * and the EventBus subscription that later calls rely on. Contact events from the IM client arrive
 * in ContactEventListener, which updates the maps, tables and invite store and then notifies.
 * Message-send events posted on EventBus add unknown recipients as strangers.
 */
package com.talretro.app;

import android.content.Context;
import android.util.Log;

import com.talretro.app.db.ContactDao;
import com.talretro.app.db.InviteMessageDao;
import com.talretro.app.model.InviteMessage;
import com.talretro.app.chat.UserProvider;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.UserAccListReq;
import com.work.api.open.model.UserAccListResp;
import com.work.api.open.model.client.OpenAccount;
import com.pelrono.db.GreenDao;
import com.pelrono.db.UserDao;
import com.pelrono.db.model.User;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatHelper {

  /**
   * Application context taken in init rather than the caller's context, so the singleton keeps no
   * activity alive; it is null until init runs.
   */
  private Context context = null;

  private String currentUsername;

  private EaseUI easeUI;

  /**
   * EMEventListener
   */
  protected EMMessageListener messageListener = null;

  /**
   * Username-to-user maps, null until the first getContacts or getStrangers call made while logged
   * in. cacheContact and cacheStranger write into them directly, so they must be loaded first;
   * init sets them back to null after a user switch.
   */
  private Map<String, EaseUser> contacts;
  private Map<String, EaseUser> strangers;
  private boolean connectedFlag;
  private boolean loggedOutFlag;
  private boolean pendingFlag;

  private UserProvider currentUserInfo;
  private UserCache userCache= null;

  private boolean loadingFlag = false;
  private boolean syncingFlag = false;
  private boolean askedFlag = false;

  /**
   * Created in init, so addListener and removeListener need init to have run.
   */
  private List<ChatListener> listeners;
  private InviteMessageDao inviteStore;
  private ContactDao contactStore;
  private User currentUser;

  private boolean contactListenerRegistered;

  private boolean hasNewInvite = false;
  private boolean readyFlag = false;

  private static ChatHelper instance = null;

  private ChatHelper() {
  }

  public static synchronized ChatHelper getInstance() {
    if (instance == null) {
      instance = new ChatHelper();
    }
    return instance;
  }

  /**
   * Readies the helper for the logged-in user, the IM login that the chat screens need: the
   * stores, EaseUI and the event subscription once, then an IM login as the app user (user id,
   * token) whenever another user is logged in to the IM client.
   */
  public synchronized void init(Context context) {
    // The setup in this block runs once per process. EventBus throws if the same subscriber
    // registers twice, so the flag also guards that call.
    if (!readyFlag) {
      this.context = context.getApplicationContext();
      easeUI = EaseUI.getInstance();
      easeUI.init(this.context, null);
      userCache = new UserCache();
      inviteStore = new InviteMessageDao(this.context);
      contactStore = new ContactDao(this.context);
      listeners = new java.util.ArrayList<ChatListener>();
      EventBus.getDefault().register(this);
      readyFlag = true;
    }
    // Read again on every init, so a different user saved in the local table since the last call
    // is picked up.
    currentUser = getCurrentUser();
    // Logs in only when the IM client's current user differs from the stored user id, then clears
    // the caches so they reload for the new account. Example: the table holds "b" and the client
    // reports "a", so the client logs in as "b" and the maps of "a" are dropped.
    if (currentUser != null && !currentUser.getUserId().equals(EMClient.getInstance().getCurrentUser())) {
      EMClient.getInstance().login(currentUser.getUserId(), currentUser.getToken(), null);
      contacts = null;
      strangers = null;
      currentUsername = null;
      currentUserInfo = null;
    }
  }

  public void addListener(ChatListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(ChatListener listener) {
    if (listener != null && listeners.contains(listener)) {
      listeners.remove(listener);
    }
  }

  /**
   * If getContact already knows the user (contact, stranger or self), the user is copied into
   * contacts when missing. Otherwise the server's account list for that id is fetched with the
   * current user's token, and each returned account not yet in contacts is cached. The fetch is
   * asynchronous, so the map is not yet updated when this method returns.
   */
  public void ensureContact(final String username) {
    if (getContact(username) != null) {
      if (!getContacts().containsKey(username)) {
        cacheContact(getContact(username));
      }
    } else {
      UserAccListReq req = new UserAccListReq();
      req.setToken(currentUser.getToken());
      req.setUserId(username);
      OpenApi2.getInstance().getUserAccList(req, new ResponseListener() {
        @Override
        public void onResult(RequestWork requestWork, ResponseWork responseWork) {
          if (responseWork.isSuccess() && responseWork instanceof UserAccListResp) {
            UserAccListResp resp = (UserAccListResp) responseWork;
            for (OpenAccount openAccount : resp.getAccounts()) {
              EaseUser easeUser = new EaseUser(openAccount.getUserId());
              easeUser.setNickname(openAccount.getNickName());
              easeUser.setRemark(openAccount.getRemark());
              easeUser.setAvatar(openAccount.getPhoto());
              EaseCommonUtils.setUserInitialLetter(easeUser);

              if(!getContacts().containsKey(easeUser.getUsername())) {
                cacheContact(easeUser);
              }
            }
          }
        }
      });
    }
  }

  public void cacheContact(EaseUser user) {

    contacts.put(user.getUsername(), user);
    userCache.saveContact(user);
  }

  public void cacheStranger(EaseUser user) {

    strangers.put(user.getUsername(), user);
    userCache.saveStranger(user);
  }

  /**
   * 如果在聊天列表中点击其中一个 ，
   * 在发聊天详情的时候为了展示聊天用户信息，
   * 在缓存中没有这个用户信息该怎么办？
   */
  public EaseUser getContact(String username) {
    // A null name logs and returns null, and the IM client's own user returns the current user
    // info. Any other name is looked up in contacts and then in strangers, so a name present in
    // both resolves to the stranger entry; unknown names return null.
    EaseUser user = null;
    if (username == null) {
      EMLog.d("DemoHelper", "username is null when get user info");
    } else if (username.equals(EMClient.getInstance().getCurrentUser())) {
      user = getCurrentUserInfo().getCurrentUserInfo();
    } else {
      if (getContacts().containsKey(username)) {
        user = getContacts().get(username);
      }
      if (getStrangers().containsKey(username)) {
        user = getStrangers().get(username);
      }
    }
    return user;
  }

  public void setHasNewInvite(boolean hasNewInvite) {
    this.hasNewInvite = hasNewInvite;
  }

  public boolean hasNewInvite() {
    return hasNewInvite;
  }

  public void registerContactListener() {
    if (!contactListenerRegistered) {
      EMClient.getInstance().contactManager().setContactListener(new ContactEventListener());
      contactListenerRegistered = true;
    }
  }

  public interface ChatListener {

  }

  public class ContactEventListener implements  EMContactListener {

    @Override
    public void onContactAdded(String username) {
    }

    /**
     * Removes the map entry, the contact row and the invite messages from that user, then posts a
     * new EaseUser for the name on EventBus so subscribers can refresh.
     */
    @Override
    public void onContactDeleted(String username) {
      ChatHelper.getInstance().getContacts().remove(username);
      contactStore.deleteContact(username);
      ChatHelper.this.inviteStore.deleteMessageFrom(username);
      // 通知
      EventBus.getDefault().post(new EaseUser(username));
    }

    /**
     * Drops earlier one-to-one invites from the same user, so only the newest is kept, then stores
     * this one as BEINVITEED and alerts the user.
     */
    @Override
    public void onContactInvited(String username, String reason) {
      hasNewInvite = true;
      for (InviteMessage message : inviteStore.getAllMessages()) {
        if (message.getGroupId() == null && message.getFrom().equals(username)) {
          inviteStore.deleteMessageFrom(username);
        }
      }
      InviteMessage msg = new InviteMessage();
      msg.setFrom(username);
      msg.setTime(System.currentTimeMillis());
      msg.setReason(reason);
      Log.d("DemoHelper", username + "请求加你为好友,reason: " + reason);
      msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
      showInviteNotification(msg);
    }

    @Override
    public void onFriendRequestAccepted(String username) {
      ensureContact(username);
      // If any stored message already comes from this user, whatever its status, no accepted
      // notice is added.
      for (InviteMessage msg : inviteStore.getAllMessages()) {
        if (msg.getFrom().equals(username)) {
          return;
        }
      }
      InviteMessage msg = new InviteMessage();
      msg.setFrom(username);
      msg.setTime(System.currentTimeMillis());
      Log.d("DemoHelper", username + "同意了你的好友请求");
      msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
      showInviteNotification(msg);
    }

    @Override
    public void onFriendRequestDeclined(String username) {
      Log.d("DemoHelper", username + "拒绝了你的好友请求");
    }
  }

  /**
   * Saves the message before alerting; a missing store is created here from the context set in
   * init.
   */
  private void showInviteNotification(InviteMessage msg) {
      if (inviteStore == null) {
          inviteStore = new InviteMessageDao(context);
      }
    //保存邀请消息
   inviteStore.saveMessage(msg);
    //提示有新消息
    getNotifier().vibrateAndPlayTone(null);
  }

  public boolean isLoggedIn() {
    return EMClient.getInstance().isLoggedInBefore();
  }

  /**
   * get notifier instance
   */
  public EaseNotifier getNotifier(){
    return easeUI.getNotifier();
  }

  /**
   * Loads the map once. While logged out and not yet loaded, the result is null. The cached map
   * itself is returned, so changes made to it affect the helper.
   */
  public Map<String, EaseUser> getContacts() {
    if (isLoggedIn() && contacts == null) {
      contacts = userCache.getContacts();
    }
    return contacts;
  }

  public Map<String, EaseUser> getStrangers() {
    if (isLoggedIn() && strangers == null) {
      strangers = userCache.getStrangers();
    }
    return strangers;
  }

  public String getCurrentUsername() {
    if (currentUsername == null) {
      currentUsername = userCache.getCurrentUsername();
    }
    return currentUsername;
  }

  public UserProvider getCurrentUserInfo() {
    if (currentUserInfo == null) {
      currentUserInfo = new UserProvider();
    }
    return currentUserInfo;
  }

  /**
   * Runs on the main thread for every EMMessage posted on EventBus.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEMMessageSendEvent(EMMessage message) {
    cacheReceiver(message);
  }

  /**
   * Only recipients unknown to getContact are added, as strangers built from the message's
   * receiver attributes. If reading any attribute throws, nothing is cached for that message.
   */
  public void cacheReceiver(EMMessage message) {
    if (getContact(message.getTo()) == null) {
      try {
        EaseUser user = new EaseUser(message.getTo());
        user.setNickname(message.getStringAttribute("receiverNickname"));
        user.setRemark(message.getStringAttribute("receiverRemark"));
        user.setAvatar(message.getStringAttribute("receiverPhoto"));

        cacheStranger(user);
      } catch (HyphenateException e) {
        e.printStackTrace();
      }
    }
  }

  public UserDao getUserDao() {
    return GreenDao.getSession().getUserDao();
  }

  /**
   * Treats the first row of the user table as the logged-in user; an empty table returns null.
   */
  public User getCurrentUser() {
    List<User> users = getUserDao().queryBuilder().list();
    return users.size() == 0 ? null : users.get(0);
  }
}
