/*
 * Shows one user's popularity standing. On init it reads the "userId" argument and sends a
 * user-stage request through LiveApi, with this fragment as the receiver. When the matching
 * success response reaches onResult, it fills the header and per-stage vote views; a failed
 * response only shows its message as a toast. Resume notifies the hosting activity, and the close
 * button acts as a back press.
 */
package com.talretro.app.fragment.live;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenVotes;
import com.work.api.open.model.live.UserStageReq;
import com.work.api.open.model.live.UserStageResp;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

public class CurrentPopularityRankFragment extends BaseFragment {
	/**
	 * Set only from the arguments in onInitValue. It stays null when no arguments are passed, and
	 * then no request is sent.
	 */
	private String userId;

	@BindView(R.id.sdv_head)
	SimpleDraweeView sdvHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_current_rank)
	TextView tvCurrentRank;
	@BindView(R.id.tv_number)
	TextView tvNumber;
	@BindView(R.id.tv_total)
	TextView tvTotal;
	@BindView(R.id.tv_prelim)
	TextView tvPrelim;
	@BindView(R.id.tv_semi)
	TextView tvSemi;
	@BindView(R.id.tv_semifinal)
	TextView tvSemifinal;
	@BindView(R.id.tv_final)
	TextView tvFinal;
	@BindView(R.id.tv_finals)
	TextView tvFinals;

	/**
	 * Each entry of the vote list is routed by its stage status: 4 through 8 each go to one of
	 * five views, and any other status is skipped. A later entry with the same status overwrites
	 * an earlier one, and views whose status never appears keep their layout text.
	 */
	private void bindRankInfo(UserStageResp userStageResp) {
		ImageLoader2.getInstance().load(sdvHead, userStageResp.getPhoto(), true);
		tvCurrentRank.setText("当前人气排行（" + userStageResp.getOrderNo() + "）");
		tvName.setText(userStageResp.getRealName());
		tvNumber.setText("ID:" + userStageResp.getUserCode());
		tvTotal.setText("人气值:" + userStageResp.getTotalVotes());
		for (OpenVotes openVotes : userStageResp.getListVotes()) {
			switch (openVotes.getStageStatus()) {
				case 4:
					tvPrelim.setText(openVotes.getVoteNums() + "");
					break;
				case 5:
					tvSemi.setText(openVotes.getVoteNums() + "");
					break;
				case 6:
					tvSemifinal.setText(openVotes.getVoteNums() + "");
					break;
				case 7:
					tvFinal.setText(openVotes.getVoteNums() + "");
					break;
				case 8:
					tvFinals.setText(openVotes.getVoteNums() + "");
					break;
			}
		}
	}

	private void requestUserStage() {
		UserStageReq req = new UserStageReq();
		req.setToken(getToken3());
		req.setUserId(userId);
		// Passing this fragment as the receiver is what makes the answer arrive in onResult.
		LiveApi.getInstance().sendUserStage(req, this);
	}

	@Override
	public int onCustomContentId() {
		return R.layout.fragment_current_popularity_ranking;
	}

	@Override
	public void onInitValue() {
		super.onInitValue();
		if (getArguments() != null) {
			userId = getArguments().getString("userId");
			requestUserStage();
		}
	}

	@Override
	public void onResult(RequestWork requestWork, ResponseWork responseWork) {
		super.onResult(requestWork, responseWork);
		if (responseWork.isSuccess()) {
			// The type check keeps responses to other requests from being cast; a success of any
			// other type is ignored.
			if (responseWork instanceof UserStageResp) {
				UserStageResp userStageResp = (UserStageResp) responseWork;
				bindRankInfo(userStageResp);
			}
		} else {
			ToastUtil.showText(getContext(), responseWork.getMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.onFragmentResumed();
	}

	@OnClick(R.id.iv_close)
	public void onViewClicked() {
		activity.onBackPressed();
	}
}
