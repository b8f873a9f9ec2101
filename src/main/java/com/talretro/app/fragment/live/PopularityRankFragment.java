/*
 * Hosts the ranking screen: the layout comes from fragment_popularity_rank, a RankListFragment is
 * placed into fl_container when the views are set up, and the close button goes back through the
 * activity.
 */
package com.talretro.app.fragment.live;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;

public class PopularityRankFragment extends BaseFragment {


    @Override
    public int onCustomContentId() {
        return R.layout.fragment_popularity_rank;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        showRankList();
    }

    private void showRankList() {
        RankListFragment fragment = new RankListFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment fl_container already holds, so a repeated onInitView
        // swaps in a new list instead of stacking a second one; commit applies the change
        // asynchronously.
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        activity.onBackPressed();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Tells the hosting activity each time this fragment comes back to the foreground.
        activity.onFragmentResume();
    }
}
