/*
 * Bottom dialog with a single string wheel for picking one entry from a list. onCreateView()
 * inflates the one-wheel layout, binds it and builds the adapter from the current items.
 * setUiBeforShow() sets seven visible rows and registers this class for wheel changes, which it
 * ignores. selectItem() moves the wheel to a named entry and reports it. confirm() reports the
 * entry under the wheel, then calls onConfirmed(), then dismisses.
 */
package com.talretro.app.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.adapter.StringWheelAdapter;
import com.talretro.app.widget.wheelview.MyWheelView;
import com.talretro.app.widget.wheelview.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseStarWheel extends BottomBaseDialog implements OnWheelChangedListener {

    @BindView(R.id.wheel)
    MyWheelView myWheel;

    private OnStarSelectListener listener = null;

    /**
     * Starts empty. setItems replaces the list and must run before onCreateView() so the adapter
     * receives it.
     */
    private List<String> items = new ArrayList<>();

    public ChooseStarWheel(Activity activity) {
        super(activity);
    }

    private void populateWheel() {
        myWheel.setViewAdapter(new StringWheelAdapter(mContext, items));
    }

    @Override
    public View onCreateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.pop_choose_wheel_one, null);
        ButterKnife.bind(this, view);
        populateWheel();
        return view;
    }

    public void setListener(OnStarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWheelChanged(MyWheelView wheel, int oldValue, int newValue) {

    }

    /**
     * 选中项回显
     */
    public void selectItem(String name) {
        // Matching ignores case and does not stop at the first hit, so the last match sets the
        // index. With no match the wheel stays put and the listener receives "". The listener is
        // used here without a check, so it must be set first.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String tempItem = "";
        for (int i = 0; i < items.size(); i++) {
            String temp = items.get(i);
            if (temp != null && temp.equalsIgnoreCase(name)) {
                tempItem = temp;
                if (myWheel != null) {
                    myWheel.setCurrentItem(i);
                }
            }
        }
        listener.onItemSelected(tempItem);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public void setUiBeforShow() {
        // 设置可见条目数量
        myWheel.setVisibleItems(7);
        // Dereferences myWheel, so it needs the binding done in onCreateView().
        myWheel.addChangingListener(this);
    }

    @Override
    @OnClick(R.id.cancel_button)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.confirm_button)
    public void confirm() {
        // The item is read at the wheel's current index, then onConfirmed() follows. The dialog
        // dismisses even when no listener is set.
        if (listener != null) {
            listener.onItemSelected(items.get(myWheel.getCurrentItem()));
            listener.onConfirmed();
        }
        cancel();
    }

    /**
     * 选择回调
     */
    public interface OnStarSelectListener {
        /**
         * 选中某一个
         */
        void onItemSelected(String item);

        void onConfirmed();
    }

}
