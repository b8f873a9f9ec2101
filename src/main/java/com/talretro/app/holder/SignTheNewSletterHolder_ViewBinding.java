/*
 * Binds the content and time TextViews of SignTheNewSletterHolder and clears them on unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SignTheNewSletterHolder_ViewBinding implements Unbinder {
    private SignTheNewSletterHolder target;

    public SignTheNewSletterHolder_ViewBinding(SignTheNewSletterHolder target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or is not a TextView.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        SignTheNewSletterHolder target = this.target;
        // Once target is null, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.time = null;
    }
}
