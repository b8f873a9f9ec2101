/*
 * Connects PromotionFragment to its inflated layout. The constructor assigns six views to the
 * fragment's fields by id and gives four buttons a debouncing click listener each. Every listener
 * forwards to the fragment's single onClick, which tells the buttons apart by id. The button views
 * are kept so unbind can detach their listeners, and unbind also nulls the fields and may be
 * called only once.
 */
package com.talretro.app.fragment.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class PromotionFragment_ViewBinding implements Unbinder {
  private PromotionFragment target;

  /**
   * Held only so unbind can remove this listener; the next three fields serve the same purpose for
   * their buttons.
   */
  private View copUrlView;

  private View inviteFriendView;

  private View invitationDetailsView;

  private View commissionDetailsView;

  public PromotionFragment_ViewBinding(final PromotionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.promotionUrl = Utils.findRequiredViewAsType(source, R.id.promotion_url, "field 'promotionUrl'", TextView.class);
    target.promotionCode = Utils.findRequiredViewAsType(source, R.id.promotion_code, "field 'promotionCode'", ImageView.class);
    target.promotionPhone = Utils.findRequiredViewAsType(source, R.id.promotion_phone, "field 'promotionPhone'", TextView.class);
    target.numberPeople = Utils.findRequiredViewAsType(source, R.id.number_people, "field 'numberPeople'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The local view is reused for all four buttons, so each one is stored in its own field before
    // the next lookup.
    view = Utils.findRequiredView(source, R.id.cop_url, "method 'onClick'");
    copUrlView = view;
    // Debouncing drops a repeat tap that comes before the first has been handled, so onClick runs
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend, "method 'onClick'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_details, "method 'onClick'");
    invitationDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_details, "method 'onClick'");
    commissionDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionFragment target = this.target;
    // target is nulled just below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the layout being torn
    // down.
    target.promotionUrl = null;
    target.promotionCode = null;
    target.promotionPhone = null;
    target.numberPeople = null;
    target.price = null;
    target.content = null;

    // Listeners are cleared so these views no longer call into the fragment.
    copUrlView.setOnClickListener(null);
    copUrlView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    invitationDetailsView.setOnClickListener(null);
    invitationDetailsView = null;
    commissionDetailsView.setOnClickListener(null);
    commissionDetailsView = null;
  }
}
