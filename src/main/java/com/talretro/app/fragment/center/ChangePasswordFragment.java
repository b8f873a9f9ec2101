/*
 * Collects the current password and a new one typed twice, checks them locally, and hands a valid
 * request to ChangePasswordPresenter. Both the change button and the IME Done action on any of the
 * three fields lead to submitPassword. showSuccessDialog shows a one-button confirmation dialog.
 */
package com.talretro.app.fragment.center;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.widget.dialog.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.ChangePasswordPresenter;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordPresenter> implements TextView.OnEditorActionListener{

    @BindView(R.id.et_original_pwd)
    EditText etOriginalPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_ensure_pwd)
    EditText etEnsurePwd;


    @Override
    public int onCustomContentId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetPage();
        activity.trackPage("修改密码");
        etOriginalPwd.setOnEditorActionListener(this);
        etNewPwd.setOnEditorActionListener(this);
        etEnsurePwd.setOnEditorActionListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        activity.resetPage();
        activity.trackPage("修改密码");
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is consumed. Other actions return false, so the default editor
        // behaviour still applies. The keyboard is hidden for all three fields because any of them
        // may hold focus.
        if (i == EditorInfo.IME_ACTION_DONE){
            AppHelper.hideKeyboard(etOriginalPwd, getRoot());
            AppHelper.hideKeyboard(etNewPwd, getRoot());
            AppHelper.hideKeyboard(etEnsurePwd, getRoot());
            submitPassword();
            return true;
        }

        return false;
    }

    /**
     * The dialog's only button just dismisses it.
     */
    public void showSuccessDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
        actionSheetDialog.setMessage("修改成功~");
        showDialog(actionSheetDialog).setOnButtonClickListeners(new BaseDialog.OnButtonClickListener[]{new BaseDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                dismissDialog();
            }
        }});
    }

    @Override
    @OnClick(R.id.sb_change_pwd)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sb_change_pwd:
                submitPassword();
                break;
            default:
                    break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: original
     * empty, new empty, new shorter than 6 characters (for example "abc12", length 5, fails),
     * confirmation empty, and confirmation different from the new password. A mismatch also clears
     * the confirmation field. Only when every check passes and promptLogin(LoginTips.dialog)
     * returns true does it show loading and call the presenter with the token and both passwords.
     */
    private void submitPassword() {
        if (TextUtils.isEmpty(etOriginalPwd.getText().toString())){
            ToastUtil.showText(getContext(),"请输入原密码");
        } else if (TextUtils.isEmpty(etNewPwd.getText().toString())){
            ToastUtil.showText(getContext(),"请输入新密码");
        }else if (etNewPwd.getText().toString().length() < 6){
            ToastUtil.showText(activity,"密码不能少于6位数");
        }else if (TextUtils.isEmpty(etEnsurePwd.getText().toString())){
            ToastUtil.showText(getContext(),"请再次输入新密码");
        }else if (!etEnsurePwd.getText().toString().equals(etNewPwd.getText().toString())){
            etEnsurePwd.setText("");
            ToastUtil.showText(getContext(),"两次输入的密码不一致,请重新输入确认密码");
        }else if (promptLogin(BaseActivity.LoginTips.dialog)){
            showProgressLoading();
            presenter.doChangePassword(getToken(), etOriginalPwd.getText().toString(), etNewPwd.getText().toString());
        }
    }
}
