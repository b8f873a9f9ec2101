/*
 * Hosts two child lists, contacts at tab 0 and conversations at tab 1, and switches between them
 * by hiding and showing fragments in one container. onInitValue registers with EventBus before
 * setupTabs builds the tabs, children and click handlers, and onDestroy unregisters. Message
 * events refresh the conversation list and friend-add events refresh the contact list, but only
 * while that list's tab is current. Clicks in either list open ChatActivity with the same set of
 * receiver and current-user extras. Deletions go through the chat SDK and the local DAOs.
 */
package com.talretro.app.fragment.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.ChatHelper;
import com.talretro.app.db.ContactDao;
import com.talretro.app.db.InviteMessageDao;
import com.talretro.app.activity.ChatActivity;
import com.talretro.app.fragment.BaseFragment;
import com.work.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.adapter.EaseConversationAdapater;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretMessageFragment extends BaseFragment {

    @BindView(R.id.favorites_tabs)
    TabLayout favoritesTabs;

    /**
     * Index matches tab position, so a tab position can be used directly to pick the child
     * fragment.
     */
    private List<Fragment> fragments;
    private int selectedTab;
    /**
     * Tracks the child that is currently shown. selectedTab holds the tab the user just picked.
     */
    private int currentTab;
    private ContactListFragment contactFragment;
    private ConversationListFragment conversationFragment;

    private void setupTabs() {
        List<String> tabs = new ArrayList<>();
        // Tab titles, in the same order as the fragments list.
        tabs.add("通讯录");
        tabs.add("私信");
        favoritesTabs.addTab(favoritesTabs.newTab().setText(tabs.get(0)));
        favoritesTabs.addTab(favoritesTabs.newTab().setText(tabs.get(1)));

        fragments = new ArrayList<>();
        contactFragment = new ContactListFragment();
        fragments.add(contactFragment);
        conversationFragment = new ConversationListFragment();
        fragments.add(conversationFragment);

        // Both children are added in one transaction, so the isAdded check in the tab listener
        // normally finds them already added. Only the conversation list starts visible.
        getChildFragmentManager().beginTransaction().
                add(R.id.fragment_container, contactFragment).
                add(R.id.fragment_container, conversationFragment).
                hide(contactFragment).
                show(conversationFragment).commit();

        // The tab is selected before the listener is attached, so no callback runs and currentTab
        // has to be set by hand to match.
        favoritesTabs.getTabAt(1).select();
        currentTab = 1;

        favoritesTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 leave selectedTab unchanged, so nothing switches.
                switch (tab.getPosition()) {
                    case 0:
                        selectedTab = 0;
                        break;
                    case 1:
                        selectedTab = 1;
                        break;
                }
                // Example: on tapping tab 0 while currentTab is 1, fragments[1] is hidden,
                // fragments[0] is shown, and currentTab becomes 0. Tapping the current tab again
                // does nothing.
                if (currentTab != selectedTab) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.hide(fragments.get(currentTab));
                    if (!fragments.get(selectedTab).isAdded()) {
                        ft.add(R.id.fragment_container, fragments.get(selectedTab));
                    }
                    ft.show(fragments.get(selectedTab)).commit();
                    currentTab = selectedTab;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ChatHelper.getInstance().registerContactListener();


        contactFragment.setOnItemClickListener(new EaseContactAdapter.OnItemClickListener() {
            @Override
            public void onClick(EaseUser user) {

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // A contact-list click always sends isFriend true. The conversation click below
                // works the value out instead.
                intent.putExtra("isFriend",true);
                intent.putExtra("receiverNickname", user.getNickname());
                intent.putExtra("receiverId",user.getUsername());
                intent.putExtra("receiverPhoto",user.getAvatar());
                intent.putExtra("receiverRemark",user.getRemark());

                intent.putExtra("userId",getUser().getUserId());
                intent.putExtra("userNickname",getUser().getNickName());
                intent.putExtra("userPhoto",getUser().getPhoto());
                intent.putExtra("userRemark",getUser().getSummary());
                startActivity(intent);

            }
        });

        contactFragment.setOnDeleteItemListener(new EaseContactAdapter.OnDeleteItemListener() {
            @Override
            public void deleteItem(EaseUser user) {
                deleteContact(user);
            }
        });

        conversationFragment.setOnItemClickListener(new EaseConversationAdapater.OnItemClickListener() {
            @Override
            public void onClick(String conversationId) {
                // Conversation ids are looked up as contacts. When no contact matches, the click
                // opens nothing.
                EaseUser user  =ChatHelper.getInstance().getContact(conversationId);
                if(user!=null){
                    // isFriend is true only when the username is a key in the contacts map.
                    boolean isFriend =ChatHelper.getInstance().getContacts().containsKey(user.getUsername());
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("isFriend",isFriend);
                    intent.putExtra("receiverNickname", user.getNickname());
                    intent.putExtra("receiverId",user.getUsername());
                    intent.putExtra("receiverPhoto",user.getAvatar());
                    intent.putExtra("receiverRemark",user.getRemark());

                    intent.putExtra("userId",getUser().getUserId());
                    intent.putExtra("userNickname",getUser().getNickName());
                    intent.putExtra("userPhoto",getUser().getPhoto());
                    intent.putExtra("userRemark",getUser().getSummary());
                    startActivity(intent);
                }


            }
        });

        conversationFragment.setOnDeleteChatItemListener(new EaseConversationAdapater.OnDeleteChatItemListener() {
            @Override
            public void deleteItem(String userName) {
                // The true flag also deletes the conversation's stored messages. Invite messages
                // from the same user are removed next, and then the list is refreshed.
                EMClient.getInstance().chatManager().deleteConversation(userName, true);
                InviteMessageDao dao = new InviteMessageDao(getActivity());
                dao.deleteMessageFrom(userName);
                conversationFragment.refresh();
            }
        });


    }


    /**
     * 刷新页面
     */
    private void refreshConversationList() {
        // Refreshes only while the conversation tab is shown, so messages arriving on the contacts
        // tab update nothing until a later event or manual refresh.
        if (currentTab == 1 && conversationFragment != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    conversationFragment.refresh();
                }
            });
        }
    }

    /**
     * Shows a progress dialog, then deletes on a background thread: on the server first, then in
     * the contact database, the in-memory contacts map and the invite messages. The dialog is
     * dismissed and the UI updated through runOnUiThread.
     */
    public void deleteContact(final EaseUser tobeDeleteUser) {
        String deletingText = getResources().getString(R.string.deleting);
        final String deleteFailedText = getResources().getString(R.string.Delete_failed);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(deletingText);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().deleteContact(tobeDeleteUser.getUsername());
                    // remove user from memory and database
                    ContactDao dao = new ContactDao(getActivity());
                    dao.deleteContact(tobeDeleteUser.getUsername());
                    ChatHelper.getInstance().getContacts().remove(tobeDeleteUser.getUsername());
                    //删除和此人的聊天记录
                    InviteMessageDao inviteMessageDao = new InviteMessageDao(activity);
                    inviteMessageDao.deleteMessageFrom(tobeDeleteUser.getUsername());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            contactFragment.refresh();
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtil.showText(getContext(),deleteFailedText + e.getMessage());
                        }
                    });
                }

            }
        }).start();

    }



    @Override
    public int onCustomContentId() {
        return R.layout.fragment_sercret_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEMMessageEvent(List<EMMessage> messageList) {
        refreshConversationList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEMMessageSendEvent(EMMessage message) {
        refreshConversationList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendAddEvent(EaseUser contact) {

        // Like refreshConversationList, this acts only when its own tab is current.
        if (currentTab == 0 && contactFragment != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contactFragment.refresh();
                }
            });
        }

    }


    @Override
    public void onInitValue() {
        super.onInitValue();

        activity.showTitleBar();
        activity.setTitleText("我的私信");
        activity.setRightText("忽略未读");

        // Registration comes before setupTabs and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setupTabs();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies the same title bar settings as onInitValue each time the fragment resumes.
        activity.showTitleBar();
        activity.setTitleText("我的私信");
        activity.setRightText("忽略未读");
    }


    @Override
    public void onRightClickListener(View view) {

        /**
         * 刷新列表
         */
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
        conversationFragment.refresh();

    }


}
