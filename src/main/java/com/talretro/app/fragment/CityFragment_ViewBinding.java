/*
 * Connects CityFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's fields, and routes taps on tv_select_city to onViewClicked. unbind reverses
 * this, clearing the fields and the click listener, and may run only once.
 */
package com.talretro.app.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.IndexBar.widget.IndexBar;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  private View selectCityView;

  /**
   * Each lookup is required, so a view missing from source makes binding fail instead of leaving a
   * null field; the description strings name the field or method in that error.
   */
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    target.mCityRecycler = Utils.findRequiredViewAsType(source, R.id.chat_friend_recycler, "field 'mCityRecycler'", RecyclerView.class);
    target.mCityIndexBar = Utils.findRequiredViewAsType(source, R.id.chat_friend_indexBar, "field 'mCityIndexBar'", IndexBar.class);
    target.mCityTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.chat_friend_tvSideBarHint, "field 'mCityTvSideBarHint'", TextView.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvTownName = Utils.findRequiredViewAsType(source, R.id.tv_town_name, "field 'tvTownName'", TextView.class);
    target.tvHistoryOne = Utils.findRequiredViewAsType(source, R.id.tv_history_one, "field 'tvHistoryOne'", TextView.class);
    target.tvHistoryTwo = Utils.findRequiredViewAsType(source, R.id.tv_history_two, "field 'tvHistoryTwo'", TextView.class);
    target.tvHistoryThree = Utils.findRequiredViewAsType(source, R.id.tv_history_three, "field 'tvHistoryThree'", TextView.class);
    target.ivSelectCity = Utils.findRequiredViewAsType(source, R.id.iv_select_city, "field 'ivSelectCity'", ImageView.class);
    target.rvSelectCity = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'rvSelectCity'", RecyclerView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'myScrollView'", NestedScrollView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_city, "method 'onViewClicked'");
    selectCityView = view;
    // DebouncingOnClickListener drops taps that follow one another too closely, so a quick burst
    // does not start several toggle animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CityFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityRecycler = null;
    target.mCityIndexBar = null;
    target.mCityTvSideBarHint = null;
    target.tvCurrentCity = null;
    target.tvCityName = null;
    target.tvTownName = null;
    target.tvHistoryOne = null;
    target.tvHistoryTwo = null;
    target.tvHistoryThree = null;
    target.ivSelectCity = null;
    target.rvSelectCity = null;
    target.myScrollView = null;
    target.rlBottom = null;

    // selectCityView is kept only so its listener can be removed here.
    selectCityView.setOnClickListener(null);
    selectCityView = null;
  }
}
