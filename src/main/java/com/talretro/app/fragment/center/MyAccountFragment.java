/*
 * Shows which third-party accounts (WeChat, QQ, Sina) are linked to the signed-in user and lets
 * each be bound or unbound through MyAccountPresenter. On init the presenter is asked for the bind
 * list, and showAccounts turns it into either a visible nickname or a visible bind button per
 * platform. Tapping a bind button sets bindType and runs the third-party login, whose success
 * hands the platform token to the presenter. Tapping a nickname sets bindType and opens a password
 * dialog whose confirm asks the presenter to unbind. showBindState and showUnbindState then switch
 * the row that bindType selects, so bindType must still name the tapped platform when they run.
 */
package com.talretro.app.fragment.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ui.dialog.CustomDialog;
import com.talretro.app.R;
import com.talretro.app.navigation.LoginCallback;
import com.talretro.app.navigation.ThirdPartyLogin;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.UserInfo;
import com.talretro.app.presenter.MyAccountPresenter;
import com.talretro.app.widget.StateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.model.client.OpenFindAccount;
import com.work.util.KeyboardUtil;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 我的账号-三方
 */

public class MyAccountFragment extends BaseFragment<MyAccountPresenter> {
    /**
     * Each platform has a name label, shown when bound, and a bind button, shown when unbound.
     * Tapping the label starts an unbind and tapping the button starts a bind.
     */
    @BindView(R.id.qq_binding)
    StateButton qqBinding;
    @BindView(R.id.qq_name)
    TextView qqName;
    @BindView(R.id.sina_binding)
    StateButton sinaBinding;
    @BindView(R.id.sina_name)
    TextView sinaName;
    @BindView(R.id.weChat_binding)
    StateButton weChatBinding;
    @BindView(R.id.weChat_name)
    TextView weChatName;

    /**
     * A new dialog is built on every unbind tap, and its confirm and cancel clicks come back
     * through onClick.
     */
    private CustomDialog unbindDialog;//解绑密码框
    private EditText passwordEdit;//输入密码（解绑）
    /**
     * Set only by a successful third-party login; showBindState reads its user name for display.
     */
    private UserInfo userInfo;
    /**
     * 1 is WeChat, 2 QQ and 3 Sina, matching the usertype codes in showAccounts. It stays 0 until
     * a row is tapped, and while 0 the show*State methods only toast.
     */
    private int bindType = 0;//三方绑定类型

