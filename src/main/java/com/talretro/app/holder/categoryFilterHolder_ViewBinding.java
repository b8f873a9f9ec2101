/*
 * Looks up the title and recyclerView views by id in a source view and assigns them to the
 * matching fields of a categoryFilterHolder. unbind clears those fields again.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class categoryFilterHolder_ViewBinding implements Unbinder {
    private categoryFilterHolder target;

    public categoryFilterHolder_ViewBinding(categoryFilterHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type,
        // and names the field in its error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        categoryFilterHolder target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
    }
}
