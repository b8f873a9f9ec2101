/*
 * Lists the user's orders for one tab ("全部", "待付款", "待发货", "待收货" or "待评价"), taken from the "TYPE"
 * argument and mapped to a status filter sent with each paged request. Row actions from
 * OrderListAdapter go through one OrderActionListener switch to dialogs, the presenter or other
 * pages. Every presenter reply arrives in onResult, which tells the replies apart by response
 * type. The fragment registers with EventBus in onInitView and unregisters in onDestroy. A
 * LogoutEvent, which the fragment itself posts after a receipt is confirmed, reloads the list.
 */
package com.talretro.app.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.talretro.app.R;
import com.talretro.app.adapter.OrderListAdapter;
import com.talretro.app.dialog.PayDialog;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.fragment.order.OrderActionListener;
import com.talretro.app.fragment.order.OrderDetailFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.OrderListPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.CancelOrderResp;
import com.work.api.open.model.ConfirmReceiptResp;
import com.work.api.open.model.DeleteOrderResp;
import com.work.api.open.model.DeliverGoodsResp;
import com.work.api.open.model.OrderListReq;
import com.work.api.open.model.OrderListResp;
import com.work.api.open.model.client.OpenOrder;
import com.work.api.open.model.client.OpenOrderDetail;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有订单列表，待付款，待收货 都有别
 * <p>
 */
public class OrderListFragment extends BaseFragment<OrderListPresenter> {

	private OrderListAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * Built once in onInitValue and reused for every payment; showPayDialog fills in the order
	 * code and amount each time it is shown.
	 */
	private PayDialog payDialog;

	// 类型，(全部，待付款，待发货，待收货，待评价)
	private String type = "全部";

	// 订单状态筛选，全部时为 null
	private Integer status;

	/**
	 * The 1-based page last requested. Refreshes and activity result code 0 reset it to 1,
	 * load-more raises it, and a failed order-list request steps it back.
	 */
	private int page = 1;

	/**
	 * 根据type来决定加载不同类型订单
	 */
	private void initTypeToData() {
		// For example, "待收货" sets status to 3, while "全部" or any unlisted text leaves status null,
		// so requests carry no filter.
		if (!type.equals("全部")) {
			if (type.equals("待付款")) {
				status = 1;
			} else if (type.equals("待发货")) {
				status = 2;
			} else if (type.equals("待收货")) {
				status = 3;
			} else if (type.equals("待评价")) {
				status = 4;
			}
		}
	}

	/**
	 * 确认收货
	 *
	 * @param orderCode 订单号
	 */
	private void confirmReceipt(String orderCode) {
		// A successful confirmation is answered in onResult by posting a LogoutEvent, which
		// refreshes this list.
		showProgressLoading();
		presenter.confirmReceipt(orderCode);
	}

	/**
	 * 取消订单示意对话框
	 *
	 * @param orderCode 订单号
	 *
	 * @param position 当前修改的位置
	 */
	private void showCancelOrderDialog(final String orderCode, final int position) {
		ActionSheetDialog dialog = new ActionSheetDialog();
		dialog.setMessage("是否取消订单？");
		// The first button only closes the dialog. The second asks the presenter to cancel and
		// passes position along, so onResult can remove that row.
		showDialog(dialog).setOnBtnClickL(new OnBtnClickL[] {
			new OnBtnClickL() {

				@Override
				public void onBtnClick() {
					dismissDialog();
				}
			}, new OnBtnClickL() {

				@Override
				public void onBtnClick() {
					showProgressLoading();
					presenter.cancelOrder(getToken3(), orderCode, position);
					dismissDialog();
				}
			}
		});
	}

	/**
	 * 显示选择支付方式选择对话框
	 *
	 * @param orderCode 订单号
	 *
	 * @param amount 金额（单位：元）
	 *
	 */
	private void showPayDialog(String orderCode, int position, double amount) {
		payDialog.show();
		payDialog.addOrderCode(orderCode);
		// The amount is joined as a double, so 12.5 shows as "￥12.5" and 10 shows as "￥10.0".
		payDialog.getAmountView().setText("￥" + amount);
	}

