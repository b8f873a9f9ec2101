/*
 * Extends the library's conversation list fragment with a connection-error row added in initView.
 * When the connection drops, the row's text is chosen by whether the device has any network at
 * all.
 */
package com.talretro.app.fragment.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretro.app.R;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;

public class ConversationListFragment extends EaseConversationListFragment {

    private TextView errorText;

    @Override
    protected void initView() {
        super.initView();
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        // The text view is kept in a field because onConnectionDisconnected rewrites it each time.
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);

    }


    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // If a network exists, the chat server itself is unreachable; otherwise the message points
        // at the device's own network.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }

    }

    @Override
    protected void setUpView() {
        super.setUpView();

    }

}
