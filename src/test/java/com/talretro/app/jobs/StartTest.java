/*
 * Drives the app's start-up through Robolectric: a first launch goes from the loading activity's
 * guide pager to the login screen, then to the account log-in and on to the main screen, and a
 * wrong password keeps the log-in screen open. Robolectric does not start the activities the app
 * asks for, so each step checks the requested class name and then builds that activity itself.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.AccountLoginActivity;
import com.talretro.app.activity.LoadingActivity;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Open the app (guide, splash), then the phone log-in that the start leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A first launch goes through the guide to the login screen; a log-in reaches the malls. */
    @Test
    public void firstLaunchGuideLoginThenMainShowsMalls() throws Exception {
        Host.backend();
        final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ViewPager guide = loading.findViewById(R.id.view_pager);
        // Jumps straight to the last guide page, without a smooth scroll, so no animation has to
        // run first.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        Host.waitFor(() -> true);
        for (int i = 0; i < guide.getChildCount(); i++) {
            // The pager lays its pages side by side, so the page whose left edge matches the
            // scroll offset is the one on screen, and only that page is tapped.
            if (guide.getChildAt(i).getLeft() == guide.getScrollX()) { // the page that shows
                Host.tap(guide.getChildAt(i));
            }
        }
        // A one-slot array lets the lambda keep the class name it saw, since a lambda can only
        // capture effectively final locals.
        final String[] next = new String[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextActivity(loading)) != null));
        assertEquals(LoginActivity.class.getName(), next[0]);

        // The started intent was checked only by class name, so the login screen is built here
        // with the extra that marks it as reached from loading.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("from", "loading")).setup().get();
        Host.tap(login.findViewById(R.id.accountLogin));
        assertEquals(AccountLoginActivity.class.getName(), Host.nextActivity(login));

        final AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) account.findViewById(R.id.login_pwd)).setText("123456");
        Host.tap(account.findViewById(R.id.login));
        assertTrue(Host.waitFor(account::isFinishing));
        // The main screen is expected as the next activity started from the login screen, not from
        // the account screen.
        assertEquals(MainActivity.class.getName(), Host.nextActivity(login));

        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean ok = Host.waitFor(() -> Host.shows(main.getWindow().getDecorView(), "万达广场"));
        // The texts are printed before the assertion so that a failure shows what the screen held.
        System.out.println("TEXTS " + Host.visibleTexts(main.getWindow().getDecorView()));
        assertTrue(ok);
    }

    /** A wrong password shows the server's message and stays on the login screen. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Host.backend();
        final AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) account.findViewById(R.id.login_pwd)).setText("000000");
        Host.tap(account.findViewById(R.id.login));
        assertTrue(Host.waitFor(() -> Host.toast().contains("密码错误")));
        // A rejected log-in leaves the account screen running.
        assertFalse(account.isFinishing());
    }
}
