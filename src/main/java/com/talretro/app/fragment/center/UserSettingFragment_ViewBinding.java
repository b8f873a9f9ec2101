/*
 * Connects UserSettingFragment's fields and click handler to the inflated layout, following
 * ButterKnife's binding pattern. The constructor looks up each required view and casts it into the
 * matching fragment field. For the seven clickable rows it also attaches a debouncing listener
 * that forwards to the fragment's single onClick, which dispatches by view id. The clickable views
 * are kept here so unbind can detach their listeners and drop every reference once the view is
 * torn down. unbind may run only once per instance.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class UserSettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind is detected.
   */
  private UserSettingFragment target;

  /**
   * The seven view fields in this class exist only so unbind can remove the listeners set here;
   * the fragment's own fields are nulled separately.
   */
  private View viewAboutDyd;

  private View viewLoginOut;

  private View viewMyAccount;

  private View viewChangePassword;

  private View viewCheckUpdate;

  private View viewSuggestion;

  private View viewClearCache;

  public UserSettingFragment_ViewBinding(final UserSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout lacking any of these rows fails at bind time rather than on first tap.
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = Utils.castView(view, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    viewChangePassword = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a double tap does not open two pages. The tapped view is passed through so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'onClick'");
    target.rlMyAccount = Utils.castView(view, R.id.rl_my_account, "field 'rlMyAccount'", RelativeLayout.class);
    viewMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "field 'rlCheckUpdate' and method 'onClick'");
    target.rlCheckUpdate = Utils.castView(view, R.id.rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion, "field 'rlSuggestion' and method 'onClick'");
    target.rlSuggestion = Utils.castView(view, R.id.rl_suggestion, "field 'rlSuggestion'", RelativeLayout.class);
    viewSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This label and the version label are display-only and get no listener.
    target.userClearCacheNumber = Utils.findRequiredViewAsType(source, R.id.user_clear_cache_number, "field 'userClearCacheNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_dyd, "field 'rlAboutDyd' and method 'onClick'");
    target.rlAboutDyd = Utils.castView(view, R.id.rl_about_dyd, "field 'rlAboutDyd'", RelativeLayout.class);
    viewAboutDyd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'rlLoginOut' and method 'onClick'");
    target.rlLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'rlLoginOut'", RelativeLayout.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSettingFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangePassword = null;
    target.rlMyAccount = null;
    target.rlCheckUpdate = null;
    target.rlSuggestion = null;
    target.userClearCacheNumber = null;
    target.rlClearCache = null;
    target.rlAboutDyd = null;
    target.rlLoginOut = null;
    target.version = null;

    // Each listener captures the fragment through target, so removing the listeners frees the
    // fragment from the views.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewMyAccount.setOnClickListener(null);
    viewMyAccount = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewSuggestion.setOnClickListener(null);
    viewSuggestion = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAboutDyd.setOnClickListener(null);
    viewAboutDyd = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
  }
}
