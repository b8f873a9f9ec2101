/*
 * Binds each view field of ActivityGoodsFragment from its inflated layout and routes clicks on the
 * back and gotocart views to the fragment's onclick. The constructor looks up every view by id,
 * and Butter Knife's Utils throws when a required view is missing or has the wrong type, using the
 * given description in the message. unbind reverses the work by nulling the fragment's fields and
 * detaching both click listeners. It can run once only, because a second call finds target null
 * and throws.
 */
package com.talretro.app.fragment.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;

public class ActivityGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private ActivityGoodsFragment target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners.
     */
    private View backView;
    private View gotocartView;

    public ActivityGoodsFragment_ViewBinding(final ActivityGoodsFragment finder, View source) {
        this.target = finder;
        View view;
        // The description string names both the field and the click method, so a failed lookup
        // says which binding needed the view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
        finder.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finder.onclick(clickedView);
            }
        });
        // From here to price, views are bound as fields only, with no listeners attached.
        finder.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
        finder.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
        finder.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", ClearEditText.class);
        finder.integratedText = Utils.findRequiredViewAsType(source, R.id.integrated_text, "field 'integratedText'", TextView.class);
        finder.integratedLayout = Utils.findRequiredViewAsType(source, R.id.integrated_layout, "field 'integratedLayout'", RelativeLayout.class);
        finder.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        finder.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
        finder.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        finder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        finder.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        finder.pricedesc = Utils.findRequiredViewAsType(source, R.id.pricedesc, "field 'pricedesc'", TextView.class);
        finder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // gotocart is bound the same way as back: a field, a stored view and a debounced click
        // sent to onclick.
        view = Utils.findRequiredView(source, R.id.gotocart, "field 'gotocart' and method 'onclick'");
        finder.gotocart = Utils.castView(view, R.id.gotocart, "field 'gotocart'", StateButton.class);
        gotocartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                finder.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a repeat call throws even though
        // the fields are already null.
        ActivityGoodsFragment finder = target;
        if (finder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        finder.back = null;
        finder.message = null;
        finder.code = null;
        finder.searchContent = null;
        finder.integratedText = null;
        finder.integratedLayout = null;
        finder.priceText = null;
        finder.priceLayout = null;
        finder.linearlayout = null;
        finder.content = null;
        finder.tips = null;
        finder.pricedesc = null;
        finder.price = null;
        finder.gotocart = null;

        // Detaching the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        backView.setOnClickListener(null);
        backView = null;
        gotocartView.setOnClickListener(null);
        gotocartView = null;
    }
}
