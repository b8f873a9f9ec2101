/*
 * Shows a list of towns for a CityFragment in a dialog and closes when an item or the close icon
 * is tapped. The town list is handed to the constructor and loaded into a HeaderFooterAdapter each
 * time the content view is built. Each row is a TownHolder tied to the same fragment, and a tap
 * records the selected position in the adapter.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dialog.widget.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.CityFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.TownHolder;
import com.talretro.app.model.FriendItem;

import java.util.List;

public class TownDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.city_list)
    RecyclerView cityList;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    /**
     * The items shown in the list, given to the constructor and loaded into the adapter in
     * createContentView.
     */
    List<FriendItem.ItemState> cities;
    CityFragment fragment;
    private HeaderFooterAdapter<FriendItem.ItemState> adapter;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_town, null);
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each row is built as a TownHolder bound to the owning fragment, so row behaviour comes
        // from TownHolder and CityFragment.
        adapter = new HeaderFooterAdapter<FriendItem.ItemState>(fragment) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
                return new TownHolder(viewGroup, TownDialog.this.fragment);
            }
        };
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));
        cityList.setAdapter(adapter);
        // The list is rebuilt from cities, given to the constructor, every time the content view is
        // created.
        adapter.clearData();

        adapter.addData(cities);
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                dismiss();
                adapter.setSelectedPosition(postion);
            }
        });
        return view;
    }

    @Override
    public void beforeShow() {

    }

    /**
     * The fragment supplies the dialog's context, and its items come from cities.
     */
    public TownDialog(CityFragment fragment, List<FriendItem.ItemState> cities) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.cities = cities;
    }
}
