/*
 * Binds live-room chat events into chat rows. convert picks a background by event type, builds a
 * coloured SpannableString from the masked user name and the message, and shows a gift picture
 * when the event has one. Admin messages (flag 1) get an icon, drawn by AdminIconSpan, over a
 * leading placeholder character. A user's name keeps the colour first drawn for them, held in
 * nameColorMap for the adapter's lifetime. roomType is read on every bind to pick the text size,
 * so setRoomType should be called before rows bind.
 */
package com.talretro.app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.live.SocketMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.util.DensityUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ChatMessageAdapter extends BaseQuickAdapter<SocketMode, BaseViewHolder> {
    /**
     * Name colour cache keyed by user id. Once a user has a colour, every later message from that
     * user reuses it.
     */
    private Map<String, String> nameColorMap = new HashMap<>();
    /**
     * convert gives 17sp text when this is 1000. Any other value, including the default -1, gives
     * 15sp.
     */
    private int roomType = -1;
    /**
     * textColor and backgroundRes are scratch state. Each convert call rewrites them before using
     * them, so they carry nothing from one row to the next.
     */
    private String textColor;
    private int backgroundRes;
    /**
     * These three views belong to whichever row was bound last, because convert reassigns them at
     * its start.
     */
    TextView chatText;
    LinearLayout fontBackground;
    SimpleDraweeView giftImage;
    /**
     * Candidate name colours. convert picks an index with nextInt(4), so only indexes 0 to 3 can
     * be chosen.
     */
    private static final String[] nameColors = new String[]{"#FFAE54", "#FF9600", "#F15A23", "#E8453C", "#FF8A00"};
    // 将资源 id 字符串解析为 Drawable
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // The source must be a decimal resource id, or Integer.parseInt throws
            // NumberFormatException. Bounds are set to the drawable's intrinsic size so it is laid
            // out at its natural size.
            int resId = Integer.parseInt(source);
            Drawable drawable = ChatMessageAdapter.this.mContext.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    public ChatMessageAdapter() {
        super(R.layout.item_chatlistview, null);
    }

    public int getRoomType() {
        return roomType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocketMode item) {
        chatText = (TextView) helper.getView(R.id.item_chatList);
        giftImage = (SimpleDraweeView) helper.getView(R.id.giftImg);
        fontBackground = (LinearLayout) helper.getView(R.id.fontBg);
        String separator = "";
        // Event types 768, 1024, 1280, 1536 and 1792 use the custom bubble background, and any
        // other type uses the notice background. Every branch sets white text, and separator is
        // empty in all of them.
        switch (item.getEventType()) {
            case 768:
                backgroundRes = R.drawable.shape_chatbg_custom;
                textColor = "#FFFFFF";
                separator = "";
                break;
            case 1280:
                backgroundRes = R.drawable.shape_chatbg_custom;
                textColor = "#FFFFFF";
                separator = "";
                break;
            case 1792:
                backgroundRes = R.drawable.shape_chatbg_custom;
                textColor = "#FFFFFF";
                break;
            case 1536:
                backgroundRes = R.drawable.shape_chatbg_custom;
                textColor = "#FFFFFF";
                break;
            case 1024:
                backgroundRes = R.drawable.shape_chatbg_custom;
                textColor = "#FFFFFF";
                break;
            default:
                textColor = "#FFFFFF";
                backgroundRes = R.drawable.shape_chatbg_notice;
                break;
        }
        String name = AppHelper.maskPhoneNumber(item.getUserName());
        // A non-empty name puts a space in front of the separator, so "Tom" and "hi" become "Tom
        // hi". With an empty name the message stands alone with no gap.
        if (!TextUtils.isEmpty(name)) separator = " " + separator;
        String maskedMessage = AppHelper.maskPhoneNumber(item.getMessage());
        // Admin path. The leading "1" is only a placeholder character that AdminIconSpan covers
        // with the admin icon. The background is forced to the custom bubble whatever the event
        // type.
        if (1 == item.getFlag()) {
            SpannableString adminMsp = new SpannableString("1 " + name + separator + item.getMessage());
            backgroundRes = R.drawable.shape_chatbg_custom;
            adminMsp.setSpan(new AdminIconSpan(mContext, R.mipmap.guanliyuan), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The spans are measured back from the end using the masked message length. Example:
            // name "Tom", separator " " and message "hi" give "1 Tom hi" of length 8. The orange
            // name span then runs from 8-2-1-3=2 to 5, and the white span runs from 5 to 8.
            adminMsp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9600")), adminMsp.length() - maskedMessage.length() - separator.length() - name.length(), adminMsp.length() - maskedMessage.length() - separator.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            adminMsp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), adminMsp.length() - maskedMessage.length() - separator.length(), adminMsp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            chatText.setPadding(DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 2f), DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 2f));
            chatText.setText(adminMsp);
        } else {
            SpannableString msp = new SpannableString(name + separator + item.getMessage());
            // With no name, the whole text is white and gets 5dp padding on every side. Named rows
            // use 2dp top and bottom instead.
            if (TextUtils.isEmpty(name)) {
                chatText.setPadding(DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 5f));
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                chatText.setPadding(DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 2f), DensityUtil.dpToPx(mContext, 5f), DensityUtil.dpToPx(mContext, 2f));
                Random random = new Random();
                // Looks up this user's cached colour. A user without one gets a random colour,
                // which is stored so later messages from them match.
                String colorCode = nameColorMap.get(item.getUserId());
                if (TextUtils.isEmpty(colorCode)) {
                    colorCode = nameColors[random.nextInt(4)];
                    nameColorMap.put(item.getUserId(), colorCode);
                }
                // The name span covers 0 to name.length(). The message span starts after the
                // separator, counted back from the end of the text.
                msp.setSpan(new ForegroundColorSpan(Color.parseColor(colorCode)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//用户名
                msp.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), msp.length() - maskedMessage.length() - separator.length(), msp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            chatText.setText(msp);
        }
        // Visibility is set in both branches because rows are recycled. Without the GONE branch, a
        // row that once showed a gift would keep its image.
        if (!TextUtils.isEmpty(item.getGiftPicUrl())) {
            giftImage.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load(giftImage, item.getGiftPicUrl(), false, -1);
        } else {
            giftImage.setVisibility(View.GONE);
        }
        fontBackground.setBackgroundResource(backgroundRes);
        if (roomType == 1000) {
            chatText.setTextSize(17);
        } else {
            chatText.setTextSize(15);
        }
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * ImageSpan that draws its drawable centred vertically in the line. It also stretches the
     * line's font metrics so the icon fits.
     */
    public class AdminIconSpan extends ImageSpan {

        public AdminIconSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Centres the icon between top and bottom. Example: top 0, bottom 40 and a drawable 24
            // high give transY = (40-0-24)/2+0 = 8.
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Splits the drawable height around the text's centre so the line grows to fit the
                // icon. Example: a 24px drawable and a 20px font give centerY = 12-5 = 7 and top =
                // 12+5 = 17. Ascent -17 and descent 7 then span exactly 24.
                int centerY = drHeight / 2 - fontHeight / 4;

                int top = drHeight / 2 + fontHeight / 4;
                fm.ascent = -top;
                fm.top = -top;
                fm.bottom = centerY;
                fm.descent = centerY;
            }
            // The span's width is the drawable's right bound, so the placeholder character takes
            // up exactly the icon's width.
            return rect.right;
        }
    }
}
