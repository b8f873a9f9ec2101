/*
 * Connects the image view and text view fields of the detail fragment to their layout ids, and
 * clears both on unbind. Unbinding a second time throws.
 */
package com.talretro.app.fragment.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SystemNewsDetailsFragment_ViewBinding implements Unbinder {
    private SystemNewsDetailsFragment target;

    public SystemNewsDetailsFragment_ViewBinding(SystemNewsDetailsFragment target, View source) {
        this.target = target;
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simple_drawee_view, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SystemNewsDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped first, then each view field is nulled.
        this.target = null;
        target.simpleDraweeView = null;
        target.textView = null;
    }
}
