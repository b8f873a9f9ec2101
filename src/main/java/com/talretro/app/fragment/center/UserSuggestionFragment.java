/*
 * A complaint-and-suggestion form with a spinner offering the two types, a text box and a submit
 * button. Tapping submit sends the type, the text and the token through the presenter.
 * onRequestSuccess shows a one-button confirmation dialog.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.UserSuggestionPresenter;
import com.talretro.app.widget.nicespinner.NiceSpinner;
import com.pelrono.dialog.ActionSheetDialog;

import java.util.Arrays;
import java.util.LinkedList;

public class UserSuggestionFragment extends BaseFragment<UserSuggestionPresenter> {
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.content_editText)
    EditText contentEditText;
    @BindView(R.id.LinearLayout)
    android.widget.LinearLayout LinearLayout;
    @BindView(R.id.ns_select_type)
    NiceSpinner nsSelectType;

    @Override
    @OnClick(R.id.sb_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_submit:
                //投诉type=1
                int type = nsSelectType.getText().equals("投诉") ? 1 : 2;
                String content = contentEditText.getText().toString();
                // The content is sent exactly as typed, without trimming.
                presenter.addUserSuggestion(getToken3(), type, content);
                break;
        }
    }

    public void onRequestSuccess() {
        ActionSheetDialog dialog = new ActionSheetDialog();
        dialog.setContent("提交成功~");
        showDialog(dialog).setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dismissDialog();
            }
        }});
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        pageTracker.refreshTitleBar();
        pageTracker.setTitleText("投诉建议");
        // These labels set the spinner's choices and must stay equal to the string checked in
        // onClick.
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList("投诉", "建议"));
        nsSelectType.setDataSource(dataset);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pageTracker.refreshTitleBar();
        pageTracker.setTitleText("投诉建议");
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_user_suggestions;
    }

}
