/*
 * Extends the library's contact list fragment. initView adds a loading view, and setUpView hides
 * it once it has handed over the contacts map from ChatHelper and registered two listeners. One
 * listener is registered on ChatHelper and the other on the current user info, and onDestroy
 * removes each from the same object. refresh also creates the invite-message DAO the first time it
 * is needed.
 */
package com.talretro.app.fragment.chat;

import android.view.LayoutInflater;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.ChatHelper;
import com.talretro.app.db.InviteMessageDao;
import com.hyphenate.easeui.ui.EaseContactListFragment;

public class ContactListFragment extends EaseContactListFragment {

    private static final String TAG = ContactListFragment.class.getSimpleName();
    private ContactUpdateListener updateListener;
    private View loadingView;

    private InviteMessageDao chatHistoryDao;

    class ContactRefreshListener implements ChatHelper.ChatListener {
    }
    class ContactUpdateListener implements ChatHelper.ChatListener {
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is inflated with no parent and appended to the base class's content container,
        // so it stays visible until setUpView sets it to GONE.
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.em_layout_loading_data, null);
        contentContainer.addView(loadingView);
    }

    private ContactRefreshListener refreshListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check stops a second removal when setUpView never ran or onDestroy already
        // cleared the field.
        if (refreshListener != null) {
            ChatHelper.getInstance().removeListener(refreshListener);
            refreshListener = null;
        }
        if (updateListener != null) {
            ChatHelper.getInstance().getCurrentUserInfo().removeListener(updateListener);
        }

    }

    @Override
    public void refresh() {
        super.refresh();
        if (chatHistoryDao == null) {
            chatHistoryDao = new InviteMessageDao(getActivity());
        }
    }

    @Override
    protected void setUpView() {
        // The map is handed over before the base setup runs, so that setup sees the current
        // contacts.
        setContactsMap(ChatHelper.getInstance().getContacts());
        super.setUpView();
        // add contact change listener
        refreshListener = new ContactRefreshListener();
        ChatHelper.getInstance().addListener(refreshListener);

        updateListener = new ContactUpdateListener();
        ChatHelper.getInstance().getCurrentUserInfo().addListener(updateListener);

        loadingView.setVisibility(View.GONE);
    }
}
