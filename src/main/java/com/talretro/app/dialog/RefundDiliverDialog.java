/*
 * Bottom dialog for picking a courier company for a returned item. onCreateView() fills an adapter
 * with the fixed carrier table, and setUiBeforShow() attaches it to the list and makes a tap mark
 * that row as selected. The commit button hands the selected carrier back to the owning
 * RefundGoodsFragment.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.RefundGoodsFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.RefundReasonHolder;
import com.talretro.app.widget.StateButton;

public class RefundDiliverDialog extends BottomBaseDialog<RefundDiliverDialog> {
	@BindView(R.id.pop_title)
	TextView popTitle;
	@BindView(R.id.iv_delete)
	ImageView ivDelete;
	@BindView(R.id.reason_list)
	RecyclerView reasonList;
	@BindView(R.id.commit)
	StateButton commit;

	HeaderFooterAdapter reasonAdapter;
	RefundGoodsFragment fragment;

	/**
	 * 物流公司列表
	 */
	private static final String[][] carriers = {
			{ "kd0001","顺丰"}, { "kd0002","申通"}, { "kd0003","圆通"}, { "kd0004","中通"},
			{ "kd0005","百世"}, { "kd0006","韵达"}, { "kd0007","天天"}, { "kd0008","中国邮政"},
			{ "kd0009","EMS"}, { "kd0010","宅急送"}, { "kd0011","德邦"}, { "kd0012","全峰"},
			{ "kd0013","优速"}, { "kd0014","汇通"}, { "kd0015","其他"}
	};

	public RefundDiliverDialog(RefundGoodsFragment fragment) {
		super(fragment.getContext());
		this.fragment = fragment;
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refundreason, null);

		ButterKnife.bind(this, view);
		popTitle.setText("物流公司");
		reasonAdapter = new HeaderFooterAdapter<String []>(fragment) {
			@Override
			public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
				// Every row uses RefundReasonHolder, the same holder RefundReasonDialog uses for
				// its reason rows.
				return new RefundReasonHolder(parent, fragment);
			}
		};
		// Filled here but attached to the list in setUiBeforShow(), so setUiBeforShow() relies on
		// onCreateView() having created reasonAdapter.
		reasonAdapter.addData(carriers);
		return view;
	}
	
	@Override
	public void setUiBeforShow() {
		reasonList.setLayoutManager(new LinearLayoutManager(getContext()));
		reasonList.setAdapter(reasonAdapter);
		reasonAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            	// Only the adapter's selected index changes; notifyDataSetChanged() rebinds every
            	// row so both the old and the new selection redraw.
            	reasonAdapter.setSelectedPosition(position);
            	reasonAdapter.notifyDataSetChanged();
            }

        });
	}
	
	@OnClick({R.id.iv_delete, R.id.commit})
	public void onClick(View view) {
		switch (view.getId()) {
			// The close icon only dismisses, without calling the fragment.
			case R.id.iv_delete:
				dismiss();
				break;
			case R.id.commit:
				// The dialog is dismissed before the selection is read. Each row is a {code, name}
				// pair from carriers, and the fragment receives the name first, so {"kd0001",
				// "顺丰"} gives setDeliverCompany("顺丰", "kd0001").
				dismiss();
				String courier [] = (String [])reasonAdapter.getData().get(reasonAdapter.getSelectedPosition());
				fragment.setDeliverCompany(courier[1], courier[0]);
				break;
		}

	}
}
