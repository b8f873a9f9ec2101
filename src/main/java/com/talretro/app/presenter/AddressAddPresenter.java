/*
 * Validates an address form and then either creates a new address or updates an existing one
 * through OpenApi2. performCommit is the entry point: it checks the fields in a fixed order,
 * stores the address, and picks add or update by whether the address has an id. When the server
 * answers with success, onResponse posts the stored address on the default EventBus and leaves the
 * screen. The address field is the only state carried from the request to its response.
 */
package com.talretro.app.presenter;

import android.text.TextUtils;

import com.talretro.app.fragment.AddressAddFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.AddAddressReq;
import com.work.api.open.model.UpdateAddressReq;
import com.work.api.open.model.client.OpenAddress;
import com.work.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddressAddPresenter extends BasePresenter<AddressAddFragment> {

    /**
     * Set by performCommit just before a request is sent, so onResponse can post the same object
     * that was submitted.
     */
    private OpenAddress address;

    public AddressAddPresenter(AddressAddFragment fragment) {
        super(fragment);
    }

    /**
     * Any successful response, for add or update alike, posts the stored address and navigates
     * back; a failed one does nothing here beyond the fragment's own onResult handling in
     * BasePresenter.
     */
    @Override
    protected void onResponse(RequestWork request, ResponseWork response,
                              AddressAddFragment object) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(address);
            fragment.activity.onBackPressed();
        }

    }

    /**
     * Copies every form field plus the address id onto the update request; the token comes from
     * the fragment.
     */
    private void updateAddress(OpenAddress model, int position) {

        fragment.showProgressLoading();
        UpdateAddressReq req = new UpdateAddressReq();

        req.setToken(fragment.getToken3());
        req.setAddressId(model.getAddress_id());
        req.setAreaCode(model.getArea_code());
        req.setPhoneNumber(model.getPhone_number());
        req.setDetailAddress(model.getDetail_address());
        req.setConsignee(model.getConsignee());
        req.setPostCode(model.getPost_code());


        // The list position travels with the request as an extra argument; onResponse in this
        // class does not read it.
        OpenApi2.getInstance().updateAddress(req, this,position);
    }

    private void addAddress(OpenAddress model) {
        fragment.showProgressLoading();
        AddAddressReq req = new AddAddressReq();
        req.setToken(fragment.getToken3());
        req.setAreaCode(model.getArea_code());
        req.setPhoneNumber(model.getPhone_number());
        req.setDetailAddress(model.getDetail_address());
        req.setConsignee(model.getConsignee());
        req.setPostCode(model.getPost_code());
        OpenApi2.getInstance().addAddress(req, this);
    }

    /**
     * Each check shows a toast for the first field that fails and returns, so no request is sent
     * and address is not changed until all six checks pass.
     */
    public void performCommit(OpenAddress data) {
        if (TextUtils.isEmpty(data.getConsignee())) {
            ToastUtil.showText(fragment.getContext(), "请输入收货人姓名");
            return;
        }

        if (TextUtils.isEmpty(data.getPhone_number())) {
            ToastUtil.showText(fragment.getContext(), "请输入手机号");
            return;
        }

        // Only the first character and the length are checked: "13800000000" passes, while
        // "1380000000" (10 characters) or "23800000000" is rejected. The characters are not
        // checked to be digits.
        if (!data.getPhone_number().startsWith("1") || data.getPhone_number().length() != 11) {
            ToastUtil.showText(fragment.getContext(), "请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(data.getArea_code())) {
            ToastUtil.showText(fragment.getContext(), "请选择区域");
            return;
        }

        if (TextUtils.isEmpty(data.getDetail_address())) {
            ToastUtil.showText(fragment.getContext(), "请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(data.getPost_code())) {
            ToastUtil.showText(fragment.getContext(), "请输入邮政编码");
            return;
        }

        // Stored before the request starts so the success handler can post it.
        address = data;
        // An empty or null address id means a new address and goes to addAddress; otherwise the
        // address is updated at its own item position.
        if (TextUtils.isEmpty(address.getAddress_id()))
            addAddress(data);
        else

            updateAddress(data,data.getItemPosition());
    }
}
