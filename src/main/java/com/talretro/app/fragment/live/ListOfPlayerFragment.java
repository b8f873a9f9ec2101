/*
 * Shows the player list screen. When its view is set up, it requests the current stage and,
 * without waiting for the answer, puts a PlayerListFragment into the container through the child
 * fragment manager. A successful stage response sets the title from the stage name, and a failed
 * one sets a fixed fallback title. Resume notifies the activity, and close acts as back.
 */
package com.talretro.app.fragment.live;

import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.GetCurrentStageReq;
import com.work.api.open.model.live.GetCurrentStageResp;

public class ListOfPlayerFragment extends BaseFragment {
	@BindView(R.id.tv_current_stage_status)
	TextView tvCurrentStageStatus;

	private void requestCurrentStage() {
		GetCurrentStageReq req = new GetCurrentStageReq();
		req.setToken(getToken3());
		LiveApi.getInstance().sendGetCurrentStage(req, this);
	}

	private void showPlayerList() {
		PlayerListFragment fragment = new PlayerListFragment();
		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		// replace rather than add, so running this again swaps in a fresh list instead of stacking
		// a second one in the container.
		fragmentTransaction.replace(R.id.fl_container, fragment);
		fragmentTransaction.commit();
	}

	@Override
	public int onCustomContentId() {
		return R.layout.fragment_list_of_player;
	}

	@Override
	public void onInitView() {
		super.onInitView();
		requestCurrentStage();
		showPlayerList();
	}

	@Override
	public void onResult(RequestWork requestWork, ResponseWork responseWork) {
		super.onResult(requestWork, responseWork);
		// A success of any other response type leaves the title unchanged.
		if (responseWork.isSuccess()) {
			if (responseWork instanceof GetCurrentStageResp) {
				GetCurrentStageResp resp = (GetCurrentStageResp) responseWork;
				tvCurrentStageStatus.setText(resp.getTimeName() + "(选手名单)");
			}
		} else {
			tvCurrentStageStatus.setText("未知赛段(选手名单)");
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
