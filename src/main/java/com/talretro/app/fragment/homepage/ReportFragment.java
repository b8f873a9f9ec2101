/*
 * Collects a report about the user passed as targetId: a counter shows the typed length out of
 * 100, and the submit button sends a ReportReq with the URL-encoded text, report type 1, reason
 * "porn", and targetId as both ref and target user. A successful reply toasts 举报成功 and goes back;
 * a failed one toasts the server message.
 */
package com.talretro.app.fragment.homepage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.ReportReq;
import com.work.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.et_report_content)
    EditText rtReportContent;
    @BindView(R.id.tv_word_number)
    TextView tvWordNumber;
    /**
     * Read from the targetId argument; stays null when that key is absent.
     */
    private String targetId;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_report;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetTitleBar();
        activity.setTitleText("举报");
        if (getArguments() != null) {
            targetId = getArguments().getString("targetId");
        }
        rtReportContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                if (length >= 100) {
                    length = 100;
                }
                tvWordNumber.setText(""+ length+"/100");
            }
        });
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            ToastUtil.showText(getContext(), "举报成功");
            activity.onBackPressed();
        } else {
            ToastUtil.showText(activity, response.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.resetTitleBar();
        activity.setTitleText("举报");
    }

    @OnClick(R.id.sb_submit)
    public void onViewClicked() {
        if (getArguments() != null) {
            try {
                ReportReq req = new ReportReq();
                // The text is URL-encoded as UTF-8 before sending; Java always supports UTF-8, so
                // the catch is not expected to run.
                req.setDescription(URLEncoder.encode(rtReportContent.getText().toString(), "utf-8"));
                req.setToken(getToken3());
                req.setReportType(1);
                req.setReportReason("porn");
                req.setRefId(targetId);
                req.setTargetUserId(targetId);
                LiveApi.getInstance().sendReport(req, this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}
