/*
 * A form for adding a new shipping address or editing one passed in the "address" argument.
 * onInitValue prefills the fields and area code from that address, or starts from an empty
 * OpenAddress. It then builds the region wheel from the bundled address.txt asset. Choosing on the
 * wheel writes the region text and keeps its code in areaCode. The save action copies every field,
 * plus that code, into the address and hands it to the presenter's performCommit.
 */
package com.talretro.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.model.AddressModel;
import com.talretro.app.presenter.AddressAddPresenter;
import com.talretro.app.widget.ChooseAddressWheel;
import com.talretro.app.widget.ClearEditText;
import com.http.network.json.JsonParser;
import com.work.api.open.model.client.OpenAddress;

import java.io.InputStream;
import java.util.List;

public class AddressAddFragment extends BaseFragment<AddressAddPresenter> implements ChooseAddressWheel.OnAddressSelectListener {
    @BindView(R.id.edit_consignee)
    ClearEditText editConsignee;
    @BindView(R.id.edit_postcode)
    ClearEditText editPostcode;
    @BindView(R.id.edit_phonenumber)
    ClearEditText editPhonenumber;
    @BindView(R.id.txt_address_area)
    TextView txtAddressArea;
    @BindView(R.id.edit_address_content)
    ClearEditText editAddressContent;

    OpenAddress address;

    private ChooseAddressWheel addressWheel = null;
    /**
     * Region code from the edited address or from the latest wheel choice; empty or null means no
     * region has been picked yet.
     */
    String areaCode;

    List<AddressModel.Address> addressList;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_addressadd;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        if (getArguments() != null)
            address = getArguments().getParcelable("address");
        String title = "新增收货地址";
        if (address != null) {
            title = "编辑收货地址";
            editAddressContent.setText(address.getDetail_address());
            editPostcode.setText(address.getPost_code());
            editPhonenumber.setText(address.getPhone_number());
            editConsignee.setText(address.getConsignee());
            areaCode = address.getArea_code();
        } else
            address = new OpenAddress();
        pageTracker.setTitle(title);
        pageTracker.setRightText("保存");
        initAddressWheel();
    }

    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(getRoot());
        addressWheel.setListener(this);

        InputStream inputStream = null;
        try {
            inputStream = getResources().getAssets().open("address.txt");
            // Reads the whole asset in one call into a buffer sized by available(), then decodes
            // it as UTF-8 JSON.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            String json = new String(bytes, "utf-8");
            AddressModel addressModel = JsonParser.getInstance().fromJson(json, AddressModel.class);
            if (addressModel != null) {
                addressList = addressModel.getList();
                addressWheel.setAddresses(addressList);
            }
        } catch (Exception e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        // Runs after loading so the wheel opens on the stored region or on the first entry.
        updateAddressSelection();
    }

    // Without an area code the first province, city and area are preselected
    private void updateAddressSelection() {
        if (TextUtils.isEmpty(areaCode)) {
            String city;
            String area;
            String province;

            AddressModel.Address addressModel = addressList.get(0);
            // City and area stay empty when the first province has no cities or its first city has
            // no areas; for example, a province whose first city has no children is selected as
            // (province, city, "").
            city = "";
            area = "";
            province = addressModel.getName();
            List<AddressModel.Address> city_lists = addressModel.getChild();
            if (city_lists != null && city_lists.size() > 0) {
                AddressModel.Address city_ = city_lists.get(0);
                city = city_.getName();
                List<AddressModel.Address> area_lists = city_.getChild();
                if (area_lists != null && area_lists.size() > 0) {
                    area = area_lists.get(0).getName();
                }
            }
            addressWheel.selectByName(province, city, area);
        } else
            addressWheel.selectByAddressId(areaCode);
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onAddressSelected(String province, String city, String area, String code) {
        // The parts are joined by single spaces, and the code is kept for save.
        txtAddressArea.setText(province + " " + city + " " + area);
        areaCode = code;
    }

    @Override
    @OnClick(R.id.txt_address_area)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_address_area:
                addressWheel.show();
                // Reapplied after showing, so each opening starts at the last stored code.
                updateAddressSelection();
                break;
        }
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // The field text is taken as typed; this method does not check it before the commit.
        String content = editAddressContent.getText().toString();
        String postcode = editPostcode.getText().toString();
        String phone = editPhonenumber.getText().toString();
        String consignee = editConsignee.getText().toString();
        address.setConsignee(consignee);
        address.setDetail_address(content);
        address.setPost_code(postcode);
        address.setPhone_number(phone);
        address.setArea_code(areaCode);
        presenter.performCommit(address);
    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

}
