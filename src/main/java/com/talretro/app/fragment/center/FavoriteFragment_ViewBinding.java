/*
 * Binds FavoriteFragment's TabLayout and ViewPager through ButterKnife's required-view lookups,
 * which fail if either id is missing or has the wrong type. unbind clears both, and a second
 * unbind throws IllegalStateException.
 */
package com.talretro.app.fragment.center;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.favoritesTabs = Utils.findRequiredViewAsType(source, R.id.favorites_tabs, "field 'favoritesTabs'", TabLayout.class);
    target.favoritesViewpager = Utils.findRequiredViewAsType(source, R.id.favorites_viewpager, "field 'favoritesViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesTabs = null;
    target.favoritesViewpager = null;
  }
}
