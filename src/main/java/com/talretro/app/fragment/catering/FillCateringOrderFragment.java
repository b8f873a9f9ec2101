/*
 * Collects a table reservation: people count, date, time, private room choice, contact name, sex,
 * phone and remark, plus any meals passed in the arguments. On commit the fields are checked in
 * order, and the first empty one aborts with a toast. Otherwise an InsertReservationReq is built,
 * kept in a field and sent through UserOrderApi with this fragment as callback. onResult then adds
 * that request and the returned meal number to the same argument bundle and opens
 * CateringSuccessFragment. The date and time pickers share one Calendar, so the chosen time is
 * checked against the chosen day.
 */
package com.talretro.app.fragment.catering;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.SelectMealDetailAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.InsertReservationReq;
import com.work.api.open.model.InsertReservationResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/***
 *
 * @FillCateringOrderFragment 提交订单信息
 *
 */
public class FillCateringOrderFragment extends BaseFragment {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPeopleCount)
    ClearEditText tvPeopleCount;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.radioYes)
    RadioButton radioYes;
    @BindView(R.id.radioNo)
    RadioButton radioNo;
    @BindView(R.id.tvContactName)
    ClearEditText tvContactName;
    @BindView(R.id.radioM)
    RadioButton radioM;
    @BindView(R.id.radioF)
    RadioButton radioF;
    @BindView(R.id.phone)
    ClearEditText tvPhone;
    @BindView(R.id.tvRemark)
    ClearEditText tvRemark;
    @BindView(R.id.commit)
    StateButton commit;
    @BindView(R.id.selectMeals)
    RecyclerView recyclerView;
    @BindView(R.id.selectMealsLayout)
    LinearLayout selectMealsLayout;
    @BindView(R.id.canInput)
    TextView canInput;
    /**
     * Shared by both pickers: the date picker replaces it with the chosen day and the time picker
     * sets hour and minute on it. It stays null until a picker is first used.
     */
    private Calendar calendar;
    //已选的商品
    private ArrayList<OpenProduct> selectedProducts;

    SelectMealDetailAdapter mealAdapter;
    private double totalPrice;
    private String storeId;
    private String mapId;
    /**
     * Built in commitOrder and read back in onResult, so it must hold the request that was just
     * sent.
     */
    private InsertReservationReq reservationReq;

    @Override
    public void onResult(RequestWork request, ResponseWork result) {
        super.onResult(request, result);
        // Only a successful InsertReservationResp leads on; a failed call shows the server message
        // as a toast.
        if (result.isSuccess()) {
            if (result instanceof InsertReservationResp) {
                Bundle arg = getArguments();
                if (arg != null) {
                    // Reusing the incoming bundle passes storeName and selectMeals through to the
                    // success page alongside the new orderInfo and mealNo; if the fragment has no
                    // arguments, nothing happens.
                    arg.putParcelable("orderInfo", reservationReq);
                    arg.putString("mealNo", ((InsertReservationResp) result).getMealNo());
                    openPage(CateringSuccessFragment.class, arg);
                    activity.finish();
                }
            }
        } else
            ToastUtil.showText(getContext(), result.getMessage());
    }

    @Override
    @OnClick({R.id.commit, R.id.tvDate, R.id.tvTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                commitOrder();
                break;
            case R.id.tvTime:
                showTimePicker();
                break;
            case R.id.tvDate:
                showDatePicker();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /***
     * 提交预订单
     */
    private void commitOrder() {
        // Checks run in screen order and stop at the first failure, so only one toast shows per
        // tap.
        String peopleCount = tvPeopleCount.getText().toString();
        if (TextUtils.isEmpty(peopleCount)) {
            ToastUtil.showText(getContext(), "请输入用餐人数");
            return;
        }
        //日期
        String dateStr = tvDate.getText().toString();
        if (TextUtils.isEmpty(dateStr)) {
            ToastUtil.showText(getContext(), "请选择日期");
            return;
        }
        //时间
        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showText(getContext(), "请选择时间");
            return;
        }
        //是否需要包间
        if (!radioYes.isChecked() && !radioNo.isChecked()) {
            ToastUtil.showText(getContext(), "请选择是否需要包间");
            return;
        }
        // 1 when radioYes is checked, 0 otherwise; one of the two must be checked to get here.
        int privateRoom = radioYes.isChecked() ? 1 : 0;

        //联系人名字
        String contactName = tvContactName.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showText(getContext(), "请输入联系人姓名");
            return;
        }
        if (!radioM.isChecked() && !radioF.isChecked()) {
            ToastUtil.showText(getContext(), "请选择联系人性别");
            return;
        }
        // 1 when radioM is checked, else 0; the success page turns 0 into 女士.
        int sex = radioM.isChecked() ? 1 : 0;
        String phone = tvPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showText(getContext(), "请输入联系人电话");
            return;
        }
        String demand = tvRemark.getText().toString();

        reservationReq = new InsertReservationReq();
        reservationReq.setChoiceTime(dateStr);
        reservationReq.setGotoTime(time);
        // Only emptiness is checked above, so text that is not an int skips setPeopleNo and the
        // request is still sent.
        try {
            reservationReq.setPeopleNo(Integer.parseInt(peopleCount));
        } catch (Exception e) {
        }

        reservationReq.setPrivateRoom(privateRoom);
        reservationReq.setRemark(demand);
        // resType 2 marks a booking without meals; with at least one product it is 1 and the list
        // goes in as detail.
        if (selectedProducts == null || selectedProducts.size() == 0) {
            reservationReq.setResType(2);
        } else {
            reservationReq.setResType(1);
            reservationReq.setDetail(selectedProducts);
        }
        reservationReq.setMallId(mapId);
        reservationReq.setSex(sex);
        reservationReq.setStoreId(storeId);
        reservationReq.setUserName(contactName);
        reservationReq.setUserPhone(phone);

        showProgressLoading();
        UserOrderApi.getInstance().insertReservation(reservationReq, this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // A logged-in user's account number prefills the phone field, which stays editable.
        if (checkLogin())
            tvPhone.setText(getUser().getAccountNo());

        Bundle arg = getArguments();
        if (arg != null) {
            activity.setTitleText(arg.getString("storeName"));
            storeId = arg.getString("storeId");
            mapId = arg.getString("mapId");
            totalPrice = arg.getDouble("totalPrice");
            selectedProducts = arg.getParcelableArrayList("selectMeals");
            // Same rule as the success page: the meal section shows only for a non-empty list.
            if (selectedProducts != null && selectedProducts.size() > 0) {
                selectMealsLayout.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mealAdapter = new SelectMealDetailAdapter();
                mealAdapter.setData(selectedProducts);
                recyclerView.setAdapter(mealAdapter);
            } else {
                selectMealsLayout.setVisibility(View.GONE);
            }
        }
        tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the typed length over 55, e.g. 12 characters gives 12/55.
                canInput.setText(s.length() + "/55");
            }
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

    private void showTimePicker() {
        // c is the moment the dialog opened; it serves as both the lower bound and the dialog's
        // initial hour and minute.
        final Calendar c = Calendar.getInstance();
        final Date date = new Date();
        c.setTime(date);
        // If no date was chosen yet, the time is checked against today.
        if (calendar == null) {
            //初始化为当前时间
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }
        TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Example: with today as the date and the clock at 14:30, picking 13:00 puts
                // calendar before c, so the field is cleared; any time on a later date passes.
                if (calendar.before(c)) {
                    ToastUtil.showText(getContext(), "请选择有效日期");
                    tvTime.setText("");
                } else {
                    // Zero-pads to two digits, e.g. hour 9 and minute 5 give 09:05.
                    tvTime.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
                }
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        dialog.show();
    }

    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        final Date date = new Date();
        c.setTime(date);
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A fresh instance carries the current time of day and is created after c, so
                // choosing today is not before c and passes; only earlier days are rejected.
                calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                if (calendar.before(c)) {
                    ToastUtil.showText(getContext(), "请选择有效日期");
                    tvDate.setText("");
                } else {
                    // monthOfYear is zero-based, so 8 is shown as 09 and 9 as 10; days below 10
                    // get a leading zero too.
                    tvDate.setText(year + "/" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "/" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.show();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_fill_catering_order;
    }
}
