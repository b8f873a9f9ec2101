/*
 * Main screen of the referral feature: it requests a SpreadHomeResp when the view is set up, then
 * fills a QR code, account number, landing-page link, invited count, total and rule text from it.
 * Buttons copy the link, open a share dialog, or open InvitationDetailsFragment or
 * CommissionDetailsFragment, and the commission screen is given the loaded total. The response is
 * kept in spreadHome so that click can read it later. The progress indicator shown while loading
 * is dismissed on any result and on pause.
 */
package com.talretro.app.fragment.promotion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SpreadHomeReq;
import com.work.api.open.model.SpreadHomeResp;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;

public class PromotionFragment extends BaseFragment {

    /**
     * Each of these five fields is assigned from its own id (promotion_url, promotion_phone,
     * number_people, price, content) in PromotionFragment_ViewBinding.
     */
    @BindView(R.id.content)
    TextView promotionUrl, promotionPhone, numberPeople, price, content;
    @BindView(R.id.promotion_code)
    ImageView promotionCode;

    private ShareDialog shareDialog;

    /**
     * Null until the home request succeeds; read by the commission_details click.
     */
    private SpreadHomeResp spreadHome;

    @Override
    @OnClick({R.id.cop_url, R.id.invite_friend, R.id.invitation_details, R.id.commission_details})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.cop_url:
                // Copies whatever the link view shows, which is the landing page once the home
                // data has loaded.
                TextStyles.copyToClipboard(getContext(), promotionUrl.getText().toString());
                ToastUtil.showText(getContext(), "复制成功，你可以分享给好友了！");
                break;
            case R.id.invite_friend:
                // Created once and reused, with the item id set to the user's id at the first tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.SPREAD);
                    shareDialog.setItemId(getUser().getUserId());
                }
                shareDialog.show();
                break;
            case R.id.invitation_details:
                open(new InvitationDetailsFragment());
                break;
            case R.id.commission_details:
                bundle = new Bundle();
                // Before the home data loads the key is left out, and CommissionDetailsFragment
                // then falls back to 0.
                if (spreadHome != null) bundle.putInt("spreadAmountTotal", spreadHome.getSpreadAmountTotal());
                open(new CommissionDetailsFragment(), bundle);
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_promotion;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        SpreadHomeReq req = new SpreadHomeReq();
        req.setToken(getToken3());
        // The fragment is the listener, so the reply arrives in onResult, which also dismisses the
        // progress shown next.
        OpenApi.getInstance().fetchSpreadHome(req, this);
        showProgressLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the indicator from staying up when the screen is paused before the
        // reply arrives.
        dismissProgress();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Dismissed for failures too, before the success check.
        dismissProgress();

        if (response.isSuccess() && response instanceof SpreadHomeResp) {
            // Kept for the commission_details click.
            spreadHome = (SpreadHomeResp) response;

            // QR code of the landing page with the launcher icon on top
            Bitmap into = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Bitmap bitmap = AppHelper.overlayBitmap(AppHelper.createQrCodeBitmap(this.spreadHome.getLandingPage()), into);

            promotionCode.setImageBitmap(bitmap);

            promotionPhone.setText(this.spreadHome.getAccountNo());
            promotionUrl.setText(((SpreadHomeResp) response).getLandingPage());

            // Count and total are turned into strings with + "" and passed to styledSpan with a
            // unit suffix and the primary colour; a count of 3 is passed as "3".
            numberPeople.setText(TextStyles.styledSpan("", this.spreadHome.getSpreadUserCount() + "", "人", getResources().getColor(R.color.colorPrimary), "color"));
            price.setText(TextStyles.styledSpan("", this.spreadHome.getSpreadAmountTotal() + "", "花钻", getResources().getColor(R.color.colorPrimary), "color"));

            content.setText(this.spreadHome.getSpreadRuleText());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setTitleText("推广");
        // Shows the title bar again, since the commission fragments hide it when they resume.
        activity.showTitleBar();
    }
}
