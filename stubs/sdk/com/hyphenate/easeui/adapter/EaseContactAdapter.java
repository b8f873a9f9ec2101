// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// the contact list's rows, built in code: a letter header where the initial letter changes, then
// the user's initial and name.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseContactAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onClick(EaseUser user);
    }

    public interface OnDeleteItemListener {
        void deleteItem(EaseUser user);
    }

    private final Context context;
    private final List<EaseUser> users = new ArrayList<>();

    /**
     * EaseUI's adapter is an ArrayAdapter built from a context, a row layout and the user list;
     * this stub takes only a context and gets its users from setUsers.
     */
    public EaseContactAdapter(Context context) {
        this.context = context;
    }

    /** The users in the order to show them. */
    public void setUsers(List<EaseUser> list) {
        users.clear();
        users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public EaseUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView != null ? (Row) convertView.getTag() : new Row(context);
        EaseUser user = getItem(position);
        String letter = letterOf(user);
        boolean firstOfLetter = position == 0 || !letter.equals(letterOf(getItem(position - 1)));
        row.header.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        row.header.setText(letter);
        row.initial.setText(letter);
        row.name.setText(EaseCommonUtils.displayName(user));
        return row.root;
    }

    private static String letterOf(EaseUser user) {
        if (user.getInitialLetter() == null) {
            EaseCommonUtils.setUserInitialLetter(user);
        }
        return user.getInitialLetter();
    }

    private static final class Row {
        final LinearLayout root;
        final TextView header;
        final TextView initial;
        final TextView name;

        /**
         * This stub builds the row in code and shows the initial letter in a coloured square,
         * unlike EaseUI, which inflates a row layout and shows the user's avatar there.
         */
        Row(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            header = new TextView(context);
            header.setPadding(pad, pad / 3, pad, pad / 3);
            header.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            header.setTextColor(Color.GRAY);
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(pad, pad, pad, pad);
            initial = new TextView(context);
            initial.setGravity(Gravity.CENTER);
            initial.setTextColor(Color.WHITE);
            initial.setTypeface(Typeface.DEFAULT_BOLD);
            initial.setBackgroundColor(Color.rgb(0x8a, 0xb4, 0xe0));
            int size = (int) (40 * density);
            line.addView(initial, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            name.setPadding(pad, 0, 0, 0);
            line.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setTag(this);
        }
    }
}
