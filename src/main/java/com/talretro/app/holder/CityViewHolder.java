/*
 * Shows a FriendItem's name as a city row and reports taps on the row's content area to a
 * CityClickListener by adapter position. The listener is fixed at construction and may be null, in
 * which case taps do nothing.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.model.FriendItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CityViewHolder extends BaseViewHolder<FriendItem> {

    @BindView(R.id.item_city_name)
    TextView itemCityName;
    @BindView(R.id.item_friend_content)
    LinearLayout itemFriendContent;

    private CityClickListener listener;

    public CityViewHolder(ViewGroup parent, CityClickListener listener) {
        super(parent, R.layout.item_city);
        this.listener = listener;
        // Binds the annotated fields after super has inflated item_city into itemView; setData
        // depends on them being set.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(FriendItem data) {
        itemCityName.setText(data.getName());

        // Position is read at tap time, so it reflects any moves since bind.
        itemFriendContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCityClick(getAdapterPosition());
            }
        });
    }

    public interface CityClickListener
    {
        void onCityClick(int position);
    }
}
