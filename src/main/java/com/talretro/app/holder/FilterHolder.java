/*
 * Shows one filter option string in the text view of the item_filter_text layout; each bind
 * replaces the text and attaches a new click listener to the whole row.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;

public class FilterHolder extends FragmentViewHolder<BaseFragment,String> {
    public FilterHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_filter_text, fragment);
    }

    @BindView(R.id.text)
    TextView text;

    @Override
    public void bind(String data) {
        text.setText(data);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
