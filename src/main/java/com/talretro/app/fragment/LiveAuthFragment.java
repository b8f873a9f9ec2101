/*
 * Collects a streamer's identity, contact and payment details plus four uploaded photos, then
 * hands them to LiveAuthPresenter.commitAuth. onInitValue prefills and locks fields from the
 * fragment arguments or the logged-in user. onInitView builds the upload grid, and
 * onSelectImageCallback feeds picked image paths to its adapter. submitAuth later reads the
 * resulting URLs back by slot index, so the title array, the adapter and the validation all share
 * the same slot order.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.UploadImgAdapter;
import com.talretro.app.presenter.LiveAuthPresenter;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.DividerItemDecoration;
import com.work.util.DensityUtil;
import com.work.util.PhoneUtils;
import com.work.util.ToastUtil;

import java.util.Map;

public class LiveAuthFragment extends BaseFragment<LiveAuthPresenter> {

    @BindView(R.id.live_alipay_name)
    ClearEditText liveAlipayName;
    @BindView(R.id.live_email)
    ClearEditText liveEmail;
    @BindView(R.id.uploadImg)
    RecyclerView uploadImg;

    @BindView(R.id.live_authentication_check)
    CheckBox liveAuthenticationCheck;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.live_authentication_name)
    ClearEditText liveAuthenticationName;
    @BindView(R.id.live_qq_num)
    ClearEditText liveQqNum;
    @BindView(R.id.live_wechat)
    ClearEditText liveWechat;
    @BindView(R.id.live_alipay_num)
    ClearEditText liveAlipayNum;
    @BindView(R.id.live_card_num)
    ClearEditText liveCardNum;
    @BindView(R.id.live_phone_num)
    ClearEditText livePhoneNum;

    /**
     * The array order defines the upload slots 0 to 3 that submitAuth checks. The same titles are
     * reused in its "please upload" toasts.
     */
    String imageTitles[] = {"身份证正面照", "身份证反面照", "手持身份证正面照","封面照"};
    @BindView(R.id.agreement)
    TextView agreement;
    UploadImgAdapter imageAdapter;

    /**
     * Forwards the picked path to the adapter, which uploads it. This relies on onInitView having
     * already created imageAdapter.
     */
    @Override
    public void onSelectImageCallback(String path) {
        super.onSelectImageCallback(path);
        imageAdapter.uploadImage(path);
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_liveauth;
    }

    /**
     * A non-empty realName or idCardNum argument fills that field and disables it, so prefilled
     * identity data cannot be edited here. A missing or empty argument leaves the field editable.
     */
    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitleText("认证信息");
        Bundle bundle = getArguments();
        String phoneNum = null;
        if (bundle != null) {
            String realName = bundle.getString("realName");
            if (!TextUtils.isEmpty(realName)) {
                liveAuthenticationName.setText(realName);
                liveAuthenticationName.setEnabled(false);
            }
            String idCardNum = bundle.getString("idCardNum");
            if (!TextUtils.isEmpty(idCardNum)) {
                liveCardNum.setText(idCardNum);
                liveCardNum.setEnabled(false);
            }
            phoneNum = bundle.getString("phoneNum");
        }

        // The phone falls back to the account number when the argument is absent or empty. It is
        // locked only if one of the two sources gave a non-empty value.
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = getUser().getAccountNo();
        }

        if (!TextUtils.isEmpty(phoneNum)) {
            livePhoneNum.setText(phoneNum);
            livePhoneNum.setEnabled(false);
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The adapter receives imageTitles, so it holds one upload item per title, laid out two
        // per row.
        imageAdapter = new UploadImgAdapter(this, imageTitles);
        uploadImg.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The divider is 10dp converted to pixels and drawn in a transparent colour, so it acts
        // purely as spacing between rows.
        uploadImg.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getContext(), 10), getContext().getResources().getColor(R.color.transparent)));
        uploadImg.setAdapter(imageAdapter);
    }

    /**
     * commit runs the form validation. agreement opens the service agreement in WebViewFragment
     * with its title bar shown.
     */
    @Override
    @OnClick({R.id.commit, R.id.agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                submitAuth();
                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://static.example/agreements/live_video_service.html");
                bundle.putBoolean("showTitle", true);
                openPage(WebViewFragment.class, bundle);
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, ID number present, ID number format, phone present, phone
     * format. The first failure shows a toast and returns without a request.
     */
    public void submitAuth() {
        String realName = liveAuthenticationName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showText(getContext(), "请输入您的真实姓名");
            return;
        }
        String idCardNum = liveCardNum.getText().toString();
        if (TextUtils.isEmpty(idCardNum)) {
            ToastUtil.showText(getContext(), "请输入您的身份证号");
            return;
        }
        if (!PhoneUtils.isIdCard(idCardNum)) {
            ToastUtil.showText(getContext(), "请输入正确身份证号");
            return;
        }
        String phoneNum = livePhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showText(getContext(), "请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isMobile(phoneNum)) {
            ToastUtil.showText(getContext(), "请输入正确手机号");
            return;
        }
        // QQ, WeChat, Alipay and email are optional. They are sent exactly as typed, including as
        // empty strings.
        String qqNum = liveQqNum.getText().toString();
        String wechatNum = liveWechat.getText().toString();
        String alipayAccount = liveAlipayNum.getText().toString();
        String alipayName = liveAlipayName.getText().toString();
        String email = liveEmail.getText().toString();

        // Slots 0-2 hold the ID card photos, slot 3 the cover photo
        final Map<Integer, String> imgMap = imageAdapter.getUploadedUrls();
        // A slot that was never uploaded has no key, so get returns null, which TextUtils.isEmpty
        // treats like an empty URL.
        if (TextUtils.isEmpty(imgMap.get(0))) {
            ToastUtil.showText(getContext(), "请上传" + imageTitles[0]);
            return;
        }
        if (TextUtils.isEmpty(imgMap.get(1))) {
            ToastUtil.showText(getContext(), "请上传" + imageTitles[1]);
            return;
        }
        if (TextUtils.isEmpty(imgMap.get(2))) {
            ToastUtil.showText(getContext(), "请上传" + imageTitles[2]);
            return;
        }
        if (TextUtils.isEmpty(imgMap.get(3))) {
            ToastUtil.showText(getContext(), "请上传" + imageTitles[3]);
            return;
        }
        // With slots 0 to 2 holding a, b and c, this gives "a,b,c". The cover URL from slot 3 is
        // sent separately.
        String imgGather = imgMap.get(0) + "," + imgMap.get(1) + "," + imgMap.get(2);
        String coverImage = imgMap.get(3);

        // The agreement checkbox is checked last, so all field and photo errors are reported
        // before this one.
        if (!liveAuthenticationCheck.isChecked()) {
            ToastUtil.showText(getContext(), "请阅读并同意示例视频服务协议");
            return;
        }
        showProgressLoading();
        presenter.commitAuth(realName, idCardNum, phoneNum, qqNum, imgGather, coverImage, wechatNum, alipayAccount, alipayName, email);
    }

    /**
     * Opens the pending-review page.
     */
    public void showAuthingPage() {
        openPage(LiveAuthingFragment.class);
    }
}
