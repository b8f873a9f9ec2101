/*
 * Robolectric tests that drive the app's account screens end to end (social and SMS log-in,
 * registration, password reset and change, log-out, forced log-out, profile edits and settings)
 * against the backend that Host serves. Each test builds real activities or pages, types into
 * their fields, taps with click so that the main looper runs what the tap posted, and polls with
 * Host.waitFor until a toast, dialog or finished activity shows the outcome. It then reads the
 * result back through the app's own Api via call, or through the local GreenDao user table that
 * currentUser treats as the logged-in user. The fixed accounts 13800000001 and 13800000002 are
 * used by several tests, so a test that changes a shared password puts it back. Tests that need a
 * new account make one through newPhone and fillRegister.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.http.network.model.ResponseWork;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;
import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.AccountLoginActivity;
import com.talretro.app.activity.MembershipCardActivity;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.MainActivity;
import com.talretro.app.activity.RegisterActivity;
import com.talretro.app.fragment.center.AboutUsFragment;
import com.talretro.app.fragment.center.ChangeNickNameFragment;
import com.talretro.app.fragment.center.ChangePasswordFragment;
import com.talretro.app.fragment.center.ChangeSignatureFragment;
import com.talretro.app.fragment.center.SelectLabelFragment;
import com.talretro.app.fragment.center.ShowQrCodeFragment;
import com.talretro.app.fragment.center.MyAccountFragment;
import com.talretro.app.fragment.center.UserInformationFragment;
import com.talretro.app.fragment.center.UserSettingFragment;
import com.talretro.app.fragment.center.UserSuggestionFragment;
import com.talretro.app.fragment.login.ThreePartyRegisterFragment;
import com.talretro.app.model.UserInfo;
import com.talretro.app.widget.wheelview.MyWheelView;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.CoreUpdatePwdReq;
import com.work.api.open.model.FindAccountListReq;
import com.work.api.open.model.FindAccountListResp;
import com.work.api.open.model.ThreePartyLoginReq;
import com.work.api.open.model.ThreePartyLoginResp;
import com.work.api.open.model.client.OpenFindAccount;
import com.work.api.open.model.client.live.OpenGroup;
import com.work.api.open.model.live.LiveHeadDetailReq;
import com.work.api.open.model.live.LiveHeadDetailResp;
import com.work.api.open.model.live.UserLabelGroupReq;
import com.work.api.open.model.live.UserLabelGroupResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Social and phone log-in, register and reset, log out, account security, profile, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Butterknife lets one click through, then waits for a posted runnable; runnables still queued
     * when a test ends are dropped, which would leave every later click ignored.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // The flag is static, so one reset covers every listener in the process; it runs before
        // each test because a test that ended right after a click left it false.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.set(null, true);
    }

    /**
     * A social log-in. The sign-in service (the Umeng stand-in) reports it cancelled, which the
     * app shows and lets the user try again; the first-use phone binding (SMS type 3,
     * user/actBind) that follows a sign-in then logs in.
     */
    @Test
    public void socialLoginCancelledThenPhoneBindingLogsIn() throws Exception {
        // Host.backend() is reached before the screen is built, as in the other SMS tests; its
        // lastSms later supplies the code that was sent.
        Host.backend();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("from", "loading")).setup().get();
        click(login.findViewById(R.id.login_wechat));
        // The social sign-in answers with a cancel, so the page toasts it and stays open instead
        // of going on to the binding page.
        assertTrue(Host.waitFor(() -> toasted("取消授权")));
        // The button stays clickable after the cancel, so the user can retry at once.
        assertTrue(login.findViewById(R.id.login_wechat).isClickable());
        assertFalse(login.isFinishing());

        // The page LoginActivity opens when user/threePartyLogin answers without a userId.
        UserInfo info = new UserInfo();
        // nanoTime makes the open id new on each run, so it is never already bound and the binding
        // page must register it.
        info.setToken("wx-openid-new-" + System.nanoTime());
        info.setPlatformName(1);
        info.setUserName("微信新人");
        Bundle args = new Bundle();
        args.putSerializable("userInfo", info);
        // Host.openPage returns the fragment once it is attached, so getView below is its inflated
        // layout.
        ThreePartyRegisterFragment page = Host.openPage(ThreePartyRegisterFragment.class, args);
        View root = page.getView();
        click(root.findViewById(R.id.three_party_register_code));
        // With the phone field empty the code request is refused locally with the empty-phone
        // toast, and no SMS is sent.
        assertTrue(Host.waitFor(() -> toasted("手机号码不能为空")));

        final String phone = newPhone();
        ((EditText) root.findViewById(R.id.register_binding_phone)).setText(phone);
        // Requesting the code with a phone present starts the countdown, which disables the button
        // until it ends.
        click(root.findViewById(R.id.three_party_register_code));
        // The code is typed once the page has its reply (its countdown runs), as the page then stays for it.
        assertTrue(Host.waitFor(() -> !root.findViewById(R.id.three_party_register_code).isEnabled()
                && Host.backend().lastSms(phone) != null));
        ((EditText) root.findViewById(R.id.register_binding_code)).setText(Host.backend().lastSms(phone));
        click(root.findViewById(R.id.register_binding_commit));

        // A successful binding logs in, closes the login screen and opens MainActivity as the next
        // activity.
        assertTrue(Host.waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), Host.nextActivity(login));
        // currentUser reads the first stored user row, which the binding wrote with the new phone
        // as its account number.
        assertEquals(phone, currentUser().getAccountNo());
        // The social account now logs straight in.
        ThreePartyLoginReq req = new ThreePartyLoginReq();
        req.setOpenid(info.getToken());
        // The value "1" is the same number given to setPlatformName above, so this lookup targets
        // the social account just bound.
        req.setUsertype("1");
        // A second log-in with the same open id now returns a user, and it must be the one stored
        // locally by the binding.
        ThreePartyLoginResp again = (ThreePartyLoginResp) call(l -> OpenApi2.getInstance().threePartyLogin(req, l));
        assertEquals(currentUser().getUserId(), again.getUser().getUserId());
    }

    /** Register a phone by SMS, which logs in; then reset its password by SMS and log in with it. */
    @Test
    public void registerBySmsThenResetPasswordAndLogIn() throws Exception {
        Host.backend();
        // A new phone for each run keeps the registration from clashing with accounts left over
        // from earlier runs.
        final String phone = newPhone();
        final AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        click(account.findViewById(R.id.registered));
        // Robolectric records started intents instead of launching them, so the test builds the
        // next screen itself from this intent.
        Intent next = Shadows.shadowOf(account).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Building RegisterActivity from the recorded intent keeps the extras the login screen
        // set.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        fillRegister(register, phone, "abc123");
        // Finishing the registration also closes the account login screen that started it.
        assertTrue(Host.waitFor(account::isFinishing));
        assertEquals(phone, currentUser().getAccountNo());

        final AccountLoginActivity again = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        click(again.findViewById(R.id.find_the_password));
        next = Shadows.shadowOf(again).getNextStartedActivity();
        // TYPE 2 selects the password-reset mode of RegisterActivity; the register flow elsewhere
        // in this file passes TYPE 1.
        assertEquals(2, next.getIntExtra("TYPE", 0));
        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertTrue(Host.shows(reset.getWindow().getDecorView(), "使用手机号找回密码"));
        // The reset form has the same fields as registration, so fillRegister serves for both,
        // here with the new password.
        fillRegister(reset, phone, "xyz789");
        assertTrue(Host.waitFor(again::isFinishing));
        // Host.login with the new password succeeding shows the reset reached the server.
        assertEquals(phone, Host.login(phone, "xyz789").getAccountNo());
    }

    /** A wrong SMS code shows the server's message and registers nobody. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Host.backend();
        final String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("TYPE", 1)).setup().get();
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        click(register.findViewById(R.id.register_send_code));
        assertTrue(Host.waitFor(() -> !register.findViewById(R.id.register_send_code).isEnabled()
                && Host.backend().lastSms(phone) != null));
        ((EditText) register.findViewById(R.id.register_code)).setText("000000".equals(Host.backend().lastSms(phone)) ? "111111" : "000000");
        ((EditText) register.findViewById(R.id.register_pwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.register_pwd_again)).setText("abc123");
        // The agreement box is ticked with a plain tap; only the commit below needs the looper
        // idled afterwards.
        Host.tap(register.findViewById(R.id.confirm_user_agreement));
        click(register.findViewById(R.id.register_commit));
        // The server's own wrong-code message reaches the user as a toast.
        assertTrue(Host.waitFor(() -> toasted("验证码错误")));
        // The screen stays open, so the user can correct the code and try again.
        assertFalse(register.isFinishing());
    }

    /** Log out by hand from the settings: the server session ends and the login screen opens. */
    @Test
    public void logoutFromSettingsEndsSession() throws Exception {
        // The token is kept so that the old session can be probed directly after the app logs out.
        final String token = Host.login("13800000001", "123456").getToken();
        UserSettingFragment settings = Host.openPage(UserSettingFragment.class, null);
        click(settings.getView().findViewById(R.id.rl_login_out));
        // Logging out asks for confirmation first; nothing is cleared until the confirm button is
        // pressed.
        assertTrue(Host.shows(dialog(), "是否注销？"));
        assertTrue(clickText(dialog(), "确定"));
        // The confirm clears the local user row at once, before any server reply is awaited.
        assertNull(currentUser());
        assertEquals(LoginActivity.class.getName(), Host.nextActivity(settings.getActivity()));
        FindAccountListReq req = new FindAccountListReq();
        req.setToken(token);
        // The old token is polled until the server answers 401, since the session may end on the
        // server after the local log-out.
        assertTrue(Host.waitFor(() -> call(l -> OpenApi2.getInstance().findAccountList(req, l)).getHttpCode() == HttpURLConnection.HTTP_UNAUTHORIZED));
        assertNull(currentUser());
        // Logged out, the account pages ask to log in first.
        click(settings.getView().findViewById(R.id.rl_change_password));
        // With no stored user, the change-password row shows the please-log-in dialog instead of
        // opening its page.
        assertTrue(Host.shows(dialog(), settings.getString(R.string.tips_please_login)));
        // Nothing new was started: the row stops at the dialog.
        assertNull(Host.nextActivity(settings.getActivity()));
    }

    /** Forced log-out, by a 401 (the session ended elsewhere) and by the conflict notice. */
    @Test
    public void staleSessionOrConflictForcesLogout() throws Exception {
        Host.login("13800000001", "123456");
        // Logging in again from elsewhere gives the server a new session, so the token the app
        // holds is refused with 401 from then on.
        loginFromAnotherDevice("13800000001", "123456");
        // Opening the card page makes a request with the old token; its 401 clears the user,
        // toasts the expiry message and opens the login screen.
        Activity card = Robolectric.buildActivity(MembershipCardActivity.class,
                new Intent().putExtra("mapId", "m1")).setup().get();
        assertTrue(Host.waitFor(() -> currentUser() == null));
        assertTrue(toasted("登录已失效"));
        assertEquals(LoginActivity.class.getName(), Host.nextActivity(card));

        Host.login("13800000001", "123456");
        // The conflict extra is handled while MainActivity is being set up, which is why the
        // asserts below do not wait.
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("conflict", true)).setup().get();
        assertTrue(toasted("帐号在别处登录"));
        assertNull(currentUser());
        assertEquals(LoginActivity.class.getName(), Host.nextActivity(main));
    }

    /** Change the password (wrong original refused), then see and unlink a social account. */
    @Test
    public void changePasswordAndUnlinkSocialAccount() throws Exception {
        Host.login("13800000001", "123456");
        ChangePasswordFragment change = Host.openPage(ChangePasswordFragment.class, null);
        View form = change.getView();
        ((EditText) form.findViewById(R.id.et_original_pwd)).setText("000000");
        ((EditText) form.findViewById(R.id.et_new_pwd)).setText("654321a");
        ((EditText) form.findViewById(R.id.et_ensure_pwd)).setText("654321a");
        click(form.findViewById(R.id.sb_change_pwd));
        assertTrue(Host.waitFor(() -> toasted("原密码错误")));
        ((EditText) form.findViewById(R.id.et_original_pwd)).setText("123456");
        click(form.findViewById(R.id.sb_change_pwd));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && Host.shows(dialog(), "修改成功")));
        // Logging in with the new password both proves the change and yields the token used to put
        // the old password back.
        String token = Host.login("13800000001", "654321a").getToken();
        // The shared account is restored to 123456 so that the other tests, which log in with it,
        // still work.
        CoreUpdatePwdReq restore = new CoreUpdatePwdReq();
        restore.setToken(token);
        restore.setOncePwd("654321a");
        restore.setNewPwd("123456");
        assertTrue(call(l -> OpenApi2.getInstance().updateUserPassword(restore, l)).isSuccess());

        // The account page lists linked social accounts; this account is expected to already have
        // one bound on the server.
        MyAccountFragment accounts = Host.openPage(MyAccountFragment.class, null);
        final View page = accounts.getView();
        // The page shows its rows unbound until user/core/findAccountsList answers: WeChat's bind button goes.
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.weChat_name).isShown()
                && !page.findViewById(R.id.weChat_binding).isShown()));
        assertEquals("小美", ((TextView) page.findViewById(R.id.weChat_name)).getText().toString());
        // Binding another platform goes through the same social sign-in, which answers with a
        // cancel.
        click(page.findViewById(R.id.qq_binding));
        assertTrue(Host.waitFor(() -> toasted("取消授权")));

        // Tapping a bound account's name opens a password dialog; unlinking happens only after the
        // password is confirmed.
        click(page.findViewById(R.id.weChat_name));
        ((EditText) dialog().findViewById(R.id.et_pwd)).setText("123456");
        click(dialog().findViewById(R.id.tv_ensure));
        // Once the unlink succeeds the row goes back to showing its bind button.
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.weChat_binding).isShown()));
        FindAccountListReq req = new FindAccountListReq();
        req.setToken(token);
        // The token from the log-in above is still valid here, so the list is read straight from
        // the server.
        FindAccountListResp list = (FindAccountListResp) call(l -> OpenApi2.getInstance().findAccountList(req, l));
        for (OpenFindAccount row : list.getFindAccounts()) {
            // Every linked account now reports bind status 0, so the test leaves this account with
            // none bound.
            assertEquals(0, row.getBindStatus());
        }
    }

    /**
     * The profile shows the server's data; sex, constellation and area (wheels), nickname and
     * signature are saved, and a second read through the app's Api returns them.
     */
    @Test
    public void editProfileFieldsAreSaved() throws Exception {
        // A new account keeps these edits off the shared fixed accounts.
        final User me = newUser();
        final String name = me.getNickName();
        UserInformationFragment info = Host.openPage(UserInformationFragment.class, null);
        final View page = info.getView();
        // The stored user may show first: the user waits for the profile's loading overlay to go.
        assertTrue(Host.waitFor(() -> Host.shows(page, name) && Host.shows(page, "这家伙，也不说点什么...")
                && !((com.pelrono.android.BaseHomeActivity) info.getActivity()).isProgressShowing()));

        click(page.findViewById(R.id.rl_user_sex));
        // The sex dialog holds a ListView, found by searching the dialog's views.
        ListView items = findList(dialog());
        // The first item is the choice the server later reports as sex 1.
        click(items.getChildAt(0));
        assertTrue(Host.waitFor(() -> toasted("性别已修改")));

        click(page.findViewById(R.id.rl_user_star));
        ((MyWheelView) dialog().findViewById(R.id.wheel)).setCurrentItem(0);
        click(dialog().findViewById(R.id.confirm_button));
        assertTrue(Host.waitFor(() -> toasted("星座已修改")));
        assertTrue(Host.waitFor(() -> Host.shows(page, "白羊座")));

        // The area shown first is the stored default, which must appear before the wheel is moved
        // from it.
        assertTrue(Host.waitFor(() -> Host.shows(page, "北京市 北京市 东城区")));
        click(page.findViewById(R.id.rl_user_location));
        ((MyWheelView) dialog().findViewById(R.id.third_wheel)).setCurrentItem(3);
        click(dialog().findViewById(R.id.confirm_button));
        assertTrue(Host.waitFor(() -> toasted("地区已修改")));
        assertTrue(Host.waitFor(() -> Host.shows(page, "北京市 北京市 海淀区")));

        click(page.findViewById(R.id.rl_user_nickname));
        // The nickname row starts the page host with a bundle extra, which is passed on when the
        // page is opened here.
        Intent next = Shadows.shadowOf(info.getActivity()).getNextStartedActivity();
        ChangeNickNameFragment nick = Host.openPage(ChangeNickNameFragment.class, next.getBundleExtra("bundle"));
        // The editor opens filled with the current nickname.
        assertEquals(name, ((EditText) nick.getView().findViewById(R.id.et_nickname)).getText().toString());
        ((EditText) nick.getView().findViewById(R.id.et_nickname)).setText("丫丫");
        assertTrue(clickText(nick.getActivity().getWindow().getDecorView(), "保存"));
        assertTrue(Host.waitFor(() -> toasted("昵称已修改")));

        click(page.findViewById(R.id.rl_user_signature));
        next = Shadows.shadowOf(info.getActivity()).getNextStartedActivity();
        ChangeSignatureFragment sign = Host.openPage(ChangeSignatureFragment.class, next.getBundleExtra("bundle"));
        ((EditText) sign.getView().findViewById(R.id.et_signature)).setText("今晚八点见");
        assertTrue(clickText(sign.getActivity().getWindow().getDecorView(), "保存"));
        assertTrue(Host.waitFor(() -> toasted("签名已修改")));

        // The profile is read again from the server, so each assert checks a value that was saved
        // there and not only shown.
        LiveHeadDetailReq req = new LiveHeadDetailReq();
        req.setToken(me.getToken());
        req.setUserId(me.getUserId());
        LiveHeadDetailResp detail = (LiveHeadDetailResp) call(l -> LiveApi.getInstance().sendLiveHeadDetail(req, l));
        assertEquals("丫丫", detail.getNickName());
        assertEquals(1, detail.getSex());
        assertEquals("白羊座", detail.getConstellationName());
        assertEquals("110108", detail.getDomicileArea());
        assertEquals("今晚八点见", detail.getSignautre());
    }

    /**
     * Labels are picked and saved; a picked avatar (the gallery and crop screens hand back a
     * file) is uploaded to the upload stand-in and saved; the QR card shows.
     */
    @Test
    public void editProfileLabelsAvatarAndQrCard() throws Exception {
        // The second fixed account is used here; its labels and avatar change on the server, and
        // this test does not restore them.
        final User me = Host.login("13800000002", "654321");
        SelectLabelFragment labels = Host.openPage(SelectLabelFragment.class, null);
        final View page = labels.getView();
        assertTrue(Host.waitFor(() -> Host.shows(page, "跳舞")));
        // The count beside the chosen labels reads (1) before the pick and (2) after it.
        assertTrue(Host.shows(page, "(1)"));
        assertTrue(clickText(page.findViewById(R.id.id_professional_flowlayout), "跳舞"));
        assertTrue(Host.shows(page, "(2)"));
        // A quick answer closes the page within the tap (the page leaves its activity): the activity is kept first.
        final android.app.Activity labelsPage = labels.getActivity();
        assertTrue(clickText(labelsPage.getWindow().getDecorView(), "保存"));
        assertTrue(Host.waitFor(labelsPage::isFinishing));
        UserLabelGroupReq mine = new UserLabelGroupReq();
        mine.setToken(me.getToken());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (OpenGroup label : ((UserLabelGroupResp) call(l -> LiveApi.getInstance().sendUserLabelGroup(mine, l))).getList()) {
            names.add(label.getLabelName());
        }
        // The saved labels come back in this order: the one already held, then the new pick.
        assertEquals(java.util.Arrays.asList("数码", "跳舞"), names);

        final UserInformationFragment info = Host.openPage(UserInformationFragment.class, null);
        assertTrue(Host.waitFor(() -> Host.shows(info.getView(), "阿强主播")));
        // A 64 by 64 PNG is written to the cache folder so that a real file is there to upload.
        java.io.File picked = new java.io.File(info.getContext().getCacheDir(), "avatar.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC3333);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is handed in as the crop screen's result would be, skipping the gallery and
        // crop screens.
        info.onSelectImageCallback(picked.getPath());
        assertTrue(Host.waitFor(() -> toasted("头像已修改")));
        LiveHeadDetailReq req = new LiveHeadDetailReq();
        req.setToken(me.getToken());
        req.setUserId(me.getUserId());
        String photo = ((LiveHeadDetailResp) call(l -> LiveApi.getInstance().sendLiveHeadDetail(req, l))).getPhoto();
        // The stored user's photo is updated to the same url the server now returns.
        assertEquals(photo, currentUser().getPhoto());
        // The url names the app's file host; the object itself landed on the upload stand-in.
        String key = photo.substring(photo.indexOf('/', "http://".length()) + 1);
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("talretro.api") + key).openConnection();
        // The fetched object has as many bytes as the picked file, so the upload carried the whole
        // image.
        assertEquals(picked.length(), http.getInputStream().readAllBytes().length);
        // An album whose provider names no file for the image: the picked image still goes to the crop screen.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // Permissions are granted first, so the album can be opened without a permission prompt.
        info.onOpenPhoto(true);
        org.robolectric.shadows.ShadowActivity album = Shadows.shadowOf(info.getActivity());
        org.robolectric.shadows.ShadowActivity.IntentForResult pick;
        // Entries that are not a chooser, get-content or pick intent are skipped; the assert fails
        // if the queue empties before a picker appears.
        do { // permission requests started for a result come first
            pick = album.getNextStartedActivityForResult();
            assertTrue("no picker was started", pick != null);
        } while (!Intent.ACTION_CHOOSER.equals(pick.intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())
                && !Intent.ACTION_PICK.equals(pick.intent.getAction()));
        // The returned URI names no file path, the case the comment above describes.
        album.receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://gallery.example/images/1")));
        // The crop screen is started for a result even so.
        assertTrue(album.getNextStartedActivityForResult() != null);

        click(info.getView().findViewById(R.id.rl_user_qrcode));
        Intent next = Shadows.shadowOf(info.getActivity()).getNextStartedActivity();
        // The QR card page opens with the bundle from the recorded intent, like the other pages
        // here.
        ShowQrCodeFragment card = Host.openPage(ShowQrCodeFragment.class, next.getBundleExtra("bundle"));
        assertTrue(Host.shows(card.getView(), "阿强主播"));
        // A drawable on the QR view shows the code image was produced.
        assertNotNull(((android.widget.ImageView) card.getView().findViewById(R.id.sdv_qrcode)).getDrawable());
    }

    /** Settings: the version check offers the update and downloads it; clear cache; about; feedback. */
    @Test
    public void settingsUpdateClearCacheAboutFeedback() throws Exception {
        Host.login("13800000001", "123456");
        UserSettingFragment settings = Host.openPage(UserSettingFragment.class, null);
        final View page = settings.getView();
        assertTrue(Host.shows(page, "v1.0"));
        click(page.findViewById(R.id.rl_check_update));
        // The update dialog shows the server's release notes, so the version check reached the
        // server.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && Host.shows(dialog(), "修复已知问题")));
        assertTrue(clickText(dialog(), "立刻下载"));
        // The download is started as a service; its url extra names the package file.
        Intent download = Shadows.shadowOf(settings.getActivity()).getNextStartedService();
        assertNotNull(download);
        assertTrue(download.getStringExtra("url").endsWith("talretro-3.9.apk"));

        // Clearing the cache asks for confirmation first.
        click(page.findViewById(R.id.rl_clear_cache));
        assertTrue(Host.shows(dialog(), "是否清空缓存？"));
        assertTrue(clickText(dialog(), "确定"));
        assertTrue(toasted("清除完成"));

        click(page.findViewById(R.id.rl_about_dyd));
        Intent about = Shadows.shadowOf(settings.getActivity()).getNextStartedActivity();
        // Pages open in a host activity chosen by the direction extra, so the about page is
        // checked by the class it names.
        assertEquals(AboutUsFragment.class, about.getSerializableExtra("direction"));

        UserSuggestionFragment suggestion = Host.openPage(UserSuggestionFragment.class, null);
        ((EditText) suggestion.getView().findViewById(R.id.content_editText)).setText("希望多些停车位");
        click(suggestion.getView().findViewById(R.id.sb_submit));
        // Feedback is submitted and the success dialog confirms the server accepted it.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && Host.shows(dialog(), "提交成功")));
    }

    // ---- helpers ----

    private interface Request {
        /**
         * Mirrors an Api method's listener argument, so that call can pass one lambda into any
         * request.
         */
        void send(com.http.network.listener.ResponseListener listener);
    }

    /** Sends one request through the app's Api and waits for its answer. */
    private static ResponseWork call(Request request) throws Exception {
        // A one-element array lets the listener lambda store the answer in a local the method can
        // return.
        final ResponseWork[] answer = new ResponseWork[1];
        request.send((req, resp) -> answer[0] = resp);
        // If the wait ends without an answer, null is returned and the caller's use of it fails.
        Host.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Whether a toast shown during this test carried the text. */
    private static boolean toasted(String text) {
        // A plain toast is matched by exact text first.
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
            return true;
        }
        // Toasts with a custom view are then searched by the visible text inside that view, joined
        // with spaces, and matched if it contains the text.
        for (android.widget.Toast toast : Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            String shown = toast.getView() != null ? String.join(" ", Host.visibleTexts(toast.getView())) : "";
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A tap, then the main looper runs what it posted (as time passes between a user's taps). */
    private static void click(View view) {
        Host.tap(view);
        // Idling the main looper runs the runnables the tap posted, including Butterknife's
        // re-enable of clicks.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A newly registered account (the register screen: SMS code, user/register), logged in. */
    private static User newUser() throws Exception {
        // Registration goes through the register screen in mode 1, then logs in so the new user is
        // stored locally.
        Host.backend();
        final String phone = newPhone();
        fillRegister(Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("TYPE", 1)).setup().get(),
                phone, "abc123");
        return Host.login(phone, "abc123");
    }

    private static String newPhone() {
        // A microsecond count keeps numbers apart between calls: nanoTime 123456789012345 gives
        // 123456789012, whose last 8 digits give 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static User currentUser() {
        // Log-out empties this table, so an empty list means nobody is logged in.
        java.util.List<User> users = GreenDao.getSession().getUserDao().queryBuilder().list();
        return users.isEmpty() ? null : users.get(0);
    }

    private static void fillRegister(RegisterActivity register, final String phone, String password) throws Exception {
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        click(register.findViewById(R.id.register_send_code));
        // The code is typed only after the countdown starts and the backend has recorded the SMS,
        // so lastSms returns the code just sent.
        assertTrue(Host.waitFor(() -> !register.findViewById(R.id.register_send_code).isEnabled()
                && Host.backend().lastSms(phone) != null));
        ((EditText) register.findViewById(R.id.register_code)).setText(Host.backend().lastSms(phone));
        ((EditText) register.findViewById(R.id.register_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.register_pwd_again)).setText(password);
        Host.tap(register.findViewById(R.id.confirm_user_agreement));
        click(register.findViewById(R.id.register_commit));
        // A registration or reset that succeeds closes the form; a refusal leaves it open and this
        // wait fails.
        assertTrue(Host.waitFor(register::isFinishing));
    }

    /** The window of the dialog on top. */
    private static View dialog() {
        // This is null when no dialog has been shown, which is why some tests check
        // getLatestDialog first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Clicks the visible view showing exactly the text (or its clickable parent). */
    private static boolean clickText(View root, String text) {
        // Invisible views and everything under them are skipped.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact text match counts; a view whose text merely contains the text is passed
        // over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            // The walk climbs to the nearest clickable ancestor; with none, it stops at the root
            // view and clicks that.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            click(target);
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth-first and stops at the first match.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first ListView found depth-first under root, or null if there is none.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Another phone logs in to the same account: the server gives it a new session. */
    private static void loginFromAnotherDevice(String phone, String password) throws Exception {
        // The request goes straight to the server with HttpURLConnection, bypassing the app, so
        // the app keeps its old token.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("talretro.api") + "user/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            // The body is built by string concatenation, so phone and password are inserted
            // without JSON escaping.
            out.write(("{\"accountNo\":\"" + phone + "\",\"pwd\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A 200 confirms the other log-in took effect before the test goes on.
        assertEquals(HttpURLConnection.HTTP_OK, http.getResponseCode());
        http.disconnect();
    }
}
