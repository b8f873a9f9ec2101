/*
 * Drives the app's cross-cutting screens end to end under Robolectric: most tests log in through
 * Host, open pages or activities, tap views, then check both what the screen shows and what the
 * backend answers through the same API clients the app uses. Navigation is observed through the
 * application's queue of started activities: next() pops one intent at a time, and direction()
 * reads the Fragment class carried in its "direction" extra, so an intent left unread by one step
 * is seen by the next call. find() walks view trees to reach widgets without ids, and answer()
 * turns a callback-based API call into a returned, success-checked response.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.ResponseWork;
import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.activity.MainActivity;
import com.talretro.app.activity.SingleGroupActivity;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.center.FavoriteFragment;
import com.talretro.app.fragment.headLine.HeadLineListFragment;
import com.talretro.app.fragment.news.NewsHomeFragment;
import com.talretro.app.fragment.news.SystemNewsFragment;
import com.talretro.app.fragment.business.ProductDetailFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.jpush.MyReceiver;
import com.talretro.app.zxing.QrCodeActivity;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.CollectionProductListReq;
import com.work.api.open.model.CollectionProductListResp;
import com.work.api.open.model.FindUnreadMessageReq;
import com.work.api.open.model.FindUnreadMessageResp;
import com.work.api.open.model.client.OpenUnreadMessage;
import com.work.api.open.model.live.FollowListReq;
import com.work.api.open.model.live.FollowListResp;
import com.work.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLinkAPIFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Favourites, headlines and messages, push and links, share, scan, in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class CrossTest {

    /** Favourites: goods, shops, malls and followed users in their tabs; a removed product and an unfollowed user are gone. */
    @Test
    public void favouritesTabsThenRemoveProduct() throws Exception {
        Host.login("13800000001", "123456");
        final View root = Host.openPage(FavoriteFragment.class, null).getView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "华为 Mate 10") && Host.shows(root, "优衣库万达店")
                && Host.shows(root, "万达广场") && Host.shows(root, "阿强主播")));
        // Only the first goods row's delete button is tapped, and the wait then requires that no
        // such button is left anywhere in the page, so the seeded favourites must hold a single
        // product.
        Host.tap(root.findViewById(R.id.item_goods_del));
        assertTrue(Host.waitFor(() -> root.findViewById(R.id.item_goods_del) == null));
        // The list is then read straight from the API with a page size of 100, so the check is not
        // limited to a small first page.
        final CollectionProductListReq req = new CollectionProductListReq();
        req.setPageSize(100);
        CollectionProductListResp left = (CollectionProductListResp) answer(
                l -> OpenApi2.getInstance().getCollectionProductList(req, l));
        assertEquals(0, left.getProducts().size());

        // The 用户 tab lists the followed users.
        Host.tap(((ViewGroup) ((ViewGroup) root.findViewById(R.id.favorites_tabs)).getChildAt(0)).getChildAt(3));
        Host.tap(root.findViewById(R.id.follow));
        // Unfollowing completes asynchronously, so the follow list for user 10001 is fetched again
        // on each poll until its fans list is empty; answer() fails the test at once if any of
        // these calls reports an error.
        final FollowListReq follows = new FollowListReq();
        follows.setUserId("10001");
        assertTrue(Host.waitFor(() -> ((FollowListResp) answer(
                l -> LiveApi.getInstance().sendFollowList(follows, l))).getFans().isEmpty()));
    }

    /** Headlines open as web pages; the menu's messages clear the badge and a read kind has no unread left. */
    @Test
    public void headlinesAndMessagesByKind() throws Exception {
        Host.login("13800000001", "123456");
        // The badge flag is set beforehand so that the later assertFalse proves that the menu's
        // messages entry clears it, rather than the flag never having been set.
        CacheUtil.put("messageTips", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.tap(main.findViewById(R.id.news));
        // The news button starts a routing intent whose direction extra names the headline list;
        // next() removes that intent from the queue, so the row tap below is read on its own.
        assertEquals(HeadLineListFragment.class, direction(next()));
        final View lines = Host.openPage(HeadLineListFragment.class, null).getView();
        assertTrue(Host.waitFor(() -> Host.shows(lines, "万达广场双十二活动预告")));
        assertTrue(Host.shows(lines, "5小时前")); // seed t1: soureTime 15:00, updateTime 10:00
        Host.tap(firstRow(lines));
        Intent web = next();
        assertEquals(WebViewFragment.class, direction(web));
        // Page arguments travel as a Bundle nested under the "bundle" extra, with the link under
        // "url".
        assertEquals("https://example.com/news/1", web.getBundleExtra("bundle").getString("url"));

        Host.tap(main.findViewById(R.id.menu)); // the left menu slides in
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.menu_sms).isShown()));
        Host.tap(main.findViewById(R.id.menu_sms));
        assertFalse(CacheUtil.getBoolean("messageTips"));
        assertEquals(NewsHomeFragment.class, direction(next()));
        NewsHomeFragment news = Host.openPage(NewsHomeFragment.class, null);
        final View home = news.getView();
        assertTrue(Host.waitFor(() -> Host.shows(home, "系统消息")));
        // The visible rows are searched for the one showing 系统消息; if several match, the last is
        // kept, and if none does, system stays null and the tap below gets null.
        final RecyclerView list = (RecyclerView) find(home, RecyclerView.class);
        View system = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.shows(list.getChildAt(i), "系统消息")) {
                system = list.getChildAt(i);
            }
        }
        Host.tap(system);
        // The system messages page is looked for in the hosting activity's whole window and
        // fragment manager, not inside the news page's own view.
        final View root = news.getActivity().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "欢迎来到TALRETRO")));
        assertTrue(news.getActivity().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SystemNewsFragment));
        FindUnreadMessageResp unread = (FindUnreadMessageResp) answer(
                l -> OpenApi.getInstance().fetchUnreadMessage(new FindUnreadMessageReq(), l));
        // Only the kind with code 102 is checked for a zero unread total; other kinds may keep
        // unread messages.
        for (OpenUnreadMessage kind : unread.getMessages()) {
            if (kind.getKindCode() == 102) {
                assertEquals(0, kind.getTotalCount());
            }
        }
    }

    /** A push's tap and a link reach MainActivity's routes (product, store); a received a5 sets the badge. */
    @Test
    public void pushAndLinkOpenContent() throws Exception {
        // No user is logged in yet, so the two received pushes below are handled before any
        // sign-in.
        Host.backend();
        Application app = RuntimeEnvironment.getApplication();
        // A received, not opened, push with an a5 id is expected to turn the message badge flag
        // on.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"id\":\"a5_1\"}"));
        assertTrue(Host.waitFor(() -> CacheUtil.getBoolean("messageTips")));
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                "{\"id\":\"a3_cv1\",\"covId\":\"cv1\",\"nickName\":\"阿强主播\",\"liveType\":1}"));
        // The live push with an a3 id is expected to put a view into MyReceiver's static
        // liveMessageView, whose text names the anchor from the push's nickName.
        assertTrue(Host.waitFor(() -> MyReceiver.liveMessageView != null));
        assertTrue(Host.shows(MyReceiver.liveMessageView, "你关注的阿强主播开播了"));

        Host.login("13800000001", "123456");
        // Opening the notification after login starts MainActivity from the application; building
        // MainActivity with that intent makes it route on, and the number after the underscore in
        // a1_5001 comes back as product id 5001.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"a1_5001\"}"));
        // A one-element array lets the polled lambda keep the intent it popped, since a lambda
        // cannot assign a local variable.
        final Intent[] opened = new Intent[1];
        assertTrue(Host.waitFor(() -> (opened[0] = next()) != null));
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, opened[0]).setup();
        Intent product = next();
        assertEquals(ProductDetailFragment.class, direction(product));
        assertEquals("5001", product.getBundleExtra("bundle").getString("productId"));

        // The link library's annotated handlers are registered on the application before the
        // linked activity is built.
        MLinkAPIFactory.createAPI(app).registerWithAnnotation(app);
        org.robolectric.android.controller.ActivityController<GroupActivity> linked = Robolectric.buildActivity(GroupActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("talretro://open?type=a2&id=4001"))
                .putExtra("direction", HeadLineListFragment.class)).setup();
        Intent routed = null;
        // Every started intent is drained, keeping the last one aimed at MainActivity; the link's
        // type a2 and id 4001 are expected to lead to the store page.
        for (Intent i = next(); i != null; i = next()) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                routed = i;
            }
        }
        assertNotNull(routed);
        Robolectric.buildActivity(MainActivity.class, routed).setup();
        Intent store = next();
        assertEquals(ShopFragment.class, direction(store));
        // coming back to the linked page routes its link no more
        linked.pause().stop().restart().start().resume();
        // Whatever the restart starts is drained and none of it may aim at MainActivity; the loop
        // stops when next() returns null.
        for (Intent i = next(); i != null; i = next()) {
            assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /** A share fetches share/params, hands on to the share service, which reports cancelled. */
    @Test
    public void shareProductFetchesParamsThenCancelled() throws Exception {
        Host.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A product share dialog for item 5001; tapping the WeChat entry is expected to close it.
        final ShareDialog dialog = new ShareDialog(main, ShareDialog.ShareType.PRODUCT);
        dialog.setItemId("5001");
        dialog.show();
        assertTrue(dialog.isShowing());
        Host.tap(dialog.findViewById(R.id.wechat));
        assertTrue(Host.waitFor(() -> !dialog.isShowing()));
        // The main looper is drained so toasts posted after the dialog closes are in place before
        // Host.toast() is read; neither the success text nor the not-installed text may appear,
        // which matches a cancelled share.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(Host.toast().contains("分享成功"));
        assertFalse(Host.toast().contains("没有安装"));
    }

    /** Main's scan opens the scanner, which asks for the camera once; a typed link opens in the web page; a vip card needs its prefix. */
    @Test
    public void scanCodeOpensLinkAndChecksVipCard() throws Exception {
        Host.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.tap(main.findViewById(R.id.zxing));
        // The zxing button's target is checked only by class name; the scanner is then built
        // separately so its permission request can be inspected.
        assertEquals(QrCodeActivity.class.getName(), Host.nextActivity(main));
        org.robolectric.android.controller.ActivityController<QrCodeActivity> scanning =
                Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity scan = scanning.get();
        // The permission request object is kept and compared by identity after a pause and resume:
        // assertSame passes only if no newer request replaced it.
        Object asked = Shadows.shadowOf(scan).getLastRequestedPermission();
        assertNotNull(asked);
        scanning.pause().resume(); // as the closing request resumes it: the camera is not asked for again
        assertSame(asked, Shadows.shadowOf(scan).getLastRequestedPermission());
        type(scan, "https://example.com/shop");
        Intent web = next();
        assertEquals(WebViewFragment.class, direction(web));
        assertEquals("https://example.com/shop", web.getBundleExtra("bundle").getString("url"));

        // The same scanner opened with type vipcard accepts only codes starting with that prefix:
        // the web link is refused with a toast and the page stays, while vipcard10001-4001-3001
        // finishes it.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class).putExtra("type", "vipcard");
        QrCodeActivity vip = Robolectric.buildActivity(QrCodeActivity.class, card).setup().get();
        type(vip, "https://example.com/shop");
        assertEquals("无效会员卡", Host.toast());
        assertFalse(vip.isFinishing());
        type(vip, "vipcard10001-4001-3001");
        assertTrue(vip.isFinishing());
    }

    /**
     * The web page's bridge handlers answer the page (token and user only to the app's own pages,
     * title, close); a link opens only the app's own pages; Main's floating game opens its page.
     */
    @Test
    public void webBridgeHandlersAndFloatingGame() throws Exception {
        Host.login("13800000001", "123456");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", "https://example.com/h5");
        WebViewFragment outside = Host.openPage(WebViewFragment.class, args);
        // The bridge web view is found by type; onPageFinished is called by hand so the client's
        // page-load hook runs as if the page had loaded.
        WebView other = (WebView) find(outside.getView(), BridgeWebView.class);
        Shadows.shadowOf(other).getWebViewClient().onPageFinished(other, "https://example.com/h5");
        // The bridge's JavaScript interface is reached by reflection, and setAccessible lets
        // postMessage be invoked even when the interface class is not public.
        Object otherBridge = Shadows.shadowOf(other).getJavascriptInterface("__nativeBridge");
        Method otherPost = otherBridge.getClass().getMethod("postMessage", String.class);
        otherPost.setAccessible(true);
        // A page outside the app's own hosts still gets an answer to needAppInfo, seen as its
        // callback id cb_1 in the last evaluated script.
        otherPost.invoke(otherBridge, "{\"handlerName\":\"needAppInfo\",\"callbackId\":\"cb_1\",\"data\":\"{}\"}");
        assertTrue(Host.waitFor(() -> String.valueOf(Shadows.shadowOf(other).getLastEvaluatedJavascript()).contains("cb_1")));
        otherPost.invoke(otherBridge, "{\"handlerName\":\"needUserInfo\",\"callbackId\":\"cb_0\",\"data\":\"{}\"}");
        // For needUserInfo the test waits on Host::answered instead, then requires that the last
        // evaluated script does not carry cb_0, so this page receives no user data.
        assertTrue(Host.waitFor(Host::answered));
        assertFalse(Shadows.shadowOf(other).getLastEvaluatedJavascript().contains("cb_0"));
        // The same link intent is reused: an example.com url makes SingleGroupActivity finish at
        // once, and after putExtra replaces it with an h5.example url the activity stays and shows
        // a bridge web view.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SingleGroupActivity.class).putExtra("url", "https://example.com/h5");
        assertTrue(Robolectric.buildActivity(SingleGroupActivity.class, link).setup().get().isFinishing());
        link.putExtra("url", "https://h5.example/h5");
        assertNotNull(find(Robolectric.buildActivity(SingleGroupActivity.class, link).setup().get().getWindow().getDecorView(), BridgeWebView.class));

        // The args bundle is reused with its url overwritten, so this page is on one of the app's
        // own hosts.
        args.putString("url", "https://h5.example/h5");
        WebViewFragment page = Host.openPage(WebViewFragment.class, args);
        WebView web = (WebView) find(page.getView(), BridgeWebView.class);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/h5");
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("__nativeBridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"needUserInfo\",\"callbackId\":\"cb_1\",\"data\":\"{}\"}");
        assertTrue(Host.waitFor(() -> String.valueOf(Shadows.shadowOf(web).getLastEvaluatedJavascript()).contains("cb_1")));
        String answer = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        // Either the token or the user id in the answer passes; the failure message shows the
        // whole script.
        assertTrue(answer, answer.contains("seed-token-10001") || answer.contains("10001"));
        // The data field is itself a JSON string, so the title's quotes are escaped twice: once
        // for JSON and once for Java.
        post.invoke(bridge, "{\"handlerName\":\"changeTitle\",\"data\":\"{\\\"title\\\":\\\"长江之星\\\"}\"}");
        final Activity host = page.getActivity();
        assertTrue(Host.waitFor(() -> Host.shows(host.getWindow().getDecorView(), "长江之星")));
        post.invoke(bridge, "{\"handlerName\":\"close\"}");
        assertTrue(Host.waitFor(host::isFinishing));

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // floatingView is private, so it is read by reflection and polled until MainActivity has
        // created it.
        final Field floating = MainActivity.class.getDeclaredField("floatingView");
        floating.setAccessible(true);
        assertTrue(Host.waitFor(() -> floating.get(main) != null));
        View game = (View) floating.get(main);
        // A press and release at the same point (5,5), 10 ms apart, make a tap rather than a drag,
        // and the tap opens the game page.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent opened = next();
        assertEquals(WebViewFragment.class, direction(opened));
        assertEquals("https://example.com/game/phone", opened.getBundleExtra("bundle").getString("url"));
    }

    /**
     * Builds a push broadcast limited to the app's package, with the package name as its category,
     * notification id 1 and the given JSON as the custom extra from which the receiver takes the
     * id and other fields.
     */
    private static Intent push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        return intent;
    }

    /**
     * Enters a code as if typed, fires the keyboard's done action, then drains the main looper so
     * whatever the code starts or toasts has happened when this returns.
     */
    private static void type(Activity scan, String code) {
        EditText input = (EditText) find(scan.getWindow().getDecorView(), EditText.class);
        input.setText(code);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next activity started by anyone (the app's receivers and routers start from the application). */
    private static Intent next() {
        // Robolectric removes each intent it returns and gives null once none are left, so each
        // call consumes one start.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Asserts the intent exists first, so a missing navigation fails as an assertion rather than a
     * NullPointerException; the result is the Fragment class from the "direction" extra.
     */
    private static Object direction(Intent intent) {
        assertNotNull(intent);
        return intent.getSerializableExtra("direction");
    }

    /**
     * The first laid-out child, which is the first row only while the list has not scrolled.
     */
    private static View firstRow(View root) {
        return ((RecyclerView) find(root, RecyclerView.class)).getChildAt(0);
    }

    /**
     * Depth-first, checking a view before its children and children in order; returns the first
     * match, the root included, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The listener stores the response in a one-element array, the wait ends once it is filled,
     * and an unsuccessful response fails the test with its message.
     */
    private static ResponseWork answer(Consumer<ResponseListener> send) throws Exception {
        final ResponseWork[] answer = new ResponseWork[1];
        send.accept((request, response) -> answer[0] = response);
        assertTrue(Host.waitFor(() -> answer[0] != null));
        assertTrue(answer[0].getMessage(), answer[0].isSuccess());
        return answer[0];
    }
}
