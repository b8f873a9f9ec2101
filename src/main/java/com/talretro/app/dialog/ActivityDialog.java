/*
 * Bottom sheet that shows a product activity's rule text under a title chosen from that text. The
 * constructor stores the fragment and the response; onCreateView inflates and binds the views and
 * marks them ready, setUiBeforShow then fills them from the stored response, and the close icon
 * dismisses the sheet.
 */
package com.talretro.app.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.AppProductActivityResp;

public class ActivityDialog extends BottomBaseDialog<ActivityDialog> {
    private BaseFragment fragment;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_des)
    TextView tvActivityDes;
    private AppProductActivityResp activityResp;
    /**
     * Becomes true once the views are bound; until then setUiBeforShow leaves the views alone,
     * because the bound fields are still null.
     */
    boolean inflated;

    public ActivityDialog(BaseFragment fragment, AppProductActivityResp activityResp) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.activityResp = activityResp;
    }

    /**
     * Replaces the response that the next setUiBeforShow reads; views that are already filled are
     * not refreshed here.
     */
    public void setActivityResp(AppProductActivityResp activityResp){
        this.activityResp=activityResp;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity, null);
        // Inflating with a null parent drops the layout root's own params, so full-size params are
        // set here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        inflated = true;
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // An empty or null rule text leaves both views unchanged; otherwise the title is one fixed
        // string when the text contains the marker character and the other fixed string when it
        // does not.
        if (inflated && !TextUtils.isEmpty(activityResp.getActivityRuleDes())) {
            if (activityResp.getActivityRuleDes().contains("满")) {
                tvActivityTitle.setText("满减");
            } else {
                tvActivityTitle.setText("折扣");
            }
            tvActivityDes.setText(activityResp.getActivityRuleDes());
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked() {
        dismiss();
    }
}
