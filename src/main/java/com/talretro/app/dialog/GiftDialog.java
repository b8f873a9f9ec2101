/*
 * Shows the gifts a user can send in a paged grid of eight per page (four columns by two rows),
 * with page dots and the user's balance. The constructor fills the shared gifts list from a cached
 * dictionary response, or asks GiftPresenter for it when the cache gives nothing. refreshPages
 * splits the list into GridView pages whose taps select one gift through selectedIndex.
 * onGiftsLoaded replaces the list and rebuilds the pages once they exist. Sending checks the
 * selection, login and balance before calling the presenter; the top-up button opens the recharge
 * screen.
 */
package com.talretro.app.dialog;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.recharge.AccountMoneyActivity;
import com.talretro.app.adapter.GridPagerAdapter;
import com.talretro.app.adapter.LiveGifAdapter;
import com.talretro.app.callback.GiftListCallback;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.model.Gift;
import com.talretro.app.presenter.GiftPresenter;
import com.talretro.app.widget.IndicatorView;
import com.dialog.widget.base.BaseDialog;
import com.http.network.model.ResponseWork;
import com.http.network.parser.JsonParser;
import com.work.api.open.model.client.live.OpenDictionary;
import com.work.api.open.model.live.GetDictionaryItemResp;
import com.work.util.CacheUtil;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BaseDialog implements GiftListCallback {
	@BindView(R.id.dialog_gif_balance) TextView dialogGifBalance;
	@BindView(R.id.dialog_gif_send) TextView dialogGifSend;
	@BindView(R.id.dialog_gif_fullWorth) TextView dialogGifFullWorth;
	@BindView(R.id.dialog_gif_group) IndicatorView dialogGifGroup;
	@BindView(R.id.dialog_gif_pager) ViewPager dialogGifPager;
	GridPagerAdapter pagerAdapter;
	/**
	 * Index into gifts of the checked gift, or -1 when none is checked; pages map back to it as
	 * page * 8 + position.
	 */
	private int selectedIndex = -1;
	/**
	 * Sizes in pixels, recomputed by each refreshPages call and read by createGridPage.
	 */
	private int screenWidth, spacing, columnWidth, gridHeight;

	private List<Gift> gifts = new ArrayList<>();
	BaseFragment fragment;
	String targetId;
	@BindView(R.id.relative) RelativeLayout relative;

	public GiftDialog(BaseFragment fragment, String targetId, String targetName) {
		super(fragment.getContext());
		this.fragment = fragment;
		this.targetId = targetId;
		this.targetName = targetName;
		// Sender name and photo are filled only when a user is present; the send path reads them
		// again after login.
		user = fragment.getUser();
		if (user != null) {
			senderNickname = user.getNickName();
			senderPhoto = user.getPhoto();
		}
		if (gifts == null || gifts.size() == 0) {
			if (!TextUtils.isEmpty(CacheUtil.getString("gift"))) {
				try {
					// The cached value is a GetDictionaryItemResp; only entries with status 1 are
					// kept, and each one's dicValue is parsed as a Gift, skipping any entry that
					// fails to parse.
					GetDictionaryItemResp resp = JsonParser.getInstance().fromJson(CacheUtil.getString("gift"), GetDictionaryItemResp.class);
					List<OpenDictionary> gridGifts = resp.getDictionaries();
					if (gridGifts != null) {
						for (OpenDictionary dictionary : gridGifts) {
							if (dictionary.getStatus() == 1) {
								try {
									Gift gift = JsonParser.getInstance().fromJson(dictionary.getDicValue(), Gift.class);
									gifts.add(gift);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		presenter = new GiftPresenter(fragment, this);
		// Asks the presenter for the list only when the cache gave no gifts; the result comes back
		// through onGiftsLoaded.
		if (gifts == null || gifts.size() == 0) {
			presenter.getGiftList("system_livegift_type_id");
		}
	}

	/**
	 * pageIndex turns a grid position into an index into the full list, e.g. page 1, position 3
	 * gives 1 * 8 + 3 = 11, so pages must be built from gifts in order, eight per page.
	 */
	private GridView createGridPage(List<Gift> list, final int pageIndex) {
		GridView gridView = new GridView(getContext());
		gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		gridView.setSelector(android.R.color.transparent);
		gridView.setNumColumns(4);
		gridView.setPadding(spacing, spacing, spacing, spacing);
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalSpacing(spacing * 2);
		gridView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gridHeight));
		final LiveGifAdapter adapter = new LiveGifAdapter(getContext(), list);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int index = pageIndex * 8 + position;

				// Deselect the previously selected gift, if another one was selected
				if (selectedIndex != -1 && selectedIndex != index) {
					gifts.get(selectedIndex).setCheck(false);
				}
				selectedIndex = index;

				if (gifts.get(index).isCheck()) {
					gifts.get(index).setCheck(false);
					selectedIndex = -1;// Tapping the selected gift again deselects it
				} else {
					gifts.get(index).setCheck(true);
				}
				adapter.notifyDataSetChanged();
			}
		});

		return gridView;
	}

	/**
	 * Set by refreshPages once it has built pages, so onGiftsLoaded rebuilds only after createView
	 * has run.
	 */
	private boolean dataLoaded;// 数据是否已加载

	@Override public View createView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift, null);
		ButterKnife.bind(this, view);
		setAutoDismiss(false);
		// Builds pages from whatever gifts holds now; a later presenter result rebuilds them
		// through onGiftsLoaded.
		refreshPages();
		return view;
	}

	/**
	 * Refreshes the balance text from the fragment's current user after a presenter response.
	 */
	@Override public void onResponse(ResponseWork response) {
		User user = fragment.getUser();
		if (user != null) {
			dialogGifBalance.setText("花币: " + user.getPetalAmount());
		}
	}

	@Override public void onGiftsLoaded(List<Gift> result) {
		//保存数据到内存
		gifts = result;
		if (dataLoaded) {
			refreshPages();
		}
	}

	@Override public void initView() {
	}

	public void refreshPages() {
		this.screenWidth = ScreenUtil.getScreenWidth(getContext());
		this.spacing = DensityUtil.dp2px(getContext(), 5);
		// Four columns with five gaps (left and right padding plus three between). For example, a
		// 1080 px screen at density 3 gives spacing 15, column (1080 - 75) / 4 = 251 and grid
		// height 251 * 2 + 45 = 547.
		this.columnWidth = (screenWidth - spacing * 5) / 4;
		this.gridHeight = columnWidth * 2 + spacing * 3;
		if (gifts != null) {
			dataLoaded = true;
			final List<GridView> gridViews = new ArrayList<>();
			List<Gift> giftList = new ArrayList<>();
			// Starts a page each time eight gifts collect; with 19 gifts, pages 0 and 1 are full
			// and the last three go to a third page.
			for (int i = 0, page = 0; i < gifts.size(); i++) {
				Gift gift = gifts.get(i);
				giftList.add(gift);

				if (giftList.size() == 8) {
					gridViews.add(createGridPage(giftList, page));
					giftList = new ArrayList<>();
					page++;
				}
			}
			if (giftList.size() > 0) {
				// The last page's index is the number of full pages built so far, which keeps the
				// page * 8 mapping correct.
				gridViews.add(createGridPage(giftList, gridViews.size()));
			}

			dialogGifGroup.setDotCount(gridViews.size());
			pagerAdapter = new GridPagerAdapter(gridViews);
			dialogGifPager.setAdapter(pagerAdapter);
			// Removes the listener from a previous build so that rebuilds do not stack listeners.
			dialogGifPager.clearOnPageChangeListeners();
			dialogGifPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				int lastPage = 0;

				@Override public void onPageSelected(int positon) {
					// lastPage lets the indicator unselect the old dot and select the new one.
					dialogGifGroup.selectDot(lastPage, positon);
					lastPage = positon;
					//noinspection ConstantConditions
					((LiveGifAdapter) gridViews.get(positon).getAdapter()).notifyDataSetChanged();// Refresh the selector
				}

				@Override public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override public void onPageScrollStateChanged(int arg0) {
				}
			});
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(screenWidth, gridHeight);
			dialogGifPager.setLayoutParams(llp);

			User user = fragment.getUser();
			if (user != null) {
				dialogGifBalance.setText("花币: " + user.getPetalAmount());
			}
		}
	}

	/**
	 * Shared with the send handler; the sender fields are filled in the constructor and refreshed
	 * after each passed login prompt.
	 */
	GiftPresenter presenter;
	User user;
	String targetName;
	String senderNickname;
	String senderPhoto;

	@OnClick({ R.id.dialog_gif_send, R.id.dialog_gif_fullWorth }) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_gif_send:
				// Sending needs a selection and a passed login prompt. The balance is checked
				// against the price before the presenter is called, and rolegroup comes from the
				// user read after the login prompt passes.
				if (selectedIndex != -1) {
					if (fragment.promptLogin(BaseActivity.LoginTips.dialog)) {
						user = fragment.getUser();
						senderNickname = user.getNickName();
						senderPhoto = user.getPhoto();
						Gift gift = gifts.get(selectedIndex);
						// The balance comes from a fresh getUser call and must be at least the
						// gift's price; the presenter gets the gift id as a single-element array
						// plus the price.
						if (fragment.getUser().getPetalAmount() >= gift.getGiftPrice()) {
							presenter.sendGift(targetId, targetName, user.getRolegroup(), senderNickname, senderPhoto, new String[] { gift.getGiftId() }, gift.getGiftPrice());
						} else {
							ToastUtil.showText(getContext(), "花币不足，请充值！");
						}
					}
				}
				break;

			case R.id.dialog_gif_fullWorth:
				// Dismisses, then opens AccountMoneyActivity for a result with request code 0, and
				// restarts the video service when hosted by a LiveVideoFragment.
				dismiss();
				fragment.startActivityForResult(new Intent(fragment.getActivity(), AccountMoneyActivity.class), 0);
				if (fragment instanceof LiveVideoFragment) {
					((LiveVideoFragment) fragment).startVideoService();
				}
				break;
		}
	}
}
