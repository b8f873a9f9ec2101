/*
 * A settings page that turns each tapped row into an action. The password, account and suggestion
 * pages sit behind a login prompt; the others are an about page, a version check, a confirmed
 * cache wipe and a confirmed logout. Views and the click handler are wired by its ButterKnife
 * binding class, so every id in the @OnClick list must also be bound there. onInitValue fills the
 * cache size, the version label and the title once. onHiddenChanged re-applies the title through
 * pageTracker whenever the fragment's visibility changes.
 */
package com.talretro.app.fragment.center;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.UserSettingPresenter;
import com.work.util.AppStateUtil;
import com.work.util.CacheUtils;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;

public class UserSettingFragment extends BaseFragment<UserSettingPresenter> {
    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rl_my_account)
    RelativeLayout rlMyAccount;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rlSuggestion;
    @BindView(R.id.user_clear_cache_number)
    TextView userClearCacheNumber;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_about_dyd)
    RelativeLayout rlAboutDyd;
    @BindView(R.id.rl_login_out)
    RelativeLayout rlLoginOut;
    @BindView(R.id.version)
    TextView version;

    @Override
    @OnClick({R.id.rl_change_password, R.id.rl_my_account, R.id.rl_check_update, R.id.rl_suggestion,
            R.id.rl_clear_cache, R.id.rl_about_dyd, R.id.rl_login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_password:
                // These three pages open only when promptLogin returns true; otherwise the tap
                // does nothing further here.
                if (promptLogin(BaseActivity.LoginTips.dialog))
                    openPage(ChangePasswordFragment.class);
                break;
            case R.id.rl_my_account:
                if (promptLogin(BaseActivity.LoginTips.dialog))
                    openPage(MyAccountFragment.class);
                break;
            case R.id.rl_check_update:
                // The loading indicator is shown first, and then the hosting activity is asked to
                // check the version. That activity must be a BaseActivity, or the cast throws.
                showProgressLoading();
                ((BaseActivity) getActivity()).checkVersion(true);
                break;
            case R.id.rl_suggestion:
                if (promptLogin(BaseActivity.LoginTips.dialog))
                    openPage(UserSuggestionFragment.class);
                break;
            case R.id.rl_clear_cache:
                ActionSheetDialog clearCacheDialog = new ActionSheetDialog();
                clearCacheDialog.setContent("是否清空缓存？");
                // Buttons follow the array order: the first only closes the dialog, the second
                // clears the cache.
                showDialog(clearCacheDialog).setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dismissDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        CacheUtils.clearAllCache(pageTracker.getApplicationContext());
                        // The size label is refreshed after clearing. If this step fails, the
                        // error is only logged and the toast is skipped, but the dialog still
                        // closes below.
                        try {
                            userClearCacheNumber.setText(CacheUtils.getTotalCacheSize(pageTracker.getApplicationContext()));
                            ToastUtil.showText(pageTracker, "清除完成");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                }});
                break;
            case R.id.rl_about_dyd:
                openPage(AboutUsFragment.class);
                break;
            case R.id.rl_login_out:
                ActionSheetDialog logoutDialog = new ActionSheetDialog();
                logoutDialog.setContent("是否注销？");
                // The first button, shown grey, cancels; the second, shown red, performs the
                // logout.
                showDialog(logoutDialog).btnTextColor(new int[]{Color.GRAY, Color.RED}).setOnBtnClickL(new OnBtnClickL[]{
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dismissDialog();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Logout order: close the dialog, stop location updates, send the
                                // server logout with the current token, then clear local login
                                // state and refresh the activity's login UI. The token is read
                                // before activity.logout runs.
                                dismissDialog();
                                BaseActivity activity = (BaseActivity) getActivity();
                                LocationHelper.getInstance(activity).stopLocation();
                                presenter.doLoginOut(getToken3());
                                activity.logout();
                                activity.refreshLoginState(true);
                            }
                        }
                });
                break;
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        pageTracker.refreshTitleBar();
        pageTracker.setTitleText("设置中心");
        // Shows the size reported by CacheUtils, the same source used to refresh the label after
        // clearing.
        userClearCacheNumber.setText(CacheUtils.getTotalCacheSize(pageTracker.getApplicationContext()));
        // The label is the app's version name prefixed with "v"; for example, a version name of
        // 1.0 shows as v1.0.
        version.setText("v" + AppStateUtil.getInstance(pageTracker).getVersionName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hiding and showing, so the title is re-applied whenever the page becomes
        // visible again.
        super.onHiddenChanged(hidden);
        pageTracker.refreshTitleBar();
        pageTracker.setTitleText("设置中心");
    }
    @Override
    public int onCustomContentId() {
        return R.layout.fragment_user_setting;
    }

    public void onRequestSuccess() {

    }
    
}
