/*
 * Collects the return-shipping details for a refund: courier company, tracking number and optional
 * images. onInitValue reads orderDetailId and calls initView, which sets the title, the courier
 * dialog, a horizontal image list and the character counter. The courier arrives through
 * setDeliverCompany. On submit the courier and the tracking number are checked in that order, then
 * passed with the joined image URLs to RefundGoodsPresenter.refundLogistics.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.UploadImgAdapter;
import com.talretro.app.dialog.RefundDiliverDialog;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.RefundGoodsPresenter;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.DividerItemDecoration;
import com.talretro.app.widget.StateButton;
import com.work.util.ToastUtil;

public class RefundGoodsFragment extends BaseFragment<RefundGoodsPresenter> {

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_refundgoods;
    }

    @BindView(R.id.deliver_company)
    EditText deliverCompany;
    @BindView(R.id.diliver_num)
    ClearEditText diliverNum;
    @BindView(R.id.refund_desc)
    EditText refundDesc;
    @BindView(R.id.txt_input_limit)
    TextView txtInputLimit;
    @BindView(R.id.upload_img)
    RecyclerView uploadImg;
    @BindView(R.id.refound_commit)
    StateButton refoundCommit;
    /**
     * Read from the arguments; the only order identifier sent with the logistics request.
     */
    private String orderDetailId;

    RefundDiliverDialog deliverDialog;

    UploadImgAdapter uploadImgAdapter;
    /**
     * companyCode is what gets submitted, while companyName both fills the field and decides
     * whether a courier has been chosen.
     */
    private String companyCode;
    private String companyName;

    private void initView() {
        activity.setToolbarTitle("申请退款");
        deliverDialog = new RefundDiliverDialog(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        uploadImg.setLayoutManager(layoutManager);
        // Puts a spacing of 10 in a transparent color between the horizontally listed images.
        uploadImg.addItemDecoration(new DividerItemDecoration(getRoot(), LinearLayoutManager.HORIZONTAL, 10, getRoot().getResources().getColor(R.color.transparent)));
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
        // Filling the counter once here covers the starting text, since the watcher fires only on
        // changes.
        updateInputLimit();
    }


    private void updateInputLimit() {
        // With 12 characters typed the text is 还可以输入188字; coloring from index 5 to length-1
        // highlights only "188".
        String txt = "还可以输入" + (200 - refundDesc.getText().length()) + "字";
        txtInputLimit.setText(AppHelper.createColoredText(txt, getResources().getColor(R.color.colorPrimary), 5, txt.length() - 1));
    }

    @Override
    @OnClick({R.id.deliver_company, R.id.refound_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deliver_company:
                deliverDialog.show();
                break;
            case R.id.refound_commit:
                // The checks run in order, so only the first missing item is reported.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtil.showText(getContext(), "请选择物流公司");
                } else if (TextUtils.isEmpty(diliverNum.getText().toString())) {
                    ToastUtil.showText(getContext(), "请输入物流单号");
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    int index = 0;
                    // Joins the uploaded URLs with commas; with no images the string is empty and
                    // the request still goes out.
                    for (String imgUrl : uploadImgAdapter.getUploadedUrls().values()) {
                        if (index != 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(imgUrl);
                        index++;
                    }
                    presenter.refundLogistics(orderDetailId, diliverNum.getText().toString(), companyCode, stringBuffer.toString());
                }
                break;
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle args = getArguments();
        if (args != null) {
            orderDetailId = args.getString("orderDetailId");
        }
        initView();
    }

    /**
     * shipperName is the display name and shipperCode is the code that gets submitted.
     */
    public void setDeliverCompany(String shipperName, String shipperCode) {
        // Overwrites any earlier choice; both values change together so the name that is validated
        // and the code that is submitted stay paired.
        companyCode = shipperCode;
        this.companyName = shipperName;
        deliverCompany.setText(companyName);
    }
}
