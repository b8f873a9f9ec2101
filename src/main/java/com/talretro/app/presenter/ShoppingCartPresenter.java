/*
 * Runs the shopping cart screen, sending show, check, update, delete and product-detail requests
 * through the API singletons with itself as the callback. onResponse routes each reply by its
 * response type. The server's store list is kept in stores and changed in place by checkbox,
 * quantity and delete actions. recalculatePrices then rebuilds selectedStoreList, the activity
 * groups and the three price totals from the checked items and pushes them to the fragment. Extra
 * arguments given to an API call are read back in handlers as position params, so their order at
 * the call must match the order of those reads.
 */
package com.talretro.app.presenter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.talretro.app.activity.BaseActivity;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.home.IndexHolder;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.CheckProductCartReq;
import com.work.api.open.model.CheckProductCartResp;
import com.work.api.open.model.DeleteProductCartReq;
import com.work.api.open.model.DeleteProductCartResp;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.ShowCartReq;
import com.work.api.open.model.ShowCartResp;
import com.work.api.open.model.UpdateProductCartReq;
import com.work.api.open.model.UpdateProductCartResp;
import com.work.api.open.model.client.OpenActivity;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;
import com.work.util.CacheUtil;
import com.work.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartFragment> {

	// 购物车所有店铺
	ArrayList<OpenStore> stores;
	// 所有选中项
	ArrayList<OpenStore> selectedStoreList = new ArrayList<OpenStore>();

	// all activity map
	private Map<String, List<OpenStoreSelect>> activityMap = new HashMap<>();

	// current price
	private double allPrice;
	// need pay price
	private double needPayPrice;
	// saved price
	private double savedPrice;

	public ShoppingCartPresenter(ShoppingCartFragment fragment) {
		super(fragment);
	}

	/**
	 * Progress is dismissed before branching, so every reply, success or failure, clears the
	 * loading indicator. A failure zeroes allPrice, which makes perforomCommit refuse to open the
	 * order until prices are recalculated.
	 */
	@Override
	protected void onResponse(RequestWork request, ResponseWork response,
							  ShoppingCartFragment fragment) {
		fragment.dismissProgress();
		if (response.isSuccess()) {

			if (response instanceof ShowCartResp) {
				dealShowCartResp(response);

				// Stores the whole cart reply as JSON under the fragment's simple class name.
				CacheUtil.put(ShoppingCartFragment.class.getSimpleName(), JsonParser.getInstance().toJson(response));

			} else if (response instanceof DeleteProductCartResp) {

				// Posts the user's cart count minus one for listeners, since one delete reply is
				// counted as one fewer item.
				EventBus.getDefault().post(new IndexHolder(fragment.getUser().getShoppingCart()-1));

				removeDeletedSelect(response);

			} else if (response instanceof CheckProductCartResp) {

				// 选中状态已在本地更新

			} else if (response instanceof UpdateProductCartResp) {

				handleUpdateCartResp(response);

			} else if (response instanceof GetProductDetailsResp) {

				handleProductDetailsResp(response);
			}

		} else {
			fragment.dismissProgress();

			fragment.showNetworkError();

			allPrice = 0;

		}
	}

	/**
	 * Derives each store's checked flag from its items, then the select-all box from the stores. A
	 * store with no items counts as checked, because 0 checked equals size 0. An empty store list
	 * also ends in checkAllItems.
	 */
	private void updateCheckedState() {
		// 遍历判断是否全部选中
		int checkedStore = 0;
		if(stores != null){
			for (OpenStore openStore : stores) {
				List<OpenStoreSelect> selects = openStore.getSelects();
				int checkedCount = 0;
				for (OpenStoreSelect openStoreSelect : selects) {
					if(openStoreSelect.isChecked()){
						checkedCount ++;
					}
				}
				if(checkedCount == selects.size()){
					openStore.setChecked(true);
				}else{
					openStore.setChecked(false);
				}

				if (openStore.isChecked()) {
					checkedStore++;
				}
			}
			if (checkedStore == stores.size()) {

				fragment.checkAllItems();

			} else {

				fragment.uncheckAllItems();
			}

			fragment.refreshStores();
		}

	}

	/**
	 * Position params 0 and 1 are the store and item indices passed by removeCart. A store index
	 * of -1, passed by deleteAll, asks the fragment to refresh everything instead of patching the
	 * list.
	 */
	private void removeDeletedSelect(ResponseWork response) {
		Integer storeIndex = (Integer) response.getPositionParams(0);
		if (storeIndex == -1) {
			fragment.triggerRefresh();
		} else {
			int itemIndex = (Integer) response.getPositionParams(1);
			OpenStore store = stores.get(storeIndex);
			store.getSelects().remove(itemIndex);

			if (store.getSelects().size() == 0) {
				// Casting to int selects List.remove(int index); passing the Integer would call
				// remove(Object) and look for an equal element instead.
				stores.remove((int) storeIndex);
				fragment.removeStore(storeIndex);
			}

			// After the last store is removed, the bottom bar hides and the empty list is shown,
			// and prices are not recalculated.
			if (stores.size() == 0) {
				fragment.hideBottomBar();
				fragment.showStores(stores);

			} else {
				recalculatePrices();
			}
		}
	}

	/**
	 * Totals are rebuilt from scratch on every call: bd sums unit price times quantity of each
	 * checked item, and needSave sums the discounts. Types 3 and 4 are priced per item straight
	 * away. Types 1 and 2 are grouped by activity id and priced after the loop over the group
	 * total. Only stores with at least one checked item enter selectedStoreList.
	 */
	private void recalculatePrices() {
		// 再遍历求选中项金额
		selectedStoreList.clear();

		updateCheckedState();

		activityMap.clear();
		allPrice = 0;
		needPayPrice = 0;
		savedPrice = 0;
		// Both accumulators start at zero, because allPrice was reset just above.
		BigDecimal bd = new BigDecimal(Double.toString(allPrice));
		BigDecimal needSave = new BigDecimal(Double.toString(allPrice));
		if (stores != null) {
			for (OpenStore store : stores) {
				List<OpenStoreSelect> selects = store.getSelects();

				OpenStore selectedStore = new OpenStore();
				selectedStore.setStoreId(store.getStoreId());
				selectedStore.setStoreName(store.getStoreName());
				ArrayList<OpenStoreSelect> list = new ArrayList<OpenStoreSelect>();
				for (OpenStoreSelect openStoreSelect : selects) {

					// 如果被选中，则将其添加到selectedStore中
					if (openStoreSelect.isChecked()) {
						list.add(openStoreSelect);

						// 判断是否有活动
						List<OpenActivity> acts = openStoreSelect.getActs();
						// Only the first activity decides the type and the grouping key, and the
						// same list holds the item's tiers.
						if (acts != null && acts.size() > 0) {
							// 有活动，则判断是哪一种活动
							String activityId = acts.get(0).getActivityId();
							int acType = acts.get(0).getAcType();

							switch (acType) {
							case 1:
							case 2:
								// 满折类、满减类都存入activityMap中，等待统计

								List<OpenStoreSelect> selectList = activityMap
										.get(activityId);
								if (selectList == null) {
									selectList = new ArrayList<OpenStoreSelect>();
									activityMap.put(activityId, selectList);
								}
								openStoreSelect.setActivityType(acType);
								if (!selectList.contains(openStoreSelect)) {
									selectList.add(openStoreSelect);
								}
								break;
							case 3:
							case 4:
								// 多买类满足最低条件，则立刻保存他的优惠金额
								double maxZekou = 0;
								int maxBuy = 0;
								// Picks the tier with the largest buy that the quantity still
								// meets. With tiers buy 2 and buy 3 and a quantity of 3, buy 3 is
								// chosen and its zekou and activity id are kept. A quantity of 1
								// meets no tier, so maxZekou stays 0 and nothing is saved.
								for (OpenActivity act : acts) {
									int buy = Integer.parseInt(act.getBuy());
									if (buy <= openStoreSelect.getSelectNum()
											&& buy > (maxBuy)) {
										openStoreSelect.setActivityId(act
												.getActivityId());
										maxZekou = Double.parseDouble(act
												.getZekou());
										maxBuy = buy;
									}
								}

								// Type 3 treats zekou as a rate out of ten. Unit price 50 times
								// quantity 2 is 100, and zekou 8 saves 100 × (1 − 0.8) = 20. Type
								// 4 adds zekou as a flat amount.
								if (maxZekou > 0 && acType == 3) {
									// 计算出该选中项优惠多少元
									BigDecimal productPrice = BigDecimal
											.valueOf(openStoreSelect.getUnitPrice())
											.multiply(
													BigDecimal.valueOf(openStoreSelect
															.getSelectNum()));
									BigDecimal discountPrice = productPrice
											.multiply(BigDecimal
													.valueOf(1 - (maxZekou / 10)));
									needSave = needSave.add(discountPrice);
								} else if (maxZekou > 0 && acType == 4) {
									needSave = needSave.add(BigDecimal
											.valueOf(maxZekou));
								}

								break;

							default:
								break;
							}
						}

						bd = bd.add((BigDecimal.valueOf(openStoreSelect
								.getUnitPrice()).multiply(BigDecimal
								.valueOf(openStoreSelect.getSelectNum()))));

					}
				}
				if (list.size() > 0) {
					selectedStore.setSelects(list);
					selectedStoreList.add(selectedStore);
				}
			}

			// iterate Map，判断activity的折扣类型，并作相应处理
			if (activityMap.size() > 0) {
				// Each group is priced on the combined total of its items, using the first item's
				// tiers and type. With tiers man 100 and man 200 and a group total of 150, the man
				// 100 tier wins.
				for (String key : activityMap.keySet()) {
					List<OpenStoreSelect> selectList = activityMap.get(key);
					if (selectList != null && selectList.size() > 0) {

						List<OpenActivity> acts = selectList.get(0).getActs();
						int activityType = selectList.get(0).getActivityType();

						// 初始化已有金额为0
						BigDecimal totalPrice = BigDecimal.ZERO;
						for (OpenStoreSelect openStoreSelect : selectList) {
							totalPrice = totalPrice
									.add(BigDecimal.valueOf(openStoreSelect
											.getUnitPrice())
											.multiply(BigDecimal
													.valueOf(openStoreSelect
															.getSelectNum())));
						}

						double maxZekou = 0;
						double maxMan = 0;
						if (acts != null && acts.size() > 0) {
							for (OpenActivity act : acts) {
								double man = Double.parseDouble(act.getMan());
								if (man <= totalPrice.doubleValue()
										&& man > maxMan) {
									// The key variable is reused to hold the winning tier's
									// activity id, and every item in the group is stamped with it.
									// If no tier qualifies, the items get the map key.
									key = act.getActivityId();
									maxZekou = Double.parseDouble(act
											.getZekou());
									maxMan = man;
								}
							}

							// 统一设置activityID
							for (OpenStoreSelect openStoreSelect : selectList) {
								openStoreSelect.setActivityId(key);
							}
						}

						if (maxZekou > 0) {
							switch (activityType) {
							case 1:
								// 满折类最大优惠
								needSave = needSave.add(totalPrice
										.multiply(BigDecimal
												.valueOf(1 - (maxZekou / 10))));

								break;
							case 2:
								// 满减类最大优惠
								needSave = needSave
										.add(BigDecimal.valueOf(maxZekou));
								break;

							default:
								break;
							}
						}
					}
				}
			}
		}

		allPrice = bd.doubleValue();
		// The amount to pay is the full total minus the summed savings, computed in BigDecimal
		// before converting to double.
		needPayPrice = bd.subtract(needSave).doubleValue();
		savedPrice = needSave.doubleValue();

		fragment.updateMoney(allPrice, needPayPrice, savedPrice);
	}

	/**
	 * Params 0–4 are the tagInStore, position, count, specId and hasSpec values passed by
	 * modifyCart. When the last one is true the whole cart is reloaded; otherwise only that item's
	 * quantity and spec are patched locally and prices recomputed.
	 */
	private void handleUpdateCartResp(ResponseWork response) {
		// 更新当前位置的购物车数据
		boolean isFromEdit = (Boolean) response.getPositionParams(4);
		if (!isFromEdit) {
			final int tagInStore = (Integer)response.getPositionParams(0);
			final int position = (Integer)response.getPositionParams(1);
			final int count = (Integer)response.getPositionParams(2);
			final String specId = (String) response.getPositionParams(3);

			OpenStoreSelect select = stores.get(tagInStore).getSelects().get(position);
			select.setSelectNum(count);
			select.setSpecgroupId(specId);
			fragment.refreshStores();
			recalculatePrices();
		} else {
			getCartList();
		}
	}

	/**
	 * Params 0–4 are the title, picture URL, store index, item index and count passed by
	 * getProductDetail, handed to the spec dialog along with the detail reply.
	 */
	private void handleProductDetailsResp(ResponseWork response) {
		GetProductDetailsResp resp = (GetProductDetailsResp) response;
		final String productName = (String) resp.getPositionParams(0);
		final String thumbImg = (String) resp.getPositionParams(1);
		final int tagInStore = (Integer) resp.getPositionParams(2);
		final int position = (Integer) resp.getPositionParams(3);
		final int count = (Integer) resp.getPositionParams(4);

		fragment.showSpecDialog(resp, productName, thumbImg, tagInStore, position, count);
	}

	/**
	 * Without a login, no request is sent and the login fragment is shown instead.
	 */
	public void getCartList() {
		BaseActivity activity = (BaseActivity) fragment.activity;
		if(activity.checkLogin(BaseActivity.LoginTips.dialog)){
			ShowCartReq req = new ShowCartReq();
			req.setToken(fragment.getToken3());
			UserOrderApi.getInstance().showCart(req, this);
		}else{
			fragment.activity.showFragment(fragment.activity.getLoginFragment());
		}
	}

	/**
	 * Replaces stores with the server's list, leaves edit mode and recalculates prices only when
	 * there is at least one store. productCount is the number of items across all stores, so it
	 * stays 0 for an empty or null cart.
	 */
	public void dealShowCartResp(ResponseWork response) {
		ShowCartResp showCartResp = (ShowCartResp) response;

		stores = showCartResp.getStores();

		fragment.exitEditMode();

		int productCount = 0;
		if (stores != null && stores.size() > 0) {
			recalculatePrices();

			for (OpenStore store : stores) {
				List<OpenStoreSelect> selects = store.getSelects();
				if (selects != null) {
					productCount += selects.size();
				}
			}

			fragment.showBottomBar();

		} else {
			fragment.hideBottomBar();
		}

		fragment.updateCartCount(productCount);
		fragment.showStores(stores);
	}

	/**
	 * The select-all request is sent and prices are recalculated locally right away, without
	 * waiting for the reply; the CheckProductCartResp branch does nothing.
	 */
	public void checkAll(boolean isCheck) {
		BaseActivity activity = (BaseActivity) fragment.activity;
		if(activity.checkLogin(BaseActivity.LoginTips.dialog)){
			fragment.showProgressLoading();
			CheckProductCartReq req = new CheckProductCartReq();
			req.setToken(fragment.getToken3());
			req.setSelectAll(isCheck);
			UserOrderApi.getInstance().checkProductCart(req, this);

			recalculatePrices();
		}
	}

	public void checkCart(Boolean isCheck, String id) {
		BaseActivity activity = (BaseActivity) fragment.activity;
		if(activity.checkLogin(BaseActivity.LoginTips.dialog)){
			fragment.showProgressLoading();
			CheckProductCartReq req = new CheckProductCartReq();
			req.setToken(fragment.getToken3());
			req.setChecked(isCheck);
			req.setIds(id);
			UserOrderApi.getInstance().checkProductCart(req, this);

			recalculatePrices();
		}
	}

	/**
	 * checkAll runs before the local flags are set, so prices are recalculated again here after
	 * every store and item takes the box's state.
	 */
	public void performCheckAll(CheckBox checkBox) {
		boolean checked = checkBox.isChecked();

		checkAll(checked);

		if (stores != null) {
			for (OpenStore store : stores) {
				store.setChecked(checked);
				for (OpenStoreSelect select : store.getSelects()) {
					select.setChecked(checked);
				}
			}
		}
		recalculatePrices();
		fragment.refreshStores();
	}

	public void performModifyAll(TextView textView) {
		boolean isModify = true;
		// When the button shows the finish label, edit mode ends and modify flags are cleared; any
		// other text enters edit mode and sets them.
		if ("完成".equals(textView.getText())) {
			isModify = false;
			fragment.exitEditMode();
		} else {
			fragment.enterEditMode();
		}

		if (stores != null) {
			for (OpenStore store : stores) {
				store.setModify(isModify);
				for (OpenStoreSelect storeSelect : store.getSelects()) {
					storeSelect.setModify(isModify);
				}
			}
		}

		fragment.refreshStores();
	}

	/**
	 * The five trailing arguments to updateProductCart are what handleUpdateCartResp reads back.
	 * hasSpec decides whether specId is sent as the replacement spec or as the current spec.
	 */
	public void modifyCart(final String id, final int count, String specId, boolean hasSpec,
						   final int tagInStore, final int position) {
		BaseActivity activity = (BaseActivity) fragment.activity;
		if(activity.checkLogin(BaseActivity.LoginTips.dialog)){
			fragment.showProgressLoading();
			UpdateProductCartReq req = new UpdateProductCartReq();
			req.setToken(fragment.getToken3());
			req.setId(id);
			req.setIncrement(false);
			req.setSelectNum(count);
			if (hasSpec) {
				req.setReplaceSpecgroupId(specId);
			}else{
				req.setSpecgroupId(specId);
			}
			UserOrderApi.getInstance().updateProductCart(req, this,
					tagInStore,
					position,
					count,
					specId,
					hasSpec);
		}
	}

	public void performCheckStore(CheckBox checkBox, int tag) {
		final boolean checked = checkBox.isChecked();

		if (stores != null) {
			OpenStore store = stores.get(tag);
			store.setChecked(checked);
			// Joins the store's item ids with commas, adding a comma before every id but the
			// first: ids 11 and 12 give "11,12".
			StringBuffer idBuffer = new StringBuffer();
			int i = 0;
			for (OpenStoreSelect select : store.getSelects()) {
				select.setChecked(checked);
				if (i++ != 0) {
					idBuffer.append(",");
				}
				idBuffer.append(select.getId());
			}
			checkCart(checked, idBuffer.toString());
		}

		recalculatePrices();
		fragment.refreshStores();
	}

	public void removeCart(int tagInStore, int position) {
		BaseActivity activity = (BaseActivity) fragment.activity;
		if(activity.checkLogin(BaseActivity.LoginTips.dialog)){
			fragment.showProgressLoading();
			// The item is looked up before the request so its id and spec id are sent; the indices
			// travel with the request for removeDeletedSelect.
			OpenStoreSelect select = stores.get(tagInStore).getSelects().get(position);
			DeleteProductCartReq req = new DeleteProductCartReq();
			req.setToken(fragment.getToken3());
			req.setIds(select.getId());
			req.setSpecgroupIds(select.getSpecgroupId());
			UserOrderApi.getInstance().deleteProductCart(req, this, tagInStore, position);
		}
	}

	/**
	 * Checked item ids and spec ids are joined in parallel, so the nth id pairs with the nth spec
	 * id. Store index -1 makes the success handler refresh the whole cart.
	 */
	public void deleteAll() {
		StringBuffer cartBuffer = new StringBuffer();
		StringBuffer specBuffer = new StringBuffer();
		int i = 0;
		for (OpenStore store : stores) {
			for (OpenStoreSelect select : store.getSelects()) {
				if (select.isChecked()) {
					if (i!=0) {
						cartBuffer.append(",");
						specBuffer.append(",");
					}
					cartBuffer.append(select.getId());
					specBuffer.append(select.getSpecgroupId());
					i++;
				}
			}
		}

		DeleteProductCartReq req = new DeleteProductCartReq();
		req.setSpecgroupIds(specBuffer.toString());
		req.setToken(fragment.getToken3());
		req.setIds(cartBuffer.toString());
		UserOrderApi.getInstance().deleteProductCart(req, this, -1);
	}

	public void perforomCommit() {
		// Commit requires a positive full price; selectedStoreList is the one rebuilt by the last
		// recalculatePrices.
		if (allPrice > 0) {
			fragment.openFillOrder(allPrice, savedPrice, selectedStoreList);
		} else {
			ToastUtil.showText(fragment.getContext(), "您还没有选中任何商品");
		}
	}

	public void getProductDetail(String productId, String productTitle,
			String picUrl, final int tagInStore, final int position, final int count) {
		fragment.showProgressLoading();
		GetProductDetailsReq req = new GetProductDetailsReq();
		req.setProductId(productId);
		StoreProductApi.getInstance().getProductDetails(req, this,
				productTitle, picUrl, tagInStore, position, count);
	}

	/**
	 * Returns the field itself, which each recalculatePrices clears and refills.
	 */
	public ArrayList<OpenStore> getSelectedStoreList() {
		return selectedStoreList;
	}
}
