/*
 * Draws a vertical strip of index letters, and while the user presses or drags on it, scrolls a
 * list to the first item under that letter. setSourceData fills each bean's pinyin and tag through
 * toPinyin and sorts the list in place. When needRealIndex is set, it also narrows the letters to
 * those present, so setNeedRealIndex must come first. The view height feeds computeGapHeight,
 * whose row height onDraw uses to place letters and onTouchEvent uses to map a y position back to
 * a letter. The hint view and layout manager are optional; without them a touch only highlights
 * the bar.
 */
package com.talretro.app.widget.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talretro.app.widget.IndexBar.bean.BaseIndexBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 列表右侧的字母索引栏。setSourceData 给数据算出拼音首字母并按拼音排序(就地排序传入的 List);
 * 按住某个字母时显示提示框, 并把列表滚到该字母的第一项。
 */
public class IndexBar extends View {

    public static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Created once for all instances and then reused; if creation fails it stays null, and
     * transliteratorFailed prevents any further attempt.
     */
    private static Object transliterator;
    private static boolean transliteratorFailed;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The letters currently shown start as the full A-Z plus "#" list; this list is replaced only
     * when setSourceData runs with needRealIndex true.
     */
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private List<? extends BaseIndexBean> sourceDatas;
    private boolean needRealIndex;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    private int pressedBackground = Color.parseColor("#39000000");
    /**
     * Height in pixels of one letter row: the view height minus vertical padding, divided by the
     * letter count.
     */
    private int gapHeight;
    private int width;
    private int height;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    /** true: 只显示数据里出现的索引 */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setPressedBackground(int pressedBackground) {
        this.pressedBackground = pressedBackground;
        return this;
    }

    /**
     * 给数据算出索引并按拼音排序, 排序直接作用于传入的 List
     */
    public IndexBar setSourceData(List<? extends BaseIndexBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexBean bean : sourceDatas) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                // A null or empty target yields empty pinyin and the tag "#"; a first character
                // outside A-Z, such as a digit, also maps to "#".
                String tag = pinyin.length() > 0 ? pinyin.substring(0, 1) : "#";
                bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
            }
            // Items tagged "#" sort after all lettered items; within each group the full pinyin
            // decides, so "ZHANG" precedes "ZHAO".
            Collections.sort(sourceDatas, new Comparator<BaseIndexBean>() {
                @Override
                public int compare(BaseIndexBean a, BaseIndexBean b) {
                    boolean aOther = "#".equals(a.getBaseIndexTag());
                    boolean bOther = "#".equals(b.getBaseIndexTag());
                    if (aOther != bOther) {
                        return aOther ? 1 : -1;
                    }
                    return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
            // Tags are collected in sorted-list order, so the bar shows only the letters in use,
            // with "#" last when present; the contains check skips duplicates.
            if (needRealIndex) {
                List<String> real = new ArrayList<>();
                for (BaseIndexBean bean : sourceDatas) {
                    if (!real.contains(bean.getBaseIndexTag())) {
                        real.add(bean.getBaseIndexTag());
                    }
                }
                indexDatas = real;
            }
        }
        // The row height is recomputed because the letter count may have changed; before the first
        // layout, height is 0, so the gap stays zero or less until onSizeChanged runs.
        computeGapHeight();
        return this;
    }

    /** 汉字转大写拼音(非汉字原样转大写) */
    static synchronized String toPinyin(String text) {
        // Synchronized so that the lazy creation and the use of the static transliterator are
        // serialized across callers.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // After one failed creation, every later call skips ICU and only upper-cases the raw text.
        if (transliterator == null && !transliteratorFailed) {
            try {
                // The ICU compound ID converts Han characters to Latin using name readings, then
                // folds the accented Latin to plain ASCII, so tone marks are removed.
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
            } catch (Throwable e) {
                // android.icu 在 API 24 以下不存在
                transliteratorFailed = true;
            }
        }
        String latin = text;
        if (transliterator != null) {
            latin = ((android.icu.text.Transliterator) transliterator).transliterate(text);
        }
        // Spaces between syllables are removed, and upper-casing uses a fixed locale so that the
        // result does not depend on the device language.
        return latin.replace(" ", "").toUpperCase(Locale.US);
    }

    private void computeGapHeight() {
        int count = indexDatas.size();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // Integer division: 540 px of content over 27 letters gives 20 px rows. An empty letter
        // list gives 0 instead of dividing by zero.
        gapHeight = count == 0 ? 0 : contentHeight / count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The wanted size is two "W" widths wide and one text line per letter tall, plus padding.
        // EXACTLY takes the parent's size, and AT_MOST caps the wanted size at it.
        int charHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        int charWidth = (int) Math.ceil(paint.measureText("W"));
        int measuredWidth = charWidth * 2 + getPaddingLeft() + getPaddingRight();
        int measuredHeight = charHeight * indexDatas.size() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? wSize
                        : (wMode == MeasureSpec.AT_MOST ? Math.min(measuredWidth, wSize) : measuredWidth),
                hMode == MeasureSpec.EXACTLY ? hSize
                        : (hMode == MeasureSpec.AT_MOST ? Math.min(measuredHeight, hSize) : measuredHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int top = getPaddingTop();
        for (int i = 0; i < indexDatas.size(); i++) {
            // Centres each letter in its row: with a 20 px gap, top -14 and bottom 4, the baseline
            // sits (20 - 4 + 14) / 2 = 15 px into the row.
            float baseline = top + gapHeight * i + (gapHeight - metrics.bottom - metrics.top) / 2;
            canvas.drawText(indexDatas.get(i), width / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN highlights the bar and then falls into the MOVE branch, so the first
            // touch already selects a letter.
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(pressedBackground);
                // fall through
            case MotionEvent.ACTION_MOVE: {
                // Without a positive row height or any letters, the touch is still consumed but
                // nothing is selected.
                if (gapHeight <= 0 || indexDatas.isEmpty()) {
                    return true;
                }
                // The y offset divided by the row height picks the letter. Clamping holds a finger
                // dragged past either end on the first or last letter: y -30 with 10 px padding
                // and 20 px rows gives -2, clamped to 0.
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                String text = indexDatas.get(index);
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.VISIBLE);
                    hintTextView.setText(text);
                }
                scrollTo(text);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and every other action clear the highlight and hide the hint.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    /**
     * Searches the sorted source in order for the first item with this tag. A letter with no
     * items, possible when needRealIndex is false, leaves the list where it is.
     */
    private void scrollTo(String tag) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                // An offset of 0 puts that item at the very top of the visible list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
