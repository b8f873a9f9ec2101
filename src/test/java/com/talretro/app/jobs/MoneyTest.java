/*
 * Robolectric tests that drive the live-balance top-up and withdrawal screens against a backend
 * that Host.backend() can change. Each test logs in through Host, builds the activity, waits for
 * the data the screen loads, then taps views and checks toasts, dialogs, started activities and
 * shown text. A tap that opens another screen only records an intent, so the test checks its class
 * name and builds that screen by hand. Private helpers find a view by a text pattern, climb from a
 * view to its list row, and inspect the latest dialog.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.activity.recharge.AccountMoneyActivity;
import com.talretro.app.activity.recharge.AccountMoneyHistoryActivity;
import com.talretro.app.activity.recharge.ApplyMoneyActivity;
import com.talretro.app.activity.recharge.ApplyMoneyBindFragment;
import com.talretro.app.activity.recharge.ApplyMoneyHistoryActivity;
import com.talretro.app.activity.recharge.SelectApplyFragment;
import com.talretro.app.event.VisibilityEvent;
import com.work.api.open.model.live.GoPaymentResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Top up the live balance, withdraw earnings. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** A chosen amount makes an unpaid Alipay order, listed in the history; once paid, the notice raises the balance. */
    @Test
    public void topUpEndsUnpaidThenPaidRaisesBalance() throws Exception {
        Host.login("13800000001", "123456");
        final AccountMoneyActivity top = Robolectric.buildActivity(AccountMoneyActivity.class).setup().get();
        final View root = top.getWindow().getDecorView();
        // Waits until the loaded values are on screen; the final check expects 800, which is this
        // 500 plus 300.
        assertTrue(Host.waitFor(() -> Host.shows(root, "500") && Host.shows(root, "1:10") && Host.shows(root, "300")));
        // The pattern matches the whole text, so "30元", "30.0元" and "30.00元" all hit, whichever
        // way the amount is formatted.
        Host.tap(withText(root, "30(\\.0+)?元"));
        Host.tap(top.findViewById(R.id.select_alipay_layout));
        // The agreement box sits in the same list row as the submit button, so it is looked up
        // inside that row.
        View footer = footerOf(top.findViewById(R.id.submit));
        Host.tap(footer.findViewById(R.id.check));
        Host.tap(top.findViewById(R.id.submit));
        // The Alipay payment cannot complete here, so the failure toast is the expected outcome
        // and the order stays unpaid.
        assertTrue(Host.waitFor(() -> Host.toast().contains("支付失败")));

        Host.tap(withText(root, "充值记录"));
        // The tap only records the started intent; the history screen is then built separately.
        assertEquals(AccountMoneyHistoryActivity.class.getName(), Host.nextActivity(top));
        final Activity history = Robolectric.buildActivity(AccountMoneyHistoryActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.shows(history.getWindow().getDecorView(), "支付宝(未支付)")));

        // The order serial number is read from the activity's private goPaymentResp field by
        // reflection, so the backend can mark that exact order paid.
        Field order = AccountMoneyActivity.class.getDeclaredField("goPaymentResp");
        order.setAccessible(true);
        Host.backend().markPaid(((GoPaymentResp) order.get(top)).getOrderSerialNo());
        // After the order is paid, a visible VisibilityEvent is posted, and the balance is then
        // expected to read 800.
        VisibilityEvent paid = new VisibilityEvent();
        paid.setVisible(true);
        EventBus.getDefault().post(paid);
        assertTrue(Host.waitFor(() -> Host.shows(root, "800")));
    }

    /** An anchor verifies the phone by SMS, binds an Alipay account, applies, and the withdrawal is listed. */
    @Test
    public void bindAlipayThenWithdrawIsListed() throws Exception {
        Host.login("13800000002", "654321");
        final ApplyMoneyActivity apply = Robolectric.buildActivity(ApplyMoneyActivity.class).setup().get();
        final View root = apply.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "36000")));
        // Checked only after 36000 is shown, since both values arrive with the same load.
        assertTrue(Host.shows(root, "358.00"));

        Host.tap(apply.findViewById(R.id.change));
        // The change button starts an activity for a result; its "direction" extra names the
        // fragment that GroupActivity hosts.
        ShadowActivity.IntentForResult bindIntent = Shadows.shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(ApplyMoneyBindFragment.class, bindIntent.intent.getSerializableExtra("direction"));
        final FragmentActivity bind = Robolectric.buildActivity(GroupActivity.class, bindIntent.intent).setup().get();
        assertTrue(Host.waitFor(() -> bind.findViewById(R.id.sms_code) != null));
        Host.tap(bind.findViewById(R.id.sms_code));
        // Waits both for the button to disable and for the backend to hold a code, so the code
        // read next is not null.
        assertTrue(Host.waitFor(() -> !bind.findViewById(R.id.sms_code).isEnabled()
                && Host.backend().lastSms("13800000002") != null));
        ((EditText) bind.findViewById(R.id.sms)).setText(Host.backend().lastSms("13800000002"));
        Host.tap(bind.findViewById(R.id.next));
        assertTrue(Host.waitFor(() -> bind.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SelectApplyFragment && f.getView() != null)));
        ((EditText) bind.findViewById(R.id.alipay_user)).setText("qiang@example.com");
        Host.tap(bind.findViewById(R.id.submit));
        assertTrue(Host.waitFor(bind::isFinishing));
        // Hands the bind screen's result code and intent back to the apply screen, so the bound
        // account can show there.
        Shadows.shadowOf(apply).receiveResult(bindIntent.intent, Shadows.shadowOf(bind).getResultCode(),
                Shadows.shadowOf(bind).getResultIntent());
        assertTrue(Host.shows(root, "qiang@example.com"));

        ((EditText) apply.findViewById(R.id.cash_amount_number)).setText("10000");
        Host.tap(apply.findViewById(R.id.check));
        Host.tap(apply.findViewById(R.id.submit));
        assertTrue(Host.waitFor(() -> dialogShows("申请成功")));

        Host.tap(withText(apply.getWindow().getDecorView(), "提现记录"));
        assertEquals(ApplyMoneyHistoryActivity.class.getName(), Host.nextActivity(apply));
        final Activity history = Robolectric.buildActivity(ApplyMoneyHistoryActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.shows(history.getWindow().getDecorView(), "-￥98.0")
                && Host.shows(history.getWindow().getDecorView(), "处理中")));
    }

    /** A top-up without an amount is refused with the app's message before any order is made. */
    @Test
    public void topUpWithoutAmountIsRefused() throws Exception {
        Host.login("13800000001", "123456");
        final AccountMoneyActivity top = Robolectric.buildActivity(AccountMoneyActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> top.findViewById(R.id.submit) != null));
        Host.tap(top.findViewById(R.id.select_alipay_layout));
        Host.tap(top.findViewById(R.id.submit));
        // The amount step is skipped on purpose; the toast must equal the message exactly.
        assertEquals("请选择充值金额或者输入充值金额", Host.toast());
    }

    /** A withdrawal under the 10000 minimum is refused with the app's message and nothing is applied. */
    @Test
    public void withdrawBelowMinimumIsRefused() throws Exception {
        Host.login("13800000002", "654321");
        final ApplyMoneyActivity apply = Robolectric.buildActivity(ApplyMoneyActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.shows(apply.getWindow().getDecorView(), "36000")));
        ((EditText) apply.findViewById(R.id.cash_amount_number)).setText("9000");
        Host.tap(apply.findViewById(R.id.submit));
        assertEquals("每次提取的花钻数量不能少于10000", Host.toast());
    }

    private static boolean dialogShows(String text) {
        // Gives false when no dialog was ever shown, or when the latest one is closed or lacks the
        // text.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Host.shows(dialog.getWindow().getDecorView(), text);
    }

    /** The list row (the footer) that holds the view. */
    private static View footerOf(View view) {
        // The view must sit inside a RecyclerView; the climb stops at the direct child of the
        // list, which is the row.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first TextView under the view whose text matches the pattern. */
    private static View withText(View view, String text) {
        // Depth-first in child order, so the first match found wins; the whole text must match the
        // pattern.
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().matches(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under the view matches, which makes a later Host.tap receive null.
        return null;
    }
}
