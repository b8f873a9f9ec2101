// Stand-in for FlycoDialog (not served by any registry): a centred dialog with an optional title
// over a list of items; a tap on an item goes to the OnOperItemClickL. Built in code, no layouts.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are copied into contents when the dialog is built: a String array gives plain entries with
 * icon id 0, a list of DialogMenuItems is added as given, and null leaves the list empty.
 * setUiBeforShow styles the title and list on each showing, rounding the list's top corners only
 * when the title is hidden. It sets a fresh ItemAdapter, which reuses TextViews, and keeps the
 * divider at least one pixel high. The styling setters only store values read at the next showing,
 * while the item listener is read at tap time.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {
    private final List<DialogMenuItem> contents = new ArrayList<>();
    private OnOperItemClickL onOperItemClickL;

    private LinearLayout container;
    private TextView titleView;
    private ListView listView;

    private boolean titleShow = true;
    private String title = "\u63d0\u793a";
    private float titleTextSize = 16.5f;
    private int titleTextColor = Color.WHITE;
    private int titleBgColor = Color.parseColor("#303030");
    private float itemTextSize = 15f;
    private int itemTextColor = Color.parseColor("#303030");
    private int lvBgColor = Color.WHITE;
    private int dividerColor = Color.LTGRAY;
    private float dividerHeight = 0.8f;
    private float cornerRadius = 5f;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        if (items != null) {
            for (String item : items) {
                contents.add(new DialogMenuItem(item, 0));
            }
        }
        widthScale(0.8f);
    }

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        if (items != null) {
            contents.addAll(items);
        }
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(dp2px(18), dp2px(10), 0, dp2px(10));
        container.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        listView = new ListView(mContext);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        container.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(cornerRadius);
        GradientDrawable titleBackground = new GradientDrawable();
        titleBackground.setColor(titleBgColor);
        titleBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        titleView.setBackground(titleBackground);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setTextColor(titleTextColor);
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);

        GradientDrawable listBackground = new GradientDrawable();
        listBackground.setColor(lvBgColor);
        float top = titleShow ? 0 : radius;
        listBackground.setCornerRadii(new float[]{top, top, top, top, radius, radius, radius, radius});
        listView.setBackground(listBackground);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(Math.max(1, dp2px(dividerHeight)));
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        this.titleShow = isTitleShow;
        return this;
    }

    public NormalListDialog title(String title) {
        this.title = title;
        return this;
    }

    /** In sp. */
    public NormalListDialog titleTextSize_SP(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public NormalListDialog titleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public NormalListDialog titleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    /** In sp. */
    public NormalListDialog itemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public NormalListDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public NormalListDialog lvBgColor(int lvBgColor) {
        this.lvBgColor = lvBgColor;
        return this;
    }

    public NormalListDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** In dp. */
    public NormalListDialog dividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /** In dp. */
    public NormalListDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * Receives item taps; without it a tap just closes the dialog.
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public Object getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(mContext);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(dp2px(18), dp2px(12), dp2px(18), dp2px(12));
            }
            DialogMenuItem item = contents.get(position);
            view.setText(item.operName);
            view.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0);
            view.setCompoundDrawablePadding(item.resId != 0 ? dp2px(10) : 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
            view.setTextColor(itemTextColor);
            return view;
        }
    }
}
