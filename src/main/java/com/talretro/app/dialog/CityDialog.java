/*
 * Lists addressModel's addresses in a RecyclerView of CityHolder rows. Tapping a row marks it
 * selected, posts that AddressModel.Address on the default EventBus and dismisses the dialog.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.CityHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.model.AddressModel;
import com.dialog.widget.base.CustomDialog;

public class CityDialog extends CustomDialog {

	@BindView(R.id.city_list) RecyclerView cityList;
	AddressModel addressModel;
	/**
	 * The super constructor gets null here, and nothing in this class assigns addressModel or
	 * fragment, so both package-private fields must be set before createView runs, because it
	 * reads addressModel.getList().
	 */
	protected CityDialog() {
		super(null);
	}
	BaseFragment fragment;
	@Override public View createView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_city, null);
		ButterKnife.bind(this, view);
		final HeaderFooterAdapter<AddressModel.Address> adapter = new HeaderFooterAdapter<AddressModel.Address>(fragment) {
			@Override public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
				// Each row holder is given the same fragment that was passed to the adapter.
				return new CityHolder(parent, CityDialog.this.fragment);
			}
		};
		cityList.setLayoutManager(new LinearLayoutManager(getContext()));
		cityList.setAdapter(adapter);
		adapter.addData(addressModel.getList());
		adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
			@Override public void onItemClick(int position) {
				adapter.setSelectedPosition(position);
				// The posted event is the Address object itself, so subscribers receive it by that
				// type.
				org.greenrobot.eventbus.EventBus.getDefault().post(adapter.getData().get(position));
				dismiss();
			}
		});
		return view;
	}

	@Override public void initView() {

	}
}