    /**
     * 绑定三方登录；
     */
    private void bindThirdParty(SHARE_MEDIA type) {
        showProgressLoading();
        // Success forwards the platform token and user name to the presenter, while failure and
        // cancel only toast and hide the progress.
        ThirdPartyLogin.login(activity, type, new LoginCallback() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo = data;
                // Stamps the platform code chosen at tap time, so the presenter call below reports
                // the platform taken from bindType.
                userInfo.setPlatformName(bindType);
                dismissProgress();
                presenter.doThreePartyBind(getToken3(), userInfo.getToken(), userInfo.getPlatformName(), userInfo.getUserName());
            }

            @Override
            public void onFailure(String data) {
                ToastUtil.showText(getContext(), data);
                dismissProgress();
            }

            @Override
            public void onCancel() {
                ToastUtil.showText(getContext(), "取消授权");
                dismissProgress();
            }
        });
    }
    /**
     * 解绑（输入密码）
     *
     */
    private void showUnbindDialog() {
        unbindDialog = new CustomDialog(getContext());
        unbindDialog.show();
        unbindDialog.setContentView(R.layout.dialog_unbind_layout);
        // The views are looked up after setContentView, since they exist only in the dialog
        // layout.
        passwordEdit = (EditText) unbindDialog.findViewById(R.id.et_pwd);
        TextView btnCancel = (TextView) unbindDialog.findViewById(R.id.tv_cancel);
        TextView btnEnsure = (TextView) unbindDialog.findViewById(R.id.tv_ensure);
        // These two ids are not in the @OnClick list; they reach onClick only through these
        // listeners.
        btnCancel.setOnClickListener(this);
        btnEnsure.setOnClickListener(this);
    }

    /**
     * 未绑定
     */
    public void showUnboundState(TextView textView, StateButton stateButton) {
        textView.setVisibility(View.GONE);
        stateButton.setVisibility(View.VISIBLE);
    }

    /**
     * 已绑定
     */
    public void showBoundState(TextView textView, StateButton stateButton, String name) {
        textView.setText(name);
        textView.setVisibility(View.VISIBLE);
        stateButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.showTitleBar();
        activity.setTitleText("我的帐号");
        // The progress is dismissed in showAccounts once the presenter delivers the list.
        showProgressLoading();
        presenter.getThreePartyBindList(getToken3());
    }

    /**
     * Entries whose usertype is outside 1 to 3 are skipped. bindStatus 1 shows the nickname and
     * any other value shows the bind button. For example, usertype 2 with bindStatus 1 puts the
     * nickname in qqName and hides qqBinding.
     */
    public void showAccounts(List<OpenFindAccount> openFindAccountList) {
        dismissProgress();
        for (OpenFindAccount item : openFindAccountList) {
            switch (item.getUsertype()) {
                case 1:
                    if (item.getBindStatus() == 1) {
                        showBoundState(weChatName, weChatBinding, item.getNickname());
                    } else {
                        showUnboundState(weChatName, weChatBinding);
                    }
                    break;
                case 2:
                    if (item.getBindStatus() == 1) {
                        showBoundState(qqName, qqBinding, item.getNickname());
                    } else {
                        showUnboundState(qqName, qqBinding);
                    }
                    break;
                case 3:
                    if (item.getBindStatus() == 1) {
                        showBoundState(sinaName, sinaBinding, item.getNickname());
                    } else {
                        showUnboundState(sinaName, sinaBinding);
                    }
                    break;
            }
        }
    }

    /**
     * 显示绑定后的状态
     */
    public void showBindState() {
        // Each platform case reads userInfo, so this must follow a successful bindThirdParty.
        switch (bindType) {
            case 0:
                ToastUtil.showText(getContext(), "您尚未选择您所想要绑定的类型");
                break;
            case 1:
                weChatName.setText(userInfo.getUserName());
                weChatName.setVisibility(View.VISIBLE);
                weChatBinding.setVisibility(View.GONE);
                break;
            case 2:
                qqName.setText(userInfo.getUserName());
                qqName.setVisibility(View.VISIBLE);
                qqBinding.setVisibility(View.GONE);
                break;
            case 3:
                sinaName.setText(userInfo.getUserName());
                sinaName.setVisibility(View.VISIBLE);
                sinaBinding.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 解绑成功
     */
    public void showUnbindState() {
        dismissProgress();
        // Uses the same bindType mapping as showBindState but only swaps visibility, so the
        // previous name text stays in the hidden label until it is set again.
        switch (bindType) {
            case 0:
                ToastUtil.showText(getContext(), "您尚未选择您所想要绑定的类型");
                break;
            case 1:
                weChatName.setVisibility(View.GONE);
                weChatBinding.setVisibility(View.VISIBLE);
                break;
            case 2:
                qqName.setVisibility(View.GONE);
                qqBinding.setVisibility(View.VISIBLE);
                break;
            case 3:
                sinaName.setVisibility(View.GONE);
                sinaBinding.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_my_account;
    }

    @OnClick({R.id.qq_name, R.id.qq_binding, R.id.weChat_name, R.id.weChat_binding, R.id.sina_name, R.id.sina_binding})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                // Emptiness is checked on the trimmed text, while the untrimmed text is what goes
                // to the presenter.
                if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                    ToastUtil.showText(getContext(), "密码不能为空");
                } else {
                    showProgressLoading();
                    // bindType was set when the nickname was tapped, so it names the platform to
                    // unbind.
                    presenter.doUnBind(getToken3(), passwordEdit.getText().toString(), bindType);
                    KeyboardUtil.hideKeyboard(activity, passwordEdit);
                    unbindDialog.dismiss();
                }
                break;
            case R.id.tv_cancel:
                unbindDialog.dismiss();
                KeyboardUtil.hideKeyboard(activity, passwordEdit);
                break;
            case R.id.qq_name:
                //qq解绑
                bindType = 2;
                // Unbinding opens the dialog without the login check that the bind buttons
                // perform.
                showUnbindDialog();
                break;
            case R.id.qq_binding:
                // Binding requires a signed-in user, and bindType changes only when that check
                // passes.
                if (getUser() != null) {
                    bindType = 2;
                    bindThirdParty(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.showText(getContext(), "您尚未登录无法绑定");
                }
                break;
            case R.id.weChat_name:
                //微信解绑
                bindType = 1;
                showUnbindDialog();
                break;
            case R.id.weChat_binding:
                if (getUser() != null) {
                    bindType = 1;
                    bindThirdParty(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showText(getContext(), "您尚未登录无法绑定");
                }
                break;
            case R.id.sina_name:
                //微博解绑
                bindType = 3;
                showUnbindDialog();
                break;
            case R.id.sina_binding:
                if (getUser() != null) {
                    bindType = 3;
                    bindThirdParty(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showText(getContext(), "您尚未登录无法绑定");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when this fragment becomes visible again.
        if (hidden) {
            return;
        }
        // The title bar and text are restored because another page may have changed them while
        // this one was hidden.
        activity.showTitleBar();
        activity.setTitleText("我的帐号");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Hides any progress indicator still showing when the fragment resumes.
        dismissProgress();
        }

}
