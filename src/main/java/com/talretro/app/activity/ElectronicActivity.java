/*
 * Shows an electronic membership card: the card name and a QR code encoding the current user id, a
 * store id and a map id. initData builds the code text from intent extras, shows the name, and
 * queues the QR drawing. It also adds a floating share icon. The right-click handler shares the
 * same text and name through a member-type ShareDialog, so it relies on initData having already
 * filled both fields.
 */
package com.talretro.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.dialog.ShareDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class ElectronicActivity extends BaseActivity {

    private String cardName;
    private String qrContent;

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @return 二维码图片,生成失败时为null
     */
    private Bitmap generateQrBitmap(String content, int widthPix, int heightPix) {
        // A WriterException or an IllegalArgumentException from ZXing is printed and leaves the
        // result null, and the caller passes that null to setImageBitmap unchanged.
        Bitmap qrBitmap = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // 二维码矩阵
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix);
            // 把二维码矩阵转为Bitmap格式
            qrBitmap = new BarcodeEncoder().createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return qrBitmap;
    }

    @Override
    public void initData() {
        super.initData();

        cardName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.name)).setText(cardName);

        String storeId = getIntent().getStringExtra("storeId");
        // A missing extra becomes "0"; for user 42 with no storeId and mapId 7 the text is
        // "vipcard42-0-7".
        if (storeId == null) storeId = "0";

        String mapId = getIntent().getStringExtra("mapId");
        if (mapId == null) mapId = "0";

        /*商家ID和会员卡，会员ID 组成本内容*/
        qrContent = "vipcard" + getCurrentUser().getUserId() + "-" + storeId + "-" + mapId;

        setTitleText("电子会员卡");

        final ImageView imageView = (ImageView) findViewById(R.id.image);
        // Width and height are read when the delayed task runs, not during initData, because a
        // view that has not been laid out yet reports a size of 0.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(generateQrBitmap(qrContent, imageView.getWidth(), imageView.getHeight()));
            }
        }, 200);

        ImageView videoView = new ImageView(this);
        videoView.setImageResource(R.mipmap.icon_share_card);
        addFloatingView(videoView, 36);
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);

        ShareDialog shareDialog = new ShareDialog(this, ShareDialog.ShareType.MEMBER);
        // The QR text itself is passed as the item id, so the shared card and the on-screen code
        // carry the same value.
        shareDialog.setItemId(qrContent);
        shareDialog.setShareName(cardName);
        shareDialog.show();
    }
}
