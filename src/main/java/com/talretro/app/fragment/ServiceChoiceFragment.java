/*
 * Offers two service choices. Tapping either writes a "type" value into this fragment's own
 * argument bundle (3 for layout_tuikuantuihuo, 2 for layout_jintuikuan), then opens RefundFragment
 * with that same bundle, so the caller's other arguments are forwarded too.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;

public class ServiceChoiceFragment extends BaseFragment {

    @BindView(R.id.layout_tuikuantuihuo)
    LinearLayout layoutTuikuantuihuo;
    @BindView(R.id.layout_jintuikuan)
    LinearLayout layoutJintuikuan;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_servicechoice;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        PageTracker.setPageTitle("选择服务");
    }

    @Override
    @OnClick({R.id.layout_tuikuantuihuo, R.id.layout_jintuikuan})
    public void onClick(View v) {
        Bundle data = getArguments();
        // Without arguments a tap does nothing, since there is no bundle to forward.
        if (data != null) {
            switch (v.getId()) {
                case R.id.layout_tuikuantuihuo:
                    data.putInt("type", 3);
                    break;
                case R.id.layout_jintuikuan:
                    data.putInt("type", 2);
                    break;

            }
            open(new RefundFragment(), data);
        }
    }
}
