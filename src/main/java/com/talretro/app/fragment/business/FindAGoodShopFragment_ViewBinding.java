/*
 * Butter Knife binding for FindAGoodShopFragment. The constructor fills the fragment's three view
 * fields from the inflated layout and routes clicks on back and send_search to its onClick. unbind
 * undoes both.
 */
package com.talretro.app.fragment.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class FindAGoodShopFragment_ViewBinding implements Unbinder {
  private FindAGoodShopFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View sendSearchView;

  /**
   * source is the inflated layout; each view must be found there, because the Utils helpers throw
   * when an id is missing or has the wrong type.
   */
  public FindAGoodShopFragment_ViewBinding(final FindAGoodShopFragment target, View source) {
    this.target = target;

    View view;
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.homeTitleLayout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'homeTitleLayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Both listeners forward the clicked view to the same onClick, where the fragment switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_search, "method 'onClick'");
    sendSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can be called once: the target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FindAGoodShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.homeTitleLayout = null;
    target.linearLayout = null;

    // Listeners are cleared so that the views no longer reach the fragment.
    backView.setOnClickListener(null);
    backView = null;
    sendSearchView.setOnClickListener(null);
    sendSearchView = null;
  }
}
