/*
 * Shows a failure reason passed in the fragment arguments, together with a button that starts the
 * process again. onInitValue fills in the reason and keeps checkStatus, and the button click uses
 * checkStatus to choose between LiveAuthFragment and a web sign-up page before finishing the host
 * activity.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.work.api.open.support.UrlBuilder;

public class LiveAuthFaildFragment extends BaseFragment {
    @BindView(R.id.reason)
    TextView reason;

    @BindView(R.id.reauth)
    TextView reauth;

    String checkStatus;

    @Override
    @OnClick(R.id.reauth)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reauth:
                // A checkStatus of "-2" opens LiveAuthFragment, and any other value, including
                // null, opens the sign-up web page. Both branches then finish the host activity.
                if ("-2".equals(checkStatus)) {
                    openPage(LiveAuthFragment.class);
                } else {
                    Bundle arguments = new Bundle();
                    String url = UrlBuilder.buildUrl("");
                    // The sign-up path is appended to the base url returned by UrlBuilder.
                    arguments.putString("url", url + "index.html#/signup");
                    openPage(WebViewFragment.class, arguments);
                    activity.finish();
                }
                activity.finish();
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_liveauthfaild;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitleText("");

        Bundle arguments = getArguments();
        // Without arguments, the reason text is left as laid out and checkStatus stays null, which
        // sends the click to the web page.
        if (arguments != null) {
            String failedReason = arguments.getString("reason");
            reason.setText(failedReason);

            checkStatus = arguments.getString("checkStatus");
        }
    }
}
