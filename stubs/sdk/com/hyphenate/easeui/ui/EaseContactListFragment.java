// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// the contact list: the users of the map the app hands over, sorted by initial letter and name. A
// tap hands the user to the item listener; a long press asks, then hands it to the delete listener.
package com.hyphenate.easeui.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends EaseBaseFragment {
    protected FrameLayout contentContainer;
    protected ListView listView;

    private EaseContactAdapter adapter;
    private Map<String, EaseUser> contactsMap;
    private EaseContactAdapter.OnItemClickListener itemClickListener;
    private EaseContactAdapter.OnDeleteItemListener deleteItemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        contentContainer = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        contentContainer.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(getActivity());
        empty.setText("暂无联系人");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        contentContainer.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void initView() {
        adapter = new EaseContactAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected void setUpView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(adapter.getItem(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final EaseUser user = adapter.getItem(position);
                new AlertDialog.Builder(getActivity())
                        .setMessage("删除联系人 " + EaseCommonUtils.displayName(user) + "？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (deleteItemListener != null) {
                                    deleteItemListener.deleteItem(user);
                                }
                            }
                        })
                        .show();
                return true;
            }
        });
        refresh();
    }

    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
    }

    public void setOnItemClickListener(EaseContactAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteItemListener(EaseContactAdapter.OnDeleteItemListener listener) {
        this.deleteItemListener = listener;
    }

    /** Shows the map's users again (the map is the app's, and may have changed). */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<EaseUser> users = new ArrayList<>();
        if (contactsMap != null) {
            users.addAll(contactsMap.values());
        }
        for (EaseUser user : users) {
            if (user.getInitialLetter() == null) {
                EaseCommonUtils.setUserInitialLetter(user);
            }
        }
        Collections.sort(users, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser a, EaseUser b) {
                String la = a.getInitialLetter();
                String lb = b.getInitialLetter();
                if (!la.equals(lb)) {
                    // "#" (no letter) goes after Z.
                    if ("#".equals(la)) {
                        return 1;
                    }
                    if ("#".equals(lb)) {
                        return -1;
                    }
                    return la.compareTo(lb);
                }
                return EaseCommonUtils.displayName(a).compareTo(EaseCommonUtils.displayName(b));
            }
        });
        adapter.setUsers(users);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }
}
