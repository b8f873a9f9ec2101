/*
 * Builds a full-screen popup that lists three sort labels in a RecyclerView and reports the chosen
 * label to an optional listener. The constructor inflates the layout, wires a dismiss-on-click
 * area and creates an adapter whose rows come from PopupCategoryIntegratedHolder. It then marks
 * the first row selected and loads the labels. Choosing a row updates the selection, calls the
 * listener if one is set, and closes the popup.
 */
package com.talretro.app.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.PopupCategoryIntegratedHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的弹窗
 */
public class CategoryPopupWindow extends PopupWindow {
    public final String sortLabel = "评论从高到底";
    public final String defaultKey = "综合排序";
    public final String defaultValue = "新品优先";

    private CategorySelectListener listener;

    private Context context;
    private View contentView;

    private BaseFragment fragment;

    public CategoryPopupWindow(BaseFragment fragment) {
        this.fragment = fragment;
        // The context is read from the fragment at construction, so the fragment must already be
        // attached; otherwise getContext returns null and inflation fails.
        this.context = fragment.getContext();

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The rows are these three labels in this order, so defaultKey sits at position 0, which
        // is selected first.
        List<String> list = new ArrayList<>();
        list.add(defaultKey);
        list.add(defaultValue);
        list.add(sortLabel);

        contentView = LayoutInflater.from(context).inflate(R.layout.popu_category_integrated, null);
        // A click on the view with id LinearLayout closes the popup.
        contentView.findViewById(R.id.LinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        final HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(fragment) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new PopupCategoryIntegratedHolder(parent, fragment);
            }
        };

        // Row 0 is marked selected before any data is added.
        adapter.setSelectedPosition(0);
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.setSelectedPosition(position);
                // The listener is optional and is read at click time, so setListener may be called
                // at any point after construction.
                if (listener != null) {
                    listener.onSelect(adapter.getItem(position));
                }
                // dismiss is called only while the popup is on screen.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.addData(list);

        // The inflated view becomes the popup's content only after the list has been populated.
        setContentView(contentView);
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface CategorySelectListener {
        void onSelect(String value);
    }

}
