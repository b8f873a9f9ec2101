/*
 * Shows a bottom-anchored dialog, half the screen tall, that holds two child fragments: a contact
 * list and a conversation list, switched by two tab labels. initView reads optional receiver
 * arguments and builds both children. When a receiverId is given, it hands the conversation list a
 * ready EaseUser and caches that user as a stranger if no contact matches. Taps in either list
 * open a ChatDialogFragment filled with receiver and current-user details, and delete callbacks
 * remove contacts or conversations. EventBus subscribers, registered in onCreateView and
 * unregistered in onDestroy, refresh the visible list or dismiss the dialog.
 */
package com.talretro.app.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.db.InviteMessageDao;
import com.talretro.app.db.ContactDao;
import com.talretro.app.ChatHelper;
import com.talretro.app.fragment.chat.ContactListFragment;
import com.talretro.app.fragment.chat.ConversationListFragment;
import com.talretro.app.model.ModelStub;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.adapter.EaseConversationAdapater;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.db.GreenDao;
import com.pelrono.db.UserDao;
import com.pelrono.db.model.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秘密消息Dailog
 */
public class SecretMessageDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Index into fragments picked by the latest tab click: 0 is the contact list and 1 the
     * conversation list, matching the order in which initView adds them.
     */
    private int selectedTab;
    /**
     * Index of the child currently visible. onClick compares it with selectedTab to decide whether
     * a hide/show transaction is needed, and the event handlers check it so only the visible list
     * reloads.
     */
    private int shownTab;
    /**
     * Holds contactFragment at index 0 and conversationFragment at index 1; both tab indices
     * depend on this order.
     */
    private ArrayList<Fragment> fragments;

    private ContactListFragment contactFragment;
    private ConversationListFragment conversationFragment;
    private TextView messageTab;
    private TextView friendTab;
    private TextView ignoreUnreadView;

    /**
     * Optional chat partner taken from the arguments; a non-null receiverId makes initView pass a
     * matching EaseUser to the conversation list.
     */
    private String receiverId;
    private String receiverPhoto;
    private String receiverNickname;
    private String receiverRemark;


    /**
     * Reads the arguments, wires the tab views, creates both child fragments, attaches them in one
     * transaction and then installs the list callbacks. onCreateView calls it before registering
     * with EventBus.
     */
    private void initView(View rootView) {
        // Initialized first because the contact lookup, cacheStranger and the click handlers below
        // all go through this same singleton.
        ChatHelper.getInstance().init(getActivity());
        // A missing bundle leaves all four receiver fields null, so the private-chat branch below
        // is skipped.
        if (null != getArguments()) {
            receiverId = getArguments().getString("receiverId");
            receiverPhoto = getArguments().getString("receiverPhoto");
            receiverNickname = getArguments().getString("receiverNickname");
            receiverRemark = getArguments().getString("receiverRemark");
        }

        messageTab = (TextView) rootView.findViewById(R.id.chat_message);
        friendTab = (TextView) rootView.findViewById(R.id.chat_friend);
        ignoreUnreadView = (TextView) rootView.findViewById(R.id.ignore_unread);
        messageTab.setOnClickListener(this);
        friendTab.setOnClickListener(this);
        ignoreUnreadView.setOnClickListener(this);
        fragments = new ArrayList<Fragment>();
        contactFragment = new ContactListFragment();

        fragments.add(contactFragment);
        conversationFragment = new ConversationListFragment();
        //  === 开启私聊带参数跳转到会话列表界面-begin================
        if (null != receiverId) {
            // A given receiver is wrapped in an EaseUser so the conversation list can start on
            // that chat partner.
            EaseUser easeUser = new EaseUser(receiverId);
            easeUser.setAvatar(receiverPhoto);
            easeUser.setNickname(receiverNickname);
            easeUser.setRemark(receiverRemark);

            EaseCommonUtils.setUserInitialLetter(easeUser);
            EaseUser contact = ChatHelper.getInstance().getContact(easeUser.getUsername());
            // Only a receiver that getContact does not know is cached as a stranger; a known
            // contact is left as stored.
            if (contact == null) {
                ChatHelper.getInstance().cacheStranger(easeUser);
            }
            // The serialized EaseUser goes under the key "easeUser"; without a receiverId the
            // conversation list gets no arguments at all.
            Bundle args = new Bundle();
            args.putSerializable("easeUser", easeUser);
            conversationFragment.setArguments(args);

        }
        //  === 开启私聊带参数跳转到会话列表界面-end==================
        fragments.add(conversationFragment);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A child manager restored from saved state can still hold fragments under these tags.
        // They are removed in the same transaction so only the fresh instances occupy
        // fragment_container.
        Fragment restoredContact = getChildFragmentManager().findFragmentByTag("contactList");
        Fragment restoredConversation = getChildFragmentManager().findFragmentByTag("conversationList");
        if (restoredContact != null) {
            transaction.remove(restoredContact);
        }
        if (restoredConversation != null) {
            transaction.remove(restoredConversation);
        }
        // Both children are added at once with contacts hidden, so a later tab switch only hides
        // and shows; onClick adds a fragment only if it is no longer attached.
        transaction
                .add(R.id.fragment_container, contactFragment, "contactList")
                .add(R.id.fragment_container, conversationFragment, "conversationList")
                .hide(contactFragment)
                .show(conversationFragment)
                .commit();
        //默认为会话选中
        shownTab = 1;
        // The conversation tab starts selected, and both indices are 1, so a first click on the
        // message tab changes nothing.
        selectedTab = 1;
        messageTab.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        //好友
        contactFragment.setOnItemClickListener(new EaseContactAdapter.OnItemClickListener() {
            // A tapped contact is always treated as a friend, so isFriend is true. The sender
            // fields come from the first stored User, and getCurrentUser queries it again for each
            // field.
            @Override
            public void onClick(EaseUser easeUser) {
                ChatDialogFragment chatDialogFragment = new ChatDialogFragment();
                Bundle args = new Bundle();
                args.putString("receiverNickname", easeUser.getNickname());
                args.putBoolean("isFriend", true);
                args.putString("receiverId", easeUser.getUsername());
                args.putString("receiverPhoto", easeUser.getAvatar());
                args.putString("receiverRemark", easeUser.getRemark());
                args.putString("userId", getCurrentUser().getUserId());
                args.putString("userNickname", getCurrentUser().getNickName());
                args.putString("userPhoto", getCurrentUser().getPhoto());
                args.putString("userRemark", getCurrentUser().getSummary());
                chatDialogFragment.setArguments(args);
                // Shown as a child dialog under the tag "openChatDialog", as in the other two
                // click handlers.
                chatDialogFragment.show(getChildFragmentManager(), "openChatDialog");

            }
        });

        contactFragment.setOnDeleteItemListener(new EaseContactAdapter.OnDeleteItemListener() {
            @Override
            public void deleteItem(EaseUser easeUser) {
                // The work is delegated to deleteContact, which runs the removal on a background
                // thread.
                deleteContact(easeUser);
            }
        });

        //会话
        conversationFragment.setOnItemClickListener(new EaseConversationAdapater.OnItemClickListener() {
            // The username is resolved through ChatHelper, and nothing opens when no contact is
            // found. isFriend is true only when the username is a key in getContacts, so a cached
            // stranger opens with isFriend false.
            @Override
            public void onClick(String userName) {

                EaseUser contact = ChatHelper.getInstance().getContact(userName);
                if (contact != null) {
                    boolean friend = ChatHelper.getInstance().getContacts().containsKey(contact.getUsername());
                    ChatDialogFragment chatDialogFragment = new ChatDialogFragment();

                    Bundle args = new Bundle();
                    args.putString("receiverNickname", contact.getNickname());
                    args.putBoolean("isFriend", friend);
                    args.putString("receiverId", contact.getUsername());
                    args.putString("receiverPhoto", contact.getAvatar());
                    args.putString("receiverRemark", contact.getRemark());
                    args.putString("userId", getCurrentUser().getUserId());
                    args.putString("userNickname", getCurrentUser().getNickName());
                    args.putString("userPhoto", getCurrentUser().getPhoto());
                    args.putString("userRemark", getCurrentUser().getSummary());
                    chatDialogFragment.setArguments(args);
                    chatDialogFragment.show(getChildFragmentManager(), "openChatDialog");

                }
            }
        });

        conversationFragment.setOnDeleteChatItemListener(new EaseConversationAdapater.OnDeleteChatItemListener() {
            @Override
            public void deleteItem(String userName) {
                // Removes the conversation from the chat client, then that user's invitation
                // records from the local store, and finally reloads the list so the row
                // disappears.
                EMClient.getInstance().chatManager().deleteConversation(userName, true);
                InviteMessageDao inviteMessageDao = new InviteMessageDao(getActivity());
                inviteMessageDao.deleteMessageFrom(userName);
                conversationFragment.refresh();
            }
        });

        conversationFragment.setOnLayoutClickListener(new EaseConversationListFragment.OnLayoutClickListener() {
            // This listener receives an EaseUser directly, so it needs no lookup or null check;
            // friendship is decided the same way as in the item click above.
            @Override
            public void click(EaseUser contact) {
                boolean friend = ChatHelper.getInstance().getContacts().containsKey(contact.getUsername());
                ChatDialogFragment chatDialogFragment = new ChatDialogFragment();

                Bundle args = new Bundle();
                args.putString("receiverNickname", contact.getNickname());
                args.putBoolean("isFriend", friend);
                args.putString("receiverId", contact.getUsername());
                args.putString("receiverPhoto", contact.getAvatar());
                args.putString("receiverRemark", contact.getRemark());
                args.putString("userId", getCurrentUser().getUserId());
                args.putString("userNickname", getCurrentUser().getNickName());
                args.putString("userPhoto", getCurrentUser().getPhoto());
                args.putString("userRemark", getCurrentUser().getSummary());
                chatDialogFragment.setArguments(args);
                chatDialogFragment.show(getChildFragmentManager(), "openChatDialog");

            }
        });



    }


    /**
     * Reloads the conversation list only while it is the visible tab. Its callers are MAIN-thread
     * subscribers, so runOnUiThread runs the refresh at once.
     */
    private void refreshConversation() {
        if (shownTab == 1 && conversationFragment != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    conversationFragment.refresh();
                }
            });

        }

    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEMMessageEvent(List<EMMessage> data) {
        // Any delivered message list triggers a refresh, whatever it contains.
        refreshConversation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEMMessageSendEvent(EMMessage message) {
        // A sent message refreshes the list the same way.
        refreshConversation();
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendAddEvent(EaseUser user) {
        // The contact list reloads only while the contact tab is showing, and the event's user is
        // not read.
        if (shownTab == 0 && contactFragment != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contactFragment.refresh();
                }
            });

        }
    }


    /**
     * Both tabs go back to the plain title colour before onClick highlights the chosen one.
     */
    private void resetTabColors() {
        messageTab.setTextColor(getActivity().getResources().getColor(R.color.text_title));
        friendTab.setTextColor(getActivity().getResources().getColor(R.color.text_title));
    }

    /**
     * 获取当前登录用户
     */
    public User getCurrentUser() {

        // Loads every User row and returns the first one, or null when the table is empty.
        List<User> list = getUserDao().queryBuilder().list();
        return list.size() == 0 ? null : list.get(0);
    }


    @Override
    public void onClick(View v) {
        // Only the two tab ids change selectedTab. ignore_unread marks every conversation read and
        // refreshes that list without switching tabs.
        switch (v.getId()) {

            case R.id.chat_message:
                resetTabColors();
                selectedTab = 1;
                messageTab.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.chat_friend:
                resetTabColors();
                selectedTab = 0;
                friendTab.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.ignore_unread:
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
                conversationFragment.refresh();
                break;
            default:
                break;

        }
        // Example: with conversations shown (1), a click on the friend tab sets selectedTab to 0,
        // so index 1 is hidden, index 0 shown and shownTab becomes 0. Clicking the tab that is
        // already shown skips the transaction.
        if (shownTab != selectedTab) {

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            //切换fragment
            transaction.hide(fragments.get(shownTab));
            // Both fragments are added in initView, so this add runs only if one has since been
            // detached; it keeps a fragment from being added twice.
            if (!fragments.get(selectedTab).isAdded()) {
                transaction.add(R.id.fragment_container, fragments.get(selectedTab));
            }
            transaction.show(fragments.get(selectedTab)).commit();

            shownTab = selectedTab;
        }
        // Runs after every click, including ignore_unread and repeat clicks on the same tab.
        ChatHelper.getInstance().registerContactListener();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is dropped here because window features must be requested before
        // content is added to the dialog.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除默认
        this.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        this.getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度填满屏幕
        // Integer division sets the height to half the screen; for example, a screen 1921 pixels
        // tall gives 960.
        lp.height = ScreenUtil.getScreenHeight(getActivity())/2;// 高度为屏幕一半
        this.getDialog().getWindow().setAttributes(lp);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sercret_message, container);
        // initView runs before the EventBus registration below, so the subscribers always find
        // both child fragments already created.
        initView(contentView);
        //注册事件
        EventBus.getDefault().register(this);
        return contentView;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; events posted after the view is gone can
        // still reach the subscribers until this runs.
        EventBus.getDefault().unregister(this);
    }

    public UserDao getUserDao() {
        return GreenDao.getSession().getUserDao();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataCloseStatus(ModelStub stub) {
        // Any ModelStub posted on the default bus closes this dialog, whatever it contains.
        dismiss();
    }


    /**
     * Shows a progress dialog that an outside touch does not dismiss, then runs the deletion on a
     * new thread and returns to the UI thread through the captured activity. The strings and the
     * activity are read up front on the calling thread, so the worker never calls the fragment for
     * them.
     */
    public void deleteContact(final EaseUser tobeDeleteUser) {
        String deletingText = getResources().getString(R.string.deleting);
        final String failedText = getResources().getString(R.string.Delete_failed);
        final Activity activity = getActivity();
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(deletingText);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // delete contact
                    EMClient.getInstance().contactManager().deleteContact(tobeDeleteUser.getUsername());
                    // The local contact row and the in-memory contacts entry are removed only
                    // after the server call returns without throwing, so a failure there skips all
                    // local cleanup.
                    ContactDao dao = new ContactDao(activity);
                    dao.deleteContact(tobeDeleteUser.getUsername());
                    ChatHelper.getInstance().getContacts().remove(tobeDeleteUser.getUsername());
                    // remove invitation message
                    InviteMessageDao inviteMessageDao = new InviteMessageDao(activity);
                    inviteMessageDao.deleteMessageFrom(tobeDeleteUser.getUsername());
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            // refresh contact list
                            contactFragment.refresh();

                        }
                    });
                } catch (final Exception e) {
                    // An exception from any step lands here: the progress dialog closes and the
                    // toast shows failedText followed by the exception message, while the contact
                    // list is not refreshed.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtil.showText(activity, failedText + e.getMessage());
                        }
                    });

                }

            }
        }).start();

    }


}
