/*
 * Binds the four views of SystemNewsHolder by id and sets them to null on unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class SystemNewsHolder_ViewBinding implements Unbinder {
    private SystemNewsHolder target;

    public SystemNewsHolder_ViewBinding(SystemNewsHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must hold all four views.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        SystemNewsHolder target = this.target;
        // target is set to null before the fields, so the binding can be unbound only once and
        // another call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.title = null;
        target.content = null;
        target.image = null;
    }
}