	/**
	 * 删除订单示意对话框
	 *
	 * @param orderCode 订单号
	 *
	 * @param position 当前修改的位置
	 */
	private void showDeleteOrderDialog(final String orderCode, final int position) {
		ActionSheetDialog dialog = new ActionSheetDialog();
		dialog.setMessage("是否删除订单？");
		// Unlike cancel, a successful delete reloads the whole list in onResult instead of
		// removing just the row.
		showDialog(dialog).setOnBtnClickL(new OnBtnClickL[] {
			new OnBtnClickL() {

				@Override
				public void onBtnClick() {
					dismissDialog();
				}
			}, new OnBtnClickL() {

				@Override
				public void onBtnClick() {
					showProgressLoading();
					presenter.deleteOrder(getToken3(), orderCode, position);
					dismissDialog();
				}
			}
		});
	}

	/**
	 * 调用商家电话
	 *
	 * @param phone
	 */
	private void callMerchant(String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("tel:" + phone));
		// 0 is PackageManager.PERMISSION_GRANTED. Without the CALL_PHONE grant the method does
		// nothing, and no permission is requested here.
		if (ContextCompat.checkSelfPermission(getRoot(), Manifest.permission.CALL_PHONE) == 0) {
			startActivity(intent);
		}
	}

	/**
	 * 提醒发货
	 *
	 * @param orderCode 订单号
	 */
	private void remindShipment(String orderCode, int position) {
		showProgressLoading();
		// The reply only shows the server's message as a toast; the list is left unchanged.
		presenter.deliverGoods(getToken3(), orderCode, position);
	}

	/**
	 * 点击订单条显示详细页面
	 *
	 * @param orderCode 订单编号
	 */
	private void showOrderDetail(String orderCode) {
		Bundle bundle = new Bundle();
		bundle.putString("orderNo", orderCode);
		openPage(OrderDetailFragment.class, bundle);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullToRefresh(PullToRefreshBase refreshView) {
		super.onPullToRefresh(refreshView);
		page = 1;
		presenter.getOrderList(getToken3(), page, status);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {
		super.onLoadMore(refreshView);
		page++;
		presenter.getOrderList(getToken3(), page, status);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 reloads from page 1; other request codes are ignored here.
		if (requestCode == 0) {
			page = 1;
			presenter.getOrderList(getToken3(), page, status);
		}
	}

	@Override
	public View onCustomContentView() {
		return newRecyclerView();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(LogoutEvent event) {
		// Fires for a LogoutEvent posted from anywhere, including this fragment after a confirmed
		// receipt.
		triggerRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onInitValue() {
		super.onInitValue();
		payDialog = new PayDialog(this);
		payDialog.heightScale(0.56f);
		// The arguments are read before the first getOrderList below, so status already holds the
		// tab's filter.
		if (getArguments() != null) {
			type = getArguments().getString("TYPE");
			initTypeToData();
		}
		// Uses recyclerView as set in onInitView.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(getContext().getResources().getColor(R.color.bg_content),
				DensityUtil.dpToPx(getContext(), 10.f)));
		adapter = new OrderListAdapter(null);
		adapter.setClickListener(new OrderActionListener() {

			@Override
			public void onOrderAction(int action, Object order, final int position, int selectItem) {
				final OpenOrder openOrder = (OpenOrder) order;
				switch (action) {
				case R.id.cancel_order:
					showCancelOrderDialog(openOrder.getOrderCode(), position);
					break;
				case R.id.payment:
					showPayDialog(openOrder.getOrderCode(), position, openOrder.getMoney());
					break;
				case R.id.Confirm_receipt:
					confirmReceipt(openOrder.getOrderCode());
					break;
				case R.id.Remind_the_shipment:
					remindShipment(openOrder.getOrderCode(), position);
					break;
				case R.id.Contact_the_merchant:
					callMerchant((String) openOrder.getPhoneNumber());
					break;
				case R.id.request_a_refund:
					// A refund works on the first detail line only; that line's price, coupon
					// price, detail id and quantity are passed on.
					OpenOrderDetail openOrderDetail = openOrder.getDetails().get(0);

					Bundle bundle = new Bundle();
					bundle.putString("price", "" + openOrderDetail.getPrice());
					bundle.putDouble("couponPrice", openOrderDetail.getCouponPrice());
					bundle.putString("orderId", openOrder.getDetails().get(0).getDetailId());
					bundle.putInt("number", openOrder.getDetails().get(0).getNumber());
					// Status 201 opens RefundFragment with type 1, and 301 to 304 open
					// ServiceChoiceFragment with type 2; any other status opens nothing.
					if (openOrder.getStatus() == 201) {
						bundle.putInt("type", 1);
						openPage(RefundFragment.class, bundle);
					} else if (openOrder.getStatus() == 301 || openOrder.getStatus() == 302 || openOrder.getStatus() == 303
							|| openOrder.getStatus() == 304) {
						bundle.putInt("type", 2);
						openPage(ServiceChoiceFragment.class, bundle);
					}
					break;
				case R.id.Delete_order:
					showDeleteOrderDialog(openOrder.getOrderCode(), position);
					break;
				case R.id.store_name:
					AppHelper.openStore(getContext(), openOrder.getStoreId(), "");
					break;
				// 用户给商品来评价，是由具体商品决定的，不是由订单
				case 25:
					{
						Bundle commentArgs = new Bundle();
						// selectItem picks which detail line is reviewed, since reviews are given
						// per product.
						commentArgs.putString("orderDetailId", openOrder.getDetails().get(selectItem).getDetailId());
						commentArgs.putString("image", openOrder.getDetails().get(selectItem).getProductImage());
						openPage(CommentFragment.class, commentArgs);
					}
					break;
				// 点击订单条目
				case 24:
					showOrderDetail(openOrder.getOrderCode());
					break;
				}
			}
		});
		recyclerView.setAdapter(adapter);
		setEmptyLayout(R.layout.empty_order);
		// The spinner is shown only for this first load; refresh and load-more do not call it.
		showProgressLoading();
		presenter.getOrderList(getToken3(), page, status);
		showFloatMenu();
	}

	@Override
	public void onInitView() {
		super.onInitView();
		getPullToRefreshView().setBackgroundResource(R.color.bg_content);
		recyclerView = getRecyclerView();
		EventBus.getDefault().register(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(RequestWork request, ResponseWork response) {
		super.onResult(request, response);
		if (response.isSuccess()) {
			if (response instanceof OrderListResp) {
				OrderListResp resp = (OrderListResp) response;
				List<OpenOrder> orders = resp.getOrders();
				if (page == 1) {
					// The prompt header is inflated only on the "全部" tab, on page 1, when
					// adapter.getHeaderLayoutCount() is 0 and the page has orders.
					if (type.equals("全部")) {
						if (adapter.getHeaderLayoutCount() == 0) {
							if (resp.getOrders() != null && resp.getOrders().size() > 0) {
								View view = LayoutInflater.from(getContext()).inflate(R.layout.text_prompt, null);
								adapter.addHeaderView(view);
							}
						}
					}
					adapter.clearData();
				}
				adapter.addData(orders);
				setHasMoreData2(orders != null && orders.size() > 0);
			} else if (response instanceof CancelOrderResp) {
				// The row index was sent with cancelOrder and comes back as position param 0, so
				// the cancelled row is removed without a reload.
				adapter.remove((int) response.getPositionParams(0));
			} else if (response instanceof DeliverGoodsResp) {
				ToastUtil.showText(getContext(), response.getMessage());
			} else if (response instanceof ConfirmReceiptResp) {
				// Posted to every subscriber, so this list and any other registered order list
				// refresh.
				EventBus.getDefault().post(new LogoutEvent());
			} else if (response instanceof DeleteOrderResp) {
				triggerRefresh();
			}
		} else {
			// Only a failed order-list request rolls page back; a failed action just shows the
			// server's message.
			if (request instanceof OrderListReq && page > 1) {
				page--;
			}
			ToastUtil.showText(getContext(), response.getMessage());
		}
	}

}
