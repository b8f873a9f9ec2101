// Stand-in for FlycoDialog (not served by any registry): a bottom sheet with an optional title, a
// list of items and a cancel button; a tap on an item goes to the OnOperItemClickL. Built in
// code, no layouts.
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
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private final List<DialogMenuItem> contents = new ArrayList<>();
    private OnOperItemClickL onOperItemClickL;

    private LinearLayout sheet;
    private TextView titleView;
    private View titleDivider;
    private ListView listView;
    private TextView cancelView;

    private boolean titleShow = true;
    private String title = "\u63d0\u793a";
    private float titleTextSize = 14.5f;
    private int titleTextColor = Color.parseColor("#8F8F8F");
    private float itemTextSize = 17.5f;
    private int itemTextColor = Color.parseColor("#44A2FF");
    private String cancelText = "\u53d6\u6d88";
    private float cancelTextSize = 17.5f;
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private int dividerColor = Color.parseColor("#D7D7D9");
    /**
     * In this stub the divider colour, corner radius, cancel text size and cancel text colour have
     * no setters and keep these defaults. FlycoDialog's ActionSheetDialog has chained setters for
     * each of them.
     */
    private float cornerRadius = 5f;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        if (items != null) {
            for (String item : items) {
                contents.add(new DialogMenuItem(item, 0));
            }
        }
    }

    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context, animateView);
        if (items != null) {
            contents.addAll(items);
        }
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp2px(10), 0, dp2px(10), dp2px(10));

        sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        sheet.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        titleDivider = new View(mContext);
        sheet.addView(titleDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(mContext);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        sheet.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        cancelView = new TextView(mContext);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dp2px(48));
        cancelParams.topMargin = dp2px(7);
        root.addView(cancelView, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(cornerRadius);
        sheet.setBackground(roundRect(Color.WHITE, radius));
        cancelView.setBackground(roundRect(Color.WHITE, radius));

        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setTextColor(titleTextColor);
        titleDivider.setBackgroundColor(dividerColor);

        cancelView.setText(cancelText);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        cancelView.setTextColor(cancelTextColor);

        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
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

    private static GradientDrawable roundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.titleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    /** In sp. */
    public ActionSheetDialog titleTextSize_SP(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public ActionSheetDialog titleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    /** In sp. */
    public ActionSheetDialog itemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Receives item taps; without it a tap just closes the sheet.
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
                view.setGravity(Gravity.CENTER);
                view.setMinHeight(dp2px(48));
                view.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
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
