/*
 * Connects the fragment's six annotated fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. Each lookup is required and type-checked.
 */
package com.talretro.app.fragment.news;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SignTheNewsSletterDetailsFragment_ViewBinding implements Unbinder {
    private SignTheNewsSletterDetailsFragment target;

    /**
     * Each field is filled from its id and cast to the declared class; the message names the field
     * if the view is missing or of another type.
     */
    public SignTheNewsSletterDetailsFragment_ViewBinding(SignTheNewsSletterDetailsFragment target, View source) {
        this.target = target;
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
        target.refuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuse'", Button.class);
    }

    @Override
    public void unbind() {
        SignTheNewsSletterDetailsFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are nulled, so this binding no longer
        // holds the fragment.
        this.target = null;
        target.type = null;
        target.title = null;
        target.startTime = null;
        target.endTime = null;
        target.accept = null;
        target.refuse = null;
    }
}
