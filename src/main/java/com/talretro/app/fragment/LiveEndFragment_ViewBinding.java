/*
 * Wires a LiveEndFragment to its layout: the constructor looks up each required view by id inside
 * source and stores it in the matching target field, and for close, backToMain and liveAgain it
 * also installs a debouncing click listener that forwards to target.onClick. Those three views are
 * also kept in their own fields so unbind can detach their listeners later. unbind may run only
 * once: it clears the target reference first, then nulls every view field on the fragment and
 * removes the three listeners.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveEndFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call; unbind uses its null state to
   * reject a second call.
   */
  private LiveEndFragment target;

  /**
   * Held apart from target.close so unbind can remove the listener after the fragment field has
   * been nulled; the next two fields do the same for backToMain and liveAgain.
   */
  private View viewClose;

  private View viewBackToMain;

  private View viewLiveAgain;

  public LiveEndFragment_ViewBinding(final LiveEndFragment target, View source) {
    this.target = target;

    View view;
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.liveCover, "field 'liveCover'", SimpleDraweeView.class);
    // findRequiredView fails when the id is absent from source, so the layout must hold every id
    // looked up here; the view is fetched untyped because it serves both as the field value and as
    // the listener holder.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
    target.vistorNum = Utils.findRequiredViewAsType(source, R.id.vistorNum, "field 'vistorNum'", TextView.class);
    target.flowerIcon = Utils.findRequiredViewAsType(source, R.id.flowerIcon, "field 'flowerIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backToMain, "field 'backToMain' and method 'onClick'");
    target.backToMain = Utils.castView(view, R.id.backToMain, "field 'backToMain'", TextView.class);
    viewBackToMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveAgain, "field 'liveAgain' and method 'onClick'");
    target.liveAgain = Utils.castView(view, R.id.liveAgain, "field 'liveAgain'", TextView.class);
    viewLiveAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topdesc = Utils.findRequiredViewAsType(source, R.id.topdesc, "field 'topdesc'", LinearLayout.class);
    target.centerdesc = Utils.findRequiredViewAsType(source, R.id.centerdesc, "field 'centerdesc'", LinearLayout.class);
    target.timeDesc = Utils.findRequiredViewAsType(source, R.id.timeDesc, "field 'timeDesc'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.incomeLayout, "field 'incomeLayout'", LinearLayout.class);
    target.incomeName = Utils.findRequiredViewAsType(source, R.id.incomeName, "field 'incomeName'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveEndFragment target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveCover = null;
    target.close = null;
    target.liveTime = null;
    target.vistorNum = null;
    target.flowerIcon = null;
    target.backToMain = null;
    target.liveAgain = null;
    target.topdesc = null;
    target.centerdesc = null;
    target.timeDesc = null;
    target.tips = null;
    target.incomeLayout = null;
    target.incomeName = null;

    // Listeners are removed last, through the saved views rather than the fragment fields nulled
    // above.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBackToMain.setOnClickListener(null);
    viewBackToMain = null;
    viewLiveAgain.setOnClickListener(null);
    viewLiveAgain = null;
  }
}
