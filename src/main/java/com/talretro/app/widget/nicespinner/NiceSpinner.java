/*
 * TextView that shows the selected string from its own copy of the options and opens a
 * ListPopupWindow on click. The popup lists every option except the selected one, so a map from
 * popup row to data index is kept. Choosing a row updates the text, reports the data index to the
 * listener and dismisses the popup. onDraw adds a small downward triangle in the extra right
 * padding that the constructor reserves.
 */
package com.talretro.app.widget.nicespinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框: 显示当前选中的文字, 点击弹出其余选项, 选中后替换显示。
 */
public class NiceSpinner extends TextView {

    private final List<String> dataSource = new ArrayList<>();
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final int arrowSize;
    private int selectedIndex;
    private ListPopupWindow popupWindow;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The arrow is 8dp, and twice that is added to the right padding so text does not run
        // under the triangle, e.g. density 2 gives a 16 px arrow and 32 px of extra padding.
        arrowSize = (int) (8 * density);
        arrowPaint.setColor(Color.GRAY);
        arrowPaint.setStyle(Paint.Style.FILL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowSize * 2, getPaddingBottom());
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /** 设置选项, 默认选中第一项 */
    public void setDataSource(List<String> items) {
        dataSource.clear();
        if (items != null) {
            dataSource.addAll(items);
        }
        // An empty list clears the text and resets the index here, because setSelectedIndex(0)
        // below ignores out-of-range indexes. Otherwise the first option is shown.
        if (dataSource.isEmpty()) {
            selectedIndex = 0;
            setText("");
        }
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes leave both the text and selectedIndex unchanged; no listener is
        // called from this method.
        if (index < 0 || index >= dataSource.size()) {
            return;
        }
        selectedIndex = index;
        setText(dataSource.get(index));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void showDropDown() {
        // With fewer than two options there is nothing else to pick, so no popup opens.
        if (dataSource.size() < 2) {
            return;
        }
        final List<Integer> others = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            if (i != selectedIndex) {
                others.add(i);
                texts.add(dataSource.get(i));
            }
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Popup rows skip the selected item, e.g. options A, B, C with B selected show A,
                // C, and row 1 maps to data index 2.
                int index = others.get(position);
                setSelectedIndex(index);
                if (onItemSelectedListener != null) {
                    // The listener gets the data index, while parent, view and id come from the
                    // popup's list.
                    onItemSelectedListener.onItemSelected(parent, view, index, id);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 右侧的下拉三角
        float right = getWidth() - arrowSize;
        float centerY = getHeight() / 2f;
        arrowPath.reset();
        arrowPath.moveTo(right - arrowSize, centerY - arrowSize / 4f);
        arrowPath.lineTo(right, centerY - arrowSize / 4f);
        arrowPath.lineTo(right - arrowSize / 2f, centerY + arrowSize / 4f);
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
    }
}
