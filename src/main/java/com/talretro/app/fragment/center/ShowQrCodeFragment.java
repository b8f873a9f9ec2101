/*
 * Shows the user's QR code with the app icon drawn over it, together with the avatar, the nickname
 * and an id taken from the code text. All of this comes from the fragment arguments "qrCode",
 * "nickName" and "userImage". Without arguments, only the title bar is set up.
 */
package com.talretro.app.fragment.center;

import com.talretro.app.fragment.PageTracker;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;

public class ShowQrCodeFragment extends BaseFragment {
    @BindView(R.id.sdv_qrcode)
    ImageView sdvQrcode;
    @BindView(R.id.user_image)
    SimpleDraweeView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_id)
    TextView userID;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_showqrcode;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        PageTracker.showTitleBar();
        PageTracker.setTitleText("我的二维码");
        if (getArguments() != null) {
            String qrCode = getArguments().getString("qrCode");
            String name = getArguments().getString("nickName");
            String imageUrl = getArguments().getString("userImage");
            // The QR bitmap is built from the code text, and overlayBitmap returns the combined
            // image that is displayed.
            Bitmap bitmap = AppHelper.createQrCodeBitmap(qrCode);
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
            bitmap = AppHelper.overlayBitmap(bitmap, icon);
            sdvQrcode.setImageBitmap(bitmap);
            ImageLoader2.getInstance().load(userImage, imageUrl, true);
            userName.setText(name);
            // The user id is the third "="-separated part, after a 5-character prefix
            String[] qr = qrCode.split("=");
            if (qr.length <= 2) {
                userID.setVisibility(View.GONE);
            } else {
                userID.setVisibility(View.VISIBLE);
                userID.setText("ID:" + qr[2].substring(5));
            }
        }
    }
}
