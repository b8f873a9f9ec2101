/*
 * Centered dialog that shows one advert image from a URL, with a close button. onCreateView
 * inflates and binds the image and close views, and setUiBeforShow then starts the image load and
 * makes the close button dismiss the dialog.
 */
package com.talretro.app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;

public class AdsDialog extends BaseDialog<AdsDialog> {
    @BindView(R.id.adsImg)
    SimpleDraweeView adsImg;
    @BindView(R.id.close)
    ImageView close;
    private String imageUrl;

    public AdsDialog(BaseFragment fragment, String imageUrl) {
        super(fragment.getContext());
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ads, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Loads imageUrl into the bound view with zhanweitu_full as the placeholder drawable;
        // adsImg must already be bound by onCreateView.
        ImageLoader2.getInstance().load(adsImg, imageUrl, false, R.drawable.zhanweitu_full);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
