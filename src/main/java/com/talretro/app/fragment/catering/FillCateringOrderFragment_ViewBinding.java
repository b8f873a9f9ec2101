/*
 * Binds the catering order form's layout to the fragment's fields and sends clicks on the commit
 * button, the date view and the time view to the fragment's single onClick. The constructor looks
 * up each view by id and assigns it, failing at once if a view is missing or has the wrong type.
 * unbind then clears those fields and detaches the three listeners, and it may run only once for
 * each binding.
 */
package com.talretro.app.fragment.catering;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;

public class FillCateringOrderFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, and that null is how a second unbind call is detected.
	 */
	private FillCateringOrderFragment target;

	/**
	 * Views that carry a click listener are kept here, so unbind can still reach them after it has
	 * nulled the target's fields.
	 */
	private View viewCommit;
	private View viewTvDate;
	private View viewTvTime;

	public FillCateringOrderFragment_ViewBinding(final FillCateringOrderFragment target,
	                                             View source) {
		this.target = target;

		// Scratch variable reused for each clickable view: it is looked up once, cast into the
		// field, and then given its listener.
		View view;
		// findRequiredViewAsType throws when the id is absent or the view is not a ClearEditText;
		// the quoted text only names the field in that error.
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", ClearEditText.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectMeals, "field 'recyclerView'", RecyclerView.class);
		target.selectMealsLayout = Utils.findRequiredViewAsType(source, R.id.selectMealsLayout, "field 'selectMealsLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
		target.commit = Utils.castView(view, R.id.commit, "field 'commit'", StateButton.class);
		viewCommit = view;
		// DebouncingOnClickListener drops a second click that arrives before the first has been
		// handled, so a double tap calls onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All three listeners call the same onClick, so the fragment must tell them apart
				// by v.getId().
				target.onClick(v);
			}
		});
		target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tvPeopleCount, "field 'tvPeopleCount'", ClearEditText.class);
		view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
		target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
		viewTvDate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
		target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
		viewTvTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.radioYes = Utils.findRequiredViewAsType(source, R.id.radioYes, "field 'radioYes'", RadioButton.class);
		target.radioNo = Utils.findRequiredViewAsType(source, R.id.radioNo, "field 'radioNo'", RadioButton.class);
		target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", ClearEditText.class);
		target.radioM = Utils.findRequiredViewAsType(source, R.id.radioM, "field 'radioM'", RadioButton.class);
		target.radioF = Utils.findRequiredViewAsType(source, R.id.radioF, "field 'radioF'", RadioButton.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", ClearEditText.class);
		target.canInput = Utils.findRequiredViewAsType(source, R.id.canInput, "field 'canInput'", TextView.class);
	}

	@Override
	public void unbind() {
		FillCateringOrderFragment target = this.target;
		// Calling unbind a second time fails here instead of touching the fragment again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvPhone = null;
		target.recyclerView = null;
		target.selectMealsLayout = null;
		target.commit = null;
		target.tvPeopleCount = null;
		target.tvDate = null;
		target.tvTime = null;
		target.radioYes = null;
		target.radioNo = null;
		target.tvContactName = null;
		target.radioM = null;
		target.radioF = null;
		target.tvRemark = null;
		target.canInput = null;

		// Detaching the listeners stops the views from keeping the anonymous listeners, and
		// through them the fragment, reachable.
		viewCommit.setOnClickListener(null);
		viewCommit = null;
		viewTvDate.setOnClickListener(null);
		viewTvDate = null;
		viewTvTime.setOnClickListener(null);
		viewTvTime = null;
	}
}
