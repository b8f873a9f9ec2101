/*
 * Shows the saved addresses in a pull-to-refresh list and lets the user open a page to add one.
 * When the fragment is opened with type "select", tapping a row returns that address instead. The
 * first load and each pull-down call the presenter's refreshAddressList, and load-more calls
 * getAddressList. showAddresses, appendAddresses, markDefaultAddress and updateAddress are the
 * entry points that change the adapter built in onInitView. The fragment is registered on the
 * EventBus in onInitView and unregistered in onDestroy, and each OpenAddress event goes straight
 * to the presenter.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.AddressManageAdapter;
import com.talretro.app.presenter.AddressManagePresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.DefaultAddressResp;
import com.work.api.open.model.client.OpenAddress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//地址管理

public class AddressManageFragment extends BaseFragment<AddressManagePresenter> {


    @BindView(R.id.address_add)
    LinearLayout addressAdd;
    @BindView(R.id.address_manage)
    RelativeLayout addressManage;
    /**
     * Not bound by ButterKnife. It is assigned in onInitView to the list created by
     * newRecyclerView.
     */
    RecyclerView recyclerView;
    /**
     * Created empty in onInitView. The update methods below use it directly, so they must not run
     * before onInitView.
     */
    AddressManageAdapter adapter;

    /**
     * Moves the selection and redraws every row, so that the row that was selected before is
     * repainted too.
     */
    public void markDefaultAddress(int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces one row's data and makes that row the selected one. Only this row is redrawn, so a
     * row that was selected before is not repainted here.
     */
    public void updateAddress(int position, OpenAddress openAddress) {
        adapter.setSelectedPosition(position);
        adapter.setData(position,openAddress);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        presenter.refreshAddressList();
    }

    /**
     * Replaces the whole list with result, or leaves it empty when result is null. The
     * empty-address layout is set before the adapter is filled.
     */
    public void showAddresses(List<OpenAddress> result) {
        setEmptyLayout(R.layout.empty_address);
        adapter.clearData();
        if (result != null) adapter.addData(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getAddressList();
    }

    /**
     * Adds another page after the existing rows without clearing them.
     */
    public void appendAddresses(List<OpenAddress> result) {
        adapter.addData(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick(R.id.address_add)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add:
                open(new AddressAddFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_addressmanage;
    }

    /**
     * Runs on the main thread for any OpenAddress posted on the default EventBus while this
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(OpenAddress result) {
        presenter.onDataSynEvent(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInitView, so the bus no longer delivers to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The first load shows a progress indicator and asks for the list from the start.
        showProgressLoading();
        presenter.refreshAddressList();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // ABOVE keeps the list from covering the add button.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ABOVE, R.id.address_add);
        addressManage.addView(newRecyclerView(), param);
        recyclerView = getRecyclerView();
        adapter = new AddressManageAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        PullToRefreshBase pullToRefreshBase = getPullToRefreshView();
        pullToRefreshBase.setBackgroundResource(R.color.bg_content);
        // A row click listener is set only in select mode; in any other mode rows get no click
        // listener here.
        if (getArguments() != null && "select".equals(getArguments().getString("type"))) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
                    OpenAddress openAddress = (OpenAddress) itemAdapter.getData().get(position);
                    // Copies each field of the tapped address into a DefaultAddressResp, posts it
                    // on the default EventBus for any subscriber, and then goes back.
                    DefaultAddressResp addressResp = new DefaultAddressResp();
                    addressResp.setConsignee(openAddress.getConsignee());
                    addressResp.setPostCode(openAddress.getPost_code());
                    addressResp.setAddressId(openAddress.getAddress_id());
                    addressResp.setDetailAddress(openAddress.getDetail_address());
                    addressResp.setPhoneNumber(openAddress.getPhone_number());
                    addressResp.setAreaName(openAddress.getAreaName());
                    EventBus.getDefault().post(addressResp);
                    getRoot().onBackPressed();
                }
            });
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar is reset on every resume: it shows this title and hides the right-hand
        // action.
        activity.setTitleText("地址管理");
        activity.showTitleBar();
        activity.hideTitleRight();
    }
}
