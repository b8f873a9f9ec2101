/*
 * Shows a page with an auth button that opens LiveAuthFragment, and sets the title to "认证信息".
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;

public class LiveNoAuthFragment extends BaseFragment {
    @BindView(R.id.auth)
    TextView auth;
    @Override
    public int onCustomContentId() {
        return R.layout.fragment_livenoauth;
    }

    @Override
    @OnClick(R.id.auth)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth: {
                openPage(LiveAuthFragment.class);
                // Called after openPage, so this page is closed once the authentication page has
                // been requested.
                activity.onBackPressed();
            }
            break;
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitle("认证信息");
    }
}
