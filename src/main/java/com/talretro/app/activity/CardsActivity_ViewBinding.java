/*
 * Binds four views of a CardsActivity layout to the activity's one onClick handler, and later
 * detaches them. The constructor finds each view by id in the source view and keeps it in a field.
 * It gives each view a debouncing listener that passes the clicked view to target.onClick, so the
 * activity tells the four apart by view id. The first unbind call clears target before anything
 * else, so a second call throws instead of touching views that were already released.
 */
package com.talretro.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class CardsActivity_ViewBinding implements Unbinder {
  private CardsActivity target;

  private View vipCardsView;

  private View friendCardsView;

  private View categoryCardsView;

  private View myRedEnvelopeView;

  public CardsActivity_ViewBinding(final CardsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, so the layout must hold
    // all four ids before any listener is installed.
    view = Utils.findRequiredView(source, R.id.vip_cards, "method 'onClick'");
    vipCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_cards, "method 'onClick'");
    friendCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_cards, "method 'onClick'");
    categoryCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_red_envelope, "method 'onClick'");
    myRedEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so a view that lives on no longer calls
    // back into the released activity.
    vipCardsView.setOnClickListener(null);
    vipCardsView = null;
    friendCardsView.setOnClickListener(null);
    friendCardsView = null;
    categoryCardsView.setOnClickListener(null);
    categoryCardsView = null;
    myRedEnvelopeView.setOnClickListener(null);
    myRedEnvelopeView = null;
  }
}
