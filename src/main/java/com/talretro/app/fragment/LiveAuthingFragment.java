/*
 * Shows the "authentication under review" screen, with one button that starts PublishVideoActivity
 * and closes the current activity.
 */
package com.talretro.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.video.PublishVideoActivity;

public class LiveAuthingFragment extends BaseFragment {

    @BindView(R.id.publishVideo)
    TextView publishVideo;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_liveauthing;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitleText("认证审核");
    }

    @Override
    @OnClick({R.id.publishVideo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publishVideo:
                startActivity(new Intent(activity, PublishVideoActivity.class));
                // Finishing the host means Back from the publish screen does not return to this
                // review page.
                activity.finish();
                break;
        }
    }
}
