/*
 * Shows the confirmation page after a reservation is accepted, filled entirely from the argument
 * bundle that FillCateringOrderFragment passes on: mealNo and orderInfo added on success, plus
 * storeName and selectMeals carried over from that fragment's own arguments.
 */
package com.talretro.app.fragment.catering;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.SelectMealDetailAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.StateButton;
import com.work.api.open.model.InsertReservationReq;

import java.util.List;

/**
 * 提交成功
 */
public class CateringSuccessFragment extends BaseFragment {
    @BindView(R.id.backToMain)
    StateButton backToMain;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPeopleCount)
    TextView tvPeopleCount;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @BindView(R.id.selectMeals)
    RecyclerView recyclerView;
    @BindView(R.id.selectMealsLayout)
    LinearLayout selectMealsLayout;
    @BindView(R.id.tvMealNo)
    TextView tvMealNo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;

    /**
     * Wired by the generated binder, which forwards clicks on backToMain here; finishing the host
     * activity closes the confirmation page.
     */
    @Override
    @OnClick(R.id.backToMain)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backToMain:
                activity.finish();
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_catering_success;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitleText("提交成功");
        Bundle arg = getArguments();
        // With no arguments the page keeps its layout defaults; when arguments are present,
        // orderInfo is read without a null check, so the bundle must carry it.
        if (arg != null) {
            tvMealNo.setText("您的排号: " + arg.getString("mealNo") + ", 请准时到达");
            tvStoreName.setText(arg.getString("storeName"));
            InsertReservationReq request = arg.getParcelable("orderInfo");
            tvTime.setText(request.getChoiceTime() + " " + request.getGotoTime());
            // privateRoom 0 shows 大厅 and any other value 包间, matching the order form, which writes
            // 1 when radioYes is checked.
            tvPeopleCount.setText(request.getPeopleNo() + "人 | " + (request.getPrivateRoom() == 0 ? "大厅" : "包间"));
            // sex 0 shows 女士 and anything else 先生; the form writes 1 for radioM, so a contact
            // marked with radioM shows 先生.
            tvContactName.setText(request.getUserName() + " (" + (request.getSex() == 0 ? "女士" : "先生") + ")");
            tvPhone.setText(request.getUserPhone());
            tvRemark.setText(request.getRemark());

            // The meal section is shown only when at least one item arrived and is hidden
            // otherwise, as for a booking made without meals.
            List list = arg.getParcelableArrayList("selectMeals");
            if (list != null && list.size() > 0) {
                selectMealsLayout.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                SelectMealDetailAdapter mealAdapter = new SelectMealDetailAdapter();
                mealAdapter.setData(list);
                recyclerView.setAdapter(mealAdapter);
            } else {
                selectMealsLayout.setVisibility(View.GONE);
            }
        }
    }
}
