/*
 * Shows one signing message and lets the user accept or refuse it. The message id comes from the
 * fragment arguments, and the detail request is sent from onInitView. Replies arrive in onResult:
 * a detail reply is stored and shown, and a signing reply updates the stored status. The status
 * label and the two buttons are then redrawn from the stored status. Statuses 1, 2 and 3 mean
 * accepted, not yet handled and refused.
 */
package com.talretro.app.fragment.news;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.SignTheSletterDetailsPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.live.SignMessageDetailResp;
import com.work.api.open.model.live.SignWithMerchantResp;

public class SignTheNewsSletterDetailsFragment extends BaseFragment<SignTheSletterDetailsPresenter> {
    @BindView(R.id.type)
    TextView     type;
    @BindView(R.id.title)
    TextView     title;
    @BindView(R.id.start_time)
    TextView     startTime;
    @BindView(R.id.end_time)
    TextView     endTime;
    @BindView(R.id.accept)
    Button       accept;
    @BindView(R.id.refuse)
    Button       refuse;
    /**
     * Read from the "messageId" argument and sent with the detail request; it stays null when the
     * fragment has no arguments.
     */
    private String              messageId;
    /**
     * Null until the detail reply arrives; the click handlers check it so that taps before then do
     * nothing.
     */
    private SignMessageDetailResp signMessage;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.accept:
                // Acts only while the status is 2 (not yet handled). Accept sends sign type 1 and
                // refuse sends 2, each with the signing id and message id from the stored detail,
                // so taps after a decision are ignored.
                if (signMessage != null && signMessage.getSignStatus() == 2)
                    presenter.signWithMerchant(signMessage.getSginId(), 1, signMessage.getMessageId());
                break;
            case R.id.refuse:
                if (signMessage != null && signMessage.getSignStatus() == 2)
                    presenter.signWithMerchant(signMessage.getSginId(), 2, signMessage.getMessageId());
                break;
        }
    }

    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            messageId = getArguments().getString("messageId");
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_sign_the_news_sletter_details;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        accept.setOnClickListener(this);
        refuse.setOnClickListener(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Called in onInitView, so the request goes out once the views exist; the reply comes back
        // through onResult.
        presenter.getSignMessageDetail(messageId);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response instanceof SignMessageDetailResp) {
            signMessage = (SignMessageDetailResp) response;
            title.setText(signMessage.getContent());
            startTime.setText("开始时间：" + signMessage.getStartTime());
            endTime.setText("结束时间：" + signMessage.getEndTime());
        } else if (response instanceof SignWithMerchantResp) {
            // The reply's first positional parameter is read as the sign type. Type 1 marks the
            // local copy accepted (status 1), and any other value marks it refused (status 3).
            // This happens without fetching the detail again.
            int signType = (Integer) response.getPositionParams(0);
            if (signType == 1) {
                signMessage.setSignStatus(1);
            } else {
                signMessage.setSignStatus(3);
            }
        }
        // Runs after any reply once detail is held. Statuses 1 and 3 hide both buttons with
        // INVISIBLE, so they keep their space. Status 2 shows them. Any other status leaves the
        // label and buttons as they were.
        if (signMessage != null)
            switch (signMessage.getSignStatus()) {
                case 1:
                    type.setText("签约状态：已接受");
                    accept.setVisibility(View.INVISIBLE);
                    refuse.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    type.setText("签约状态：未处理");
                    accept.setVisibility(View.VISIBLE);
                    refuse.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    type.setText("签约状态：已拒绝");
                    accept.setVisibility(View.INVISIBLE);
                    refuse.setVisibility(View.INVISIBLE);
                    break;

            }
    }

    public void onResume() {
        super.onResume();
        PageTracker.setPageTitle("签约消息");
    }

}
