// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// the conversation list: the IM client's conversations, latest first. When the fragment's
// arguments carry an "easeUser", a row on top offers a chat with that user (the layout click
// listener gets it). errorItemContainer shows while the IM client is not connected. A tap hands
// the conversation id to the item listener; a long press asks, then hands it to the delete listener.
package com.hyphenate.easeui.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapater;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment {
    public interface OnLayoutClickListener {
        void click(EaseUser contact);
    }

    protected FrameLayout errorItemContainer;
    protected ListView conversationListView;

    private EaseConversationAdapater adapter;
    private EaseUser headUser;
    private EaseConversationAdapater.OnItemClickListener itemClickListener;
    private EaseConversationAdapater.OnDeleteChatItemListener deleteChatItemListener;
    private OnLayoutClickListener layoutClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        errorItemContainer = new FrameLayout(getActivity());
        errorItemContainer.setVisibility(View.GONE);
        root.addView(errorItemContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (getArguments() != null && getArguments().getSerializable("easeUser") instanceof EaseUser) {
            headUser = (EaseUser) getArguments().getSerializable("easeUser");
            TextView head = new TextView(getActivity());
            head.setText("与 " + EaseCommonUtils.displayName(headUser) + " 私聊");
            head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            head.setTextColor(Color.BLACK);
            head.setBackgroundColor(Color.rgb(0xf4, 0xf4, 0xf4));
            head.setPadding(dp(12), dp(12), dp(12), dp(12));
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutClickListener != null) {
                        layoutClickListener.click(headUser);
                    }
                }
            });
            root.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        FrameLayout content = new FrameLayout(getActivity());
        conversationListView = new ListView(getActivity());
        content.addView(conversationListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        content.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        conversationListView.setEmptyView(empty);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void initView() {
        adapter = new EaseConversationAdapater(getActivity());
        conversationListView.setAdapter(adapter);
    }

    @Override
    protected void setUpView() {
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(adapter.getItem(position).conversationId());
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final EMConversation conversation = adapter.getItem(position);
                new AlertDialog.Builder(getActivity())
                        .setMessage("删除与 " + EaseConversationAdapater.nameOf(conversation.conversationId(),
                                conversation.getLastMessage()) + " 的会话？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (deleteChatItemListener != null) {
                                    deleteChatItemListener.deleteItem(conversation.conversationId());
                                }
                            }
                        })
                        .show();
                return true;
            }
        });
        refresh();
    }

    public void setOnItemClickListener(EaseConversationAdapater.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteChatItemListener(EaseConversationAdapater.OnDeleteChatItemListener listener) {
        this.deleteChatItemListener = listener;
    }

    public void setOnLayoutClickListener(OnLayoutClickListener listener) {
        this.layoutClickListener = listener;
    }

    /** Reads the conversations again, and whether the IM client is connected. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        adapter.setConversations(list);
        if (EMClient.getInstance().isConnected()) {
            onConnectionConnected();
        } else {
            onConnectionDisconnected();
        }
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }
}
