/*
 * Shows the signed-in user's shopping cart as a list of stores. Loading, selection, pricing and
 * editing are handed to ShoppingCartPresenter, which calls back into the public methods here to
 * redraw. A cached cart response is drawn at once in onInitValue, and onResume or a
 * pull-to-refresh asks the presenter for a fresh list. Changing a row's spec stores that row's
 * cart id, product and positions in fields, then waits for a SelectSpecGroupEvent on the event bus
 * before it changes the cart. Edit mode swaps the checkout bar for a delete bar.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.dialog.SpecGroupDialog;
import com.talretro.app.event.SelectSpecGroupEvent;
import com.talretro.app.fragment.home.IndexHolder;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.talretro.app.holder.CartStoreHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.presenter.ShoppingCartPresenter;
import com.http.network.json.JsonParser;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.ShowCartResp;
import com.work.api.open.model.client.OpenStore;
import com.work.util.CacheUtil;
import com.work.util.NetworkUtils;
import com.work.util.TextStyles;
import com.pelrono.db.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseFragment<ShoppingCartPresenter> {
    /**
     * Last totals given to updateMoney; showNetworkError zeroes the labels but leaves these fields
     * unchanged.
     */
    private double totalMoney;
    private double needPayMoney;
    private double savedMoney;
    HeaderFooterAdapter<OpenStore> adapter;
    /**
     * Public so code outside this class can read it; within this class it is written only by
     * enterEditMode and exitEditMode.
     */
    public boolean editMode;
    /**
     * Row context saved by showSpecDialog and read back in onReceiveSelectSpecGroupEvent, so the
     * later event can be matched to the row that opened the dialog.
     */
    private int groupPosition;
    private int childPosition;
    private int buyNum;
    private String productId;
    private String cartId;
    @BindView(R.id.edit_all)
    TextView editAll;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.check_all)
    CheckBox checkall;
    @BindView(R.id.total_money)
    TextView tvTotalMoney;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.layout_bottom_common)
    LinearLayout layoutBottomCommon;
    @BindView(R.id.deleteall)
    TextView deleteall;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;
    @BindView(R.id.layout_shoppingcart)
    RelativeLayout layoutShoppingcart;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Has no binding annotation; it is created in onInitView and fetched with getRecyclerView
     * after being added to the layout.
     */
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.emptyNetwork)
    View emptyNetwork;
    @BindView(R.id.need_pay_money)
    TextView tvNeedPayMoney;
    @BindView(R.id.saved_money)
    TextView tvSavedMoney;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_shoppingcart;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The cache key is this class's simple name; a non-empty entry is parsed and drawn
        // straight away, so the cart appears before the network reply.
        String cache = CacheUtil.getString(ShoppingCartFragment.class.getSimpleName());
        if (TextUtils.isEmpty(cache)) {
            showProgressLoading(true);
        } else {
            try {
            ShowCartResp resp = JsonParser.getInstance().fromJson(cache, ShowCartResp.class);
            presenter.dealShowCartResp(resp);
            } catch (IOException e) {
                // A cache that no longer parses is skipped; the spinner waits for onResume's fetch.
                showProgressLoading(true);
            }
        }
        // Registration lets onReceiveSelectSpecGroupEvent receive spec choices posted on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.onFragmentInit();
        // The back arrow shows only when the arguments hold a non-empty "from" string; a missing
        // bundle or an empty value hides it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String from = bundle.getString("from");
            if (!TextUtils.isEmpty(from)) {
                back.setVisibility(View.VISIBLE);
            } else {
                back.setVisibility(View.GONE);
            }
        } else {
            back.setVisibility(View.GONE);
        }
        // The list is added in code, placed below the top bar and above the bottom bar so it fills
        // the space between them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.layout_top);
        lp.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
        layoutShoppingcart.addView(newRecyclerView(), lp);
        recyclerView = getRecyclerView();
        // Each store becomes one CartStoreHolder, and this fragment is passed to the holder.
        adapter = new HeaderFooterAdapter<OpenStore>(this) {

            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup viewGroup, int position) {
                View contentView = LayoutInflater.from(ShoppingCartFragment.this.getContext()).inflate(R.layout.item_cart_store, null);
                return new CartStoreHolder(contentView, ShoppingCartFragment.this);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Saves the cart id, product id, buy count and group and child positions before showing the
     * dialog; the "shoppingcart" tag passed to the dialog is what onReceiveSelectSpecGroupEvent
     * checks for.
     */
    public void showSpecDialog(GetProductDetailsResp resp, String cartId, String specGroup, int buyNum, int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.buyNum = buyNum;
        this.cartId = cartId;
        this.productId = resp.getProductId();
        SpecGroupDialog dialog = new SpecGroupDialog(getContext(), resp, "shoppingcart");
        dialog.setBuyNum(buyNum);
        dialog.setSpecGroupId(specGroup);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSelectSpecGroupEvent(SelectSpecGroupEvent event) {
        // Two filters apply: the event must carry the "shoppingcart" tag and the product id saved
        // by showSpecDialog. Before any dialog has opened, productId is null and every event is
        // dropped; a match sends the new count and spec together with the saved row positions.
        if ("shoppingcart".equals(event.getUseWhere())) {
            if (productId != null && productId.equals(event.getProductId())) {
                presenter.modifyCart(cartId, event.getBuyNum(), event.getSpecGroupId(), true, groupPosition, childPosition);
            }
        }
    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed out means no fetch: the empty-cart layout shows when online and the error view
        // when offline, and the spinner that onInitValue may have started is stopped.
        if (checkLogin()) {
            presenter.getCartList();
        } else {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                setEmptyLayout(R.layout.empty_car);
            } else {
                showNetworkError();
            }
            dismissProgress();
        }
    }

    @Override
    @OnClick({R.id.edit_all, R.id.check_all, R.id.commit, R.id.deleteall, R.id.back, R.id.emptyNetwork})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_all:
                presenter.performModifyAll(editAll);
                break;
            case R.id.check_all:
                presenter.performCheckAll(checkall);
                break;
            case R.id.commit:
                presenter.perforomCommit();
                break;
            case R.id.deleteall:
                presenter.deleteAll();
                break;
            case R.id.back:
                activity.onBackPressed();
                break;
            case R.id.emptyNetwork:
                // A retry from the error view fetches only when promptLogin returns true.
                if (promptLogin(BaseActivity.LoginTips.dialog)) {
                    showProgressLoading();
                    presenter.getCartList();
                }
                break;
        }
    }

    /**
     * Replaces the whole list: it hides the error view, shows the refresh container and stops the
     * spinner, then clears the old rows before adding the new stores.
     */
    public void showStores(List<OpenStore> stores) {
        emptyNetwork.setVisibility(View.GONE);
        getPullToRefreshView().setVisibility(View.VISIBLE);
        dismissProgress();
        adapter.clearData();
        setEmptyLayout(R.layout.empty_car);
        adapter.addData(stores);
    }

    /**
     * Saves the new item count on the stored user record, then posts an IndexHolder carrying the
     * same count on the event bus.
     */
    public void updateCartCount(int count) {
        User user = getUser();
        user.setShoppingCart(count);
        getUserDao().update(user);
        IndexHolder event = new IndexHolder(count);
        EventBus.getDefault().post(event);
    }

    /**
     * Keeps the three amounts and shows each one through TextStyles.priceSpan in its own label.
     */
    public void updateMoney(double totalMoney, double needPayMoney, double save) {
        this.totalMoney = totalMoney;
        this.needPayMoney = needPayMoney;
        this.savedMoney = save;
        tvTotalMoney.setText(TextStyles.priceSpan(totalMoney, tvTotalMoney));
        tvNeedPayMoney.setText(TextStyles.priceSpan(needPayMoney, tvNeedPayMoney));
        tvSavedMoney.setText(TextStyles.priceSpan(save, tvSavedMoney));
    }

    /**
     * Builds the bundle for FillOrderFragment with shopType 2, the two amounts and the presenter's
     * selected stores.
     */
    public void openFillOrder(double totalMoney, double savedMoney, ArrayList<OpenStore> storeList) {
        Bundle bundle = new Bundle();
        bundle.putInt("shopType", 2);
        bundle.putDouble("totalMoney", totalMoney);
        bundle.putDouble("savedMoney", savedMoney);
        bundle.putParcelableArrayList("storeList", presenter.getSelectedStoreList());
        openPage(FillOrderFragment.class, bundle);
    }

    public void removeStore(int position) {
        adapter.removeItem(position);
    }

    /**
     * Only pull-to-refresh is used; loading more on scroll is switched off.
     */
    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        presenter.getCartList();
    }

    /**
     * Hides the list and shows the tappable error view, zeroing the three money labels.
     */
    public void showNetworkError() {
        getPullToRefreshView().setVisibility(View.GONE);
        emptyNetwork.setVisibility(View.VISIBLE);
        tvTotalMoney.setText(TextStyles.priceSpan(0.0, tvTotalMoney));
        tvNeedPayMoney.setText(TextStyles.priceSpan(0.0, tvNeedPayMoney));
        tvSavedMoney.setText(TextStyles.priceSpan(0.0, tvSavedMoney));
    }

    /**
     * Redraws every row after the presenter has changed store data in place.
     */
    public void refreshStores() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the checkout bar for the delete bar and changes the edit button's label; exitEditMode
     * undoes each of these steps.
     */
    public void enterEditMode() {
        editAll.setText("完成");
        editMode = true;
        layoutBottomCommon.setVisibility(View.GONE);
        layoutDelete.setVisibility(View.VISIBLE);
    }

    public void exitEditMode() {
        editAll.setText("编辑");
        editMode = false;
        layoutBottomCommon.setVisibility(View.VISIBLE);
        layoutDelete.setVisibility(View.GONE);
    }

    /**
     * Calling setChecked in code does not fire the click listener, so this does not call
     * performCheckAll again.
     */
    public void checkAllItems() {
        checkall.setChecked(true);
    }

    public void uncheckAllItems() {
        checkall.setChecked(false);
    }

    /**
     * The whole bottom bar and the edit button are shown or hidden together.
     */
    public void showBottomBar() {
        layoutBottom.setVisibility(View.VISIBLE);
        editAll.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        layoutBottom.setVisibility(View.GONE);
        editAll.setVisibility(View.GONE);
    }
}
