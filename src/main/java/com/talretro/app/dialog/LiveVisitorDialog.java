/*
 * Shows a bottom dialog listing the visitors of a live room, with the given total in the header
 * and a list sized to two thirds of the screen height. onCreateView() inflates the layout and
 * binds the views. It then builds an adapter that makes one LiveVisitorHolder per row, loads the
 * visitor list into it and opens the tapped visitor's user home.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.LiveVisitorHolder;
import com.talretro.app.navigation.AppHelper;
import com.work.api.open.model.client.live.OpenOnLine;
import com.work.util.ScreenUtil;

import java.util.List;

/**
 * Dialog listing live-room visitors. The fields visitors, fragment and visitorTotal, given to the
 * constructor, are read in onCreateView().
 */
public class LiveVisitorDialog extends BottomBaseDialog  {
	@BindView(R.id.visitor_count)
	TextView visitorCount;
	@BindView(R.id.visitor_list)
	RecyclerView visitorList;
	@BindView(R.id.item_layout)
	LinearLayout itemLayout;

	private List<OpenOnLine> visitors;
	HeaderFooterAdapter visitorAdapter;
	BaseFragment fragment;
	String visitorTotal;

	public LiveVisitorDialog(BaseFragment fragment, List<OpenOnLine> visitors, String visitorTotal) {
		super(fragment.getContext());
		this.fragment = fragment;
		this.visitors = visitors;
		this.visitorTotal = visitorTotal;
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_livevisitor, null);
			ButterKnife.bind(this, view);
	
			// 列表高度为屏幕高度的 2/3
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(getContext()) * 2 / 3);
			itemLayout.setLayoutParams(layoutParams);

			// Each row gets its own LiveVisitorHolder built with the host fragment.
			visitorAdapter = new HeaderFooterAdapter(fragment) {
				@Override
				public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new LiveVisitorHolder(parent, fragment);
				}

			};
			// The total is shown exactly as passed in, wrapped in brackets, so "12" displays as
			// (12).
			visitorCount.setText("(" + visitorTotal + ")");
			visitorList.setAdapter(visitorAdapter);
			visitorList.setLayoutManager(new LinearLayoutManager(getContext()));
			visitorAdapter.addData(visitors);

			visitorAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
                    // The click position is used directly as an index into visitors, the same list
                    // handed to addData above.
                    AppHelper.openUserHome(getContext(), visitors.get(position).getUserId());
				}
			});
	    return  view;
	}

	/**
	 * Nothing to do here; all view setup happens in onCreateView().
	 */
	@Override
	public void setUiBeforShow() {
	}
}
