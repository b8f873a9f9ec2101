/*
 * Collects a refund request for an order: service type, reason, description and uploaded images.
 * onInitValue reads type, price, order id and count from the arguments, then sets up the reason
 * dialog, the image grid and the character counter. The reason arrives through setReason, and
 * images go through onSelectImageCallback into UploadImgAdapter. Tapping submit joins the uploaded
 * image URLs and hands everything to RefundPresenter.refund; showSubmitSuccess then shows a toast,
 * posts a LogoutEvent and closes the activity.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.UploadImgAdapter;
import com.talretro.app.dialog.RefundReasonDialog;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.presenter.RefundPresenter;
import com.talretro.app.widget.StateButton;
import com.work.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RefundFragment extends BaseFragment<RefundPresenter> {
    @Override
    public int onCustomContentId() {
        return R.layout.fragment_refund;
    }

    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.refund_reason)
    EditText refundReason;
    @BindView(R.id.refund_money)
    TextView refundMoney;
    @BindView(R.id.refund_desc)
    EditText refundDesc;
    @BindView(R.id.txt_input_limit)
    TextView txtInputLimit;
    @BindView(R.id.upload_img)
    RecyclerView uploadImg;
    @BindView(R.id.refound_commit)
    StateButton refoundCommit;
    /**
     * The value actually submitted; refundReason only shows the display text passed alongside it
     * in setReason.
     */
    private String reason;
    /**
     * 1 unless the arguments supply "type"; 3 labels the service as refund with return, anything
     * else as refund only.
     */
    private int refundType = 1;
    private String price;
    private String orderId;
    private int number;
    private UploadImgAdapter uploadImgAdapter;
    private RefundReasonDialog reasonDialog;

    /**
     * Reused across submissions, so it is emptied before each join.
     */
    private StringBuffer imageUrls = new StringBuffer();

    /**
     * Colors characters from fromIndex up to but not including toIndex; the indices must lie
     * within text or setSpan throws.
     */
    public static SpannableStringBuilder highlightText(String text, int color, int fromIndex, int toIndex) {
        SpannableStringBuilder stylizedText = new SpannableStringBuilder(text);

        stylizedText.setSpan(new ForegroundColorSpan(color), fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stylizedText;
    }

    private void updateInputLimit() {
        // The prefix is five characters, so the span from 5 to length-1 covers just the number:
        // with 30 characters typed the text is 还可以输入170字, length 9, and indices 5 to 8 color
        // "170".
        String txt = "还可以输入" + (200 - refundDesc.getText().length()) + "字";
        txtInputLimit.setText(highlightText(txt, getResources().getColor(R.color.colorPrimary), 5, txt.length() - 1));
    }

    public void setReason(String showText, String reason) {
        this.reason = reason;
        refundReason.setText(showText);
    }

    public void showSubmitSuccess() {
        ToastUtil.showText(getContext(), "提交申请成功");
        EventBus.getDefault().post(new LogoutEvent());
        activity.finish();
    }

    @Override
    @OnClick({R.id.refund_reason, R.id.refound_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refund_reason:
                reasonDialog.show();
                break;
            case R.id.refound_commit:
                // 提交退款
                if (reasonDialog != null && !TextUtils.isEmpty(reason)) {
                    imageUrls.delete(0, imageUrls.length());
                    int index = 0;
                    // Builds a comma-separated list in the order the map returns its values: two
                    // URLs a and b give "a,b", and none gives an empty string.
                    for (String imgUrl : uploadImgAdapter.getUploadedUrls().values()) {
                        if (index != 0) {
                            imageUrls.append(",");
                        }
                        imageUrls.append(imgUrl);
                        index++;
                    }

                    presenter.refund(refundType, orderId, reason, number, refundDesc.getText().toString(), imageUrls.toString());
                } else {
                    ToastUtil.showText(getContext(), "请选择退款原因");
                }
                break;
            default:
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle args = getArguments();
        if (args != null) {
            refundType = args.getInt("type", 1);
            price = args.getString("price");
            orderId = args.getString("orderId");
            number = args.getInt("number");
        }
        // Created after refundType is read because the dialog receives the type.
        reasonDialog = new RefundReasonDialog(this, refundType);
        if (refundType == 3) {
            serviceType.setText("退款退货");
        } else {
            serviceType.setText("仅退款");
        }
        uploadImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        uploadImgAdapter = new UploadImgAdapter(this, 3);
        uploadImg.setAdapter(uploadImgAdapter);
        refundDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputLimit();
            }
        });
        refundMoney.setText("￥" + price);
        // Called once directly so the counter is filled before the first edit.
        updateInputLimit();
    }


    @Override
    public void onSelectImageCallback(String info) {
        super.onSelectImageCallback(info);
        uploadImgAdapter.uploadImage(info);
    }

}
