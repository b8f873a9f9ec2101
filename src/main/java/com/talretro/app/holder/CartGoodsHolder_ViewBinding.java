/*
 * Connects the cart row's layout to CartGoodsHolder. Each view id is looked up in the row view and
 * cast into the matching holder field, and eight clickable views get a debouncing listener that
 * forwards to the holder's single onClick. The views that got listeners are also kept in private
 * fields, so unbind can detach those listeners after clearing the holder's fields. The constructor
 * runs once per row, and unbind may run only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CartGoodsHolder_ViewBinding implements Unbinder {
  private CartGoodsHolder target;

  /**
   * Views that carry a click listener, kept only so unbind can remove those listeners.
   */
  private View selectView;
  private View plusView;
  private View decreaseView;
  private View gotoSpecGroupEditView;
  private View itemDelView;
  private View layoutItemView;
  private View moreGoodsView;
  private View compareView;

  /**
   * Each lookup throws IllegalStateException when the id is absent, and each cast throws when the
   * view has another type, so a layout without these ids stops the row from being built.
   */
  public CartGoodsHolder_ViewBinding(final CartGoodsHolder target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes clicks is found untyped first, then cast into the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onClick'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", CheckBox.class);
    selectView = view;
    // The debouncing listener drops a click that arrives before the main thread has run again
    // after an earlier one, so a fast double tap on plus adds one, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goodsimg = Utils.findRequiredViewAsType(source, R.id.goodsimg, "field 'goodsimg'", SimpleDraweeView.class);
    target.goodsdesc = Utils.findRequiredViewAsType(source, R.id.goodsdesc, "field 'goodsdesc'", TextView.class);
    target.specgroup = Utils.findRequiredViewAsType(source, R.id.specgroup, "field 'specgroup'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_number_plus, "field 'tvNumberPlus' and method 'onClick'");
    target.tvNumberPlus = Utils.castView(view, R.id.tv_number_plus, "field 'tvNumberPlus'", TextView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quantity field gets no click listener; typing into it is handled by the holder's
    // TextWatcher.
    target.tvNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_number_show, "field 'tvNumberShow'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_number_decrease, "field 'tvNumberDecrease' and method 'onClick'");
    target.tvNumberDecrease = Utils.castView(view, R.id.tv_number_decrease, "field 'tvNumberDecrease'", TextView.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.specgroupEdit = Utils.findRequiredViewAsType(source, R.id.specgroup_edit, "field 'specgroupEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_specgroup_edit, "field 'gotoSpecgroupEdit' and method 'onClick'");
    target.gotoSpecgroupEdit = Utils.castView(view, R.id.goto_specgroup_edit, "field 'gotoSpecgroupEdit'", LinearLayout.class);
    gotoSpecGroupEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_del, "field 'itemDel' and method 'onClick'");
    target.itemDel = Utils.castView(view, R.id.item_del, "field 'itemDel'", TextView.class);
    itemDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item, "field 'layout_item' and method 'onClick'");
    target.layout_item = Utils.castView(view, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    layoutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.tagdesc = Utils.findRequiredViewAsType(source, R.id.tagdesc, "field 'tagdesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moregoods, "field 'moregoods' and method 'onClick'");
    target.moregoods = Utils.castView(view, R.id.moregoods, "field 'moregoods'", TextView.class);
    moreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", RelativeLayout.class);
    // The compare view has no holder field; only its click is connected.
    view = Utils.findRequiredView(source, R.id.compare, "method 'onClick'");
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CartGoodsHolder target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select = null;
    target.goodsimg = null;
    target.goodsdesc = null;
    target.specgroup = null;
    target.price = null;
    target.count = null;
    target.infoLayout = null;
    target.tvNumberPlus = null;
    target.tvNumberShow = null;
    target.tvNumberDecrease = null;
    target.specgroupEdit = null;
    target.gotoSpecgroupEdit = null;
    target.editLayout = null;
    target.itemDel = null;
    target.layout_item = null;
    target.tag = null;
    target.tagdesc = null;
    target.moregoods = null;
    target.tagLayout = null;

    // Listeners are removed through the kept views because the holder's fields are already null.
    // This also releases the listeners' reference to the holder.
    selectView.setOnClickListener(null);
    selectView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    gotoSpecGroupEditView.setOnClickListener(null);
    gotoSpecGroupEditView = null;
    itemDelView.setOnClickListener(null);
    itemDelView = null;
    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
    moreGoodsView.setOnClickListener(null);
    moreGoodsView = null;
    compareView.setOnClickListener(null);
    compareView = null;
  }
}
