/*
 * Base for list holders tied to a fragment: subclasses supply a layout or a view, and implement
 * bind to fill it for one item. The view constructor runs ButterKnife binding, which fills the
 * concrete subclass's @BindView fields through its generated _ViewBinding class. It then keeps the
 * fragment and its context for bind to use. getAdapter finds the holder's RecyclerView by
 * reflection and returns its adapter.
 */
package com.talretro.app.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talretro.app.fragment.BaseFragment;

import java.lang.reflect.Field;

public abstract class FragmentViewHolder<F extends BaseFragment, T> extends RecyclerView.ViewHolder {
    private int flag = 0;
    public F fragment;

    public FragmentViewHolder(View itemView, F fragment) {
        super(itemView);
        // Binding runs before context and fragment are set, so view lookups do not depend on them;
        // fragment must be non-null because getContext is called on it next.
        ButterKnife.bind(this, itemView);

        this.context = fragment.getContext();
        this.fragment = fragment;
    }

    public FragmentViewHolder(ViewGroup parent, int layout, F fragment) {
        // Inflates with attachToRoot false because the RecyclerView attaches item views itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), fragment);
        this.context = fragment.getContext();
        this.fragment = fragment;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public abstract void bind(T item);

    public F getFragment() {
        return fragment;
    }

    /**
     * 获取RecyclerView的Adapter
     *
     * @param <A> Adapter
     * @return Adapter
     */
    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getAdapter() {
        RecyclerView recyclerView = getOwnerRecyclerView();
        // The cast is unchecked, so a caller asking for the wrong adapter type gets a
        // ClassCastException where the result is used.
        return recyclerView == null ? null : (A) recyclerView.getAdapter();
    }

    /**
     * 获取RecyclerView对象
     * <p/>
     * 通过反射读取ViewHolder的mOwnerRecyclerView，失败时返回null
     *
     * @return RecyclerView
     */
    protected RecyclerView getOwnerRecyclerView() {
        RecyclerView recyclerView = null;
        try {
            Field mOwnerRecyclerView = RecyclerView.ViewHolder.class.getDeclaredField("mOwnerRecyclerView");
            // The field is not public, so access is opened before reading it; any failure, such as
            // a missing field, is printed and null is returned.
            mOwnerRecyclerView.setAccessible(true);
            recyclerView = (RecyclerView) mOwnerRecyclerView.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recyclerView;
    }
}
