/*
 * Bottom dialog for choosing a refund reason from one of three fixed tables. reasonType, fixed at
 * construction, picks the table when onCreateView() fills the adapter. setUiBeforShow() attaches
 * the adapter and lets a tap mark one row as selected, and commit passes the chosen reason's label
 * and code to the owning RefundFragment.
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
import com.talretro.app.fragment.RefundFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.RefundReasonHolder;
import com.talretro.app.widget.StateButton;

public class RefundReasonDialog extends BottomBaseDialog<RefundReasonDialog> {
	@BindView(R.id.pop_title)
	TextView popTitle;
	@BindView(R.id.iv_delete)
	ImageView ivDelete;
	@BindView(R.id.reason_list)
	RecyclerView reasonList;
	@BindView(R.id.commit)
	StateButton commit;

	HeaderFooterAdapter reasonAdapter;
	RefundFragment fragment;
	int reasonType;     // 1 展示 refundReasons，2 展示 notReceivedReasons，其他展示 complaintReasons

	/**
	 * Each reason table row is {code, display label}; setReason() receives the code as its second
	 * argument.
	 */
	private static final String[][] refundReasons = {
			{"out_of_stock", "缺货"}, {"deliver_goods_overtime", "未按约定时间发货"},
			{"consult_agreement_refund", "协商一致退款"}, {"do_not_want", "拍错/多拍/不想要"},
			{"other", "其他"}
	};

	private static final String[][] notReceivedReasons = {
			{"received_goods", "已收到货"}, {"goods_not_received", "未收到货"}
	};

	private static final String[][] complaintReasons = {
			{"multi_shot", "拍错/多拍"}, {"goods_be_damaged", "收到商品少件/破损/污渍等"},
			{"send_wrong_goods", "卖家发错货"}, {"description_does_not_math", "商品描述不符"},
			{"fake_brand", "假冒品牌"}, {"quality_problem", "质量问题"},
			{"other", "其他"}
	};

	public RefundReasonDialog(RefundFragment fragment, int reasonType) {
		super(fragment.getContext());
		this.fragment = fragment;
		this.reasonType = reasonType;            // 展示的是什么原因
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refundreason, null);

		ButterKnife.bind(this, view);
		reasonAdapter = new HeaderFooterAdapter<String[]>(fragment) {
			@Override
			public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
				// All three tables share RefundReasonHolder for their rows.
				return new RefundReasonHolder(parent, fragment);
			}
		};
		// Any reasonType other than 1 or 2, including 0, falls back to complaintReasons; for
		// example, reasonType 2 gives a two-row list.
		if (reasonType == 1) {
			reasonAdapter.addData(refundReasons);
		} else if (reasonType == 2) {
			reasonAdapter.addData(notReceivedReasons);
		} else {
			reasonAdapter.addData(complaintReasons);
		}

		return view;
	}
	
	@Override
	public void setUiBeforShow() {
		// Relies on onCreateView() having already created and filled reasonAdapter.
		reasonList.setLayoutManager(new LinearLayoutManager(getContext()));
		reasonList.setAdapter(reasonAdapter);
		reasonAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            	// Only the selected index is stored; notifyDataSetChanged() rebinds every row so
            	// both the old and the new choice redraw.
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
				dismiss();
				// The reason is read after dismissing. With reasonType 1 and the first row
				// selected, setReason("缺货", "out_of_stock") is called, label first and code
				// second.
				String reason [] = (String [])reasonAdapter.getData().get(reasonAdapter.getSelectedPosition());
				fragment.setReason(reason[1], reason[0]);
				break;
		}

	}
}
