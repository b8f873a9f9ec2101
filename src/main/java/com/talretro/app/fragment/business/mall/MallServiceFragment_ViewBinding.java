package com.talretro.app.fragment.business.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MallServiceFragment_ViewBinding implements Unbinder {
  private MallServiceFragment target;

  private View tellPhoneView;

  private View distanceView;

  /**
   * Each click target here must have a matching case in MallServiceFragment.onClick, which
   * switches on the view id.
   */
  public MallServiceFragment_ViewBinding(final MallServiceFragment target, View source) {
    this.target = target;

    View view;
    // simpleDraweeView comes from the R.id.drawable view, not from an id named after the field.
    target.simpleDraweeView = b.a(source, R.id.drawable, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.content = b.a(source, R.id.content, "field 'content'", TextView.class);
    target.mollContent = b.a(source, R.id.moll_content, "field 'mollContent'", TextView.class);
    target.recyclerView = b.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = b.a(source, R.id.tell_phone, "field 'tellPhone' and method 'onClick'");
    target.tellPhone = b.b(view, R.id.tell_phone, "field 'tellPhone'", TextView.class);
    tellPhoneView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.addressName = b.a(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.time = b.a(source, R.id.time, "field 'time'", TextView.class);
    target.shopName = b.a(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // distance is wired for clicks only, and the fragment keeps no field for it.
    view = b.a(source, R.id.distance, "method 'onClick'");
    distanceView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
    MallServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.content = null;
    target.mollContent = null;
    target.recyclerView = null;
    target.tellPhone = null;
    target.addressName = null;
    target.time = null;
    target.shopName = null;

    tellPhoneView.setOnClickListener(null);
    tellPhoneView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
  }
}
