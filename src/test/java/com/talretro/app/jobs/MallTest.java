/*
 * Drives the app's mall screens end to end under Robolectric: each test logs in through Host,
 * opens an activity or a page, waits for server replies to reach the screen, then taps views and
 * checks what was started, cached or stored on the server. The helpers work as one chain: tap runs
 * the main looper after a click, nextIntent pops started intents down to the app's own, open
 * builds the activity that intent names, and fragment polls the fragment managers until the page
 * is attached. Server state is read directly through call, which turns a callback request into a
 * blocking wait. Butterknife's click flag is reset before each test and the looper idled after it,
 * so one test's last click does not block the next.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.http.network.model.ResponseWork;
import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.ElectronicActivity;
import com.talretro.app.activity.MainActivity;
import com.talretro.app.activity.MembershipCardActivity;
import com.talretro.app.fragment.CityFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.fragment.business.ShoppingCenterFragment;
import com.talretro.app.fragment.business.find.FindAGoodShopFragment;
import com.talretro.app.fragment.business.find.FindSearchShopFragment;
import com.talretro.app.fragment.business.mall.MallServiceFragment;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetByUserStoreInfoListReq;
import com.work.api.open.model.GetByUserStoreInfoListResp;
import com.work.api.open.model.IsMallFollowReq;
import com.work.api.open.model.IsMallFollowResp;
import com.work.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A city's malls, a mall, finding a shop, a store, the membership card. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** Picking a city in CityFragment saves it and reloads the home mall list for it. */
    @Test
    public void pickCityShowsItsMalls() throws Exception {
        // The cached city keys are removed after login so the home starts without a city saved by
        // an earlier test, and the later areaCode checks start from that state.
        Host.login("13800000001", "123456");
        CacheUtil.remove("cityName");
        CacheUtil.remove("areaCode");
        // setup() runs create, start and resume, so the home fragments send their requests before
        // the wait below.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = main.getWindow().getDecorView();
        // The home's two replies (adverts, malls) come in either order: the banner shows above the malls.
        assertTrue(Host.waitFor(() -> Host.shows(home, "万达广场") && banner(home) != null));
        // The banners open a web page (type 1) or a store (type 2).
        android.support.v4.view.ViewPager banner = banner(home);
        // Each banner page is shown in turn and the visible one is tapped; auto-play is stopped on
        // every pass so the banner cannot move on between setCurrentItem and the tap.
        for (int i = 0; i < banner.getAdapter().getCount(); i++) {
            ((com.youth.banner.Banner) banner.getParent()).stopAutoPlay(); // as a finger on the banner holds it
            banner.setCurrentItem(i, false); // a swipe to the banner
            // A condition that is already true only lets the main looper run, so the page change
            // is laid out before child positions are read.
            Host.waitFor(() -> true);
            for (int c = 0; c < banner.getChildCount(); c++) {
                // ViewPager keeps neighbouring pages as children too, so only the child whose left
                // edge equals the scroll offset is the one on screen.
                if (banner.getChildAt(c).getLeft() == banner.getScrollX()) { // the page that shows
                    Host.tap(banner.getChildAt(c));
                }
            }
        }
        // The taps only queue intents; draining them into a set of "class key" strings makes the
        // order of banners and repeated taps irrelevant.
        java.util.Set<String> opened = new java.util.HashSet<>();
        Intent started;
        while ((started = nextIntent(main)) != null) {
            Bundle args = started.getBundleExtra("bundle");
            // getString(key, default) falls back to storeId when the bundle has no url, so a store
            // banner gives "ShopFragment 4001" and a web banner gives its URL.
            opened.add(((Class<?>) started.getSerializableExtra("direction")).getSimpleName() + " "
                    + (args == null ? "" : args.getString("url", args.getString("storeId"))));
        }
        // Passing the set as the message prints every opened key when the check fails.
        assertTrue(opened.toString(), opened.contains("WebViewFragment https://example.com/sale"));
        assertTrue(opened.toString(), opened.contains("ShopFragment 4001"));
        // A reload that brings other adverts (here the coupon centre's): a tap opens the new one.
        final com.work.api.open.model.GetCommonAdvertReq other = new com.work.api.open.model.GetCommonAdvertReq();
        other.setPosition("GY1");
        other.setPageNum(1);
        other.setPageSize(5);
        fragment(main, com.talretro.app.fragment.HomeShoppingFragment.class)
                .onResult(other, call(r -> com.work.api.open.OpenApi.getInstance().fetchCommonAdvert(other, r)));
        ((com.youth.banner.Banner) banner.getParent()).stopAutoPlay();
        // Only page index 1 is tapped after the reload, and the single intent that follows must
        // carry the coupon URL.
        banner.setCurrentItem(1, false);
        Host.waitFor(() -> true);
        for (int c = 0; c < banner.getChildCount(); c++) {
            if (banner.getChildAt(c).getLeft() == banner.getScrollX()) {
                Host.tap(banner.getChildAt(c));
            }
        }
        // nextIntent skips intents aimed outside the app's package.
        started = nextIntent(main);
        assertNotNull(started);
        assertEquals("https://example.com/coupons", started.getBundleExtra("bundle").getString("url"));

        // The location label opens the city page as its own activity, which open() builds from the
        // recorded intent.
        tap(main.findViewById(R.id.location));
        FragmentActivity cityPage = open(main);
        final CityFragment city = fragment(cityPage, CityFragment.class);
        expect(city.getView(), () -> Host.shows(city.getView(), "北京市"));
        assertTrue(click(city.getView(), "北京市"));
        // Picking a city finishes the city activity; the saved code and the home's label are
        // checked next.
        assertTrue(cityPage.isFinishing());
        assertEquals("110100", CacheUtil.getString("areaCode"));
        // The mall seen at first must leave the list, since Beijing's reply does not hold it.
        assertTrue(Host.waitFor(() -> "北京市".equals(text(main, R.id.location)) && !Host.shows(home, "万达广场")));

        // Again: the history keeps Beijing, and the device's district takes the list back to Wuhan.
        tap(main.findViewById(R.id.location));
        FragmentActivity again = open(main);
        final CityFragment city2 = fragment(again, CityFragment.class);
        // The located district must appear before the history row is read.
        assertTrue(Host.waitFor(() -> Host.shows(city2.getView(), "江汉区")));
        assertEquals("北京市", text(again, R.id.tv_history_one));
        // tv_town_name holds the located district; tapping it saves its code and restores the
        // first list.
        tap(again.findViewById(R.id.tv_town_name));
        assertEquals("420103", CacheUtil.getString("areaCode"));
        assertTrue(Host.waitFor(() -> "江汉区".equals(text(main, R.id.location)) && Host.shows(home, "万达广场")));

        // An older entry of the history takes its own city's code.
        tap(main.findViewById(R.id.location));
        FragmentActivity third = open(main);
        final CityFragment city3 = fragment(third, CityFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(city3.getView(), "深圳市")));
        // After the district pick, Beijing has moved to the second history slot, and tapping that
        // slot saves Beijing's code again.
        assertEquals("北京市", text(third, R.id.tv_history_two));
        tap(third.findViewById(R.id.tv_history_two));
        assertEquals("110100", CacheUtil.getString("areaCode"));
    }

    /** The mall page shows its sections for the user; the follow icon toggles on the server. */
    @Test
    public void visitMallAndToggleFollow() throws Exception {
        // The token is kept in the static field because following() sends it with its server
        // query.
        token = Host.login("13800000001", "123456").getToken();
        final ShoppingCenterFragment mall = Host.openPage(ShoppingCenterFragment.class, mallArgs());
        final View root = mall.getActivity().getWindow().getDecorView();
        expect(root, () -> Host.shows(root, "小美，您好！") && Host.shows(root, "满200使用"));
        final ImageView focus = mall.getView().findViewById(R.id.iv_focus);
        // The mall starts followed; icon() compares the resource id the drawable was created from.
        assertTrue(Host.waitFor(() -> icon(focus) == R.mipmap.guanzhu_hong));

        // Each toggle is checked on screen, by toast, and on the server, where following() answers
        // "0" or "1" as a string.
        tap(focus);
        assertTrue(Host.waitFor(() -> icon(focus) == R.mipmap.guanzhu));
        assertEquals("取消成功", Host.toast());
        assertEquals("0", following("3001"));
        tap(focus);
        assertTrue(Host.waitFor(() -> icon(focus) == R.mipmap.guanzhu_hong));
        assertEquals("关注成功", Host.toast());
        assertEquals("1", following("3001"));

        // 商场服务 lists the mall's services.
        tap(root.findViewById(R.id.tv_mall_service));
        FragmentActivity servicePage = open(mall.getActivity());
        final MallServiceFragment service = fragment(servicePage, MallServiceFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(service.getView(), "停车场")));
        // Navigation hands on to a map app; none is installed here, so the store page opens.
        tap(service.getView().findViewById(R.id.distance));
        assertTrue(clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图"));
        assertEquals("您尚未安装百度地图", Host.toast());
        // getNextStartedActivity is read raw here because the market intent has no component in
        // the app, so nextIntent would skip it.
        assertEquals("market://details?id=com.baidu.BaiduMap", Shadows.shadowOf(servicePage).getNextStartedActivity().getDataString());
    }

    /** 楼层导航 lists the mall's shops; floor and industry filters and the keyword search narrow it. */
    @Test
    public void findShopByFloorIndustryAndName() throws Exception {
        Host.login("13800000001", "123456");
        Bundle args = new Bundle();
        args.putString("mapId", "3001");
        // The mapId alone selects the mall whose shops are listed.
        final FindAGoodShopFragment find = Host.openPage(FindAGoodShopFragment.class, args);
        final View root = find.getView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "优衣库万达店") && Host.shows(root, "华为体验店")));
        // Rows below the screen are not created until scrolled to, so the last shop's name only
        // appears after scrollToEnd.
        scrollToEnd(root);
        assertTrue(Host.waitFor(() -> Host.shows(root, "楚味轩")));

        tap(root.findViewById(R.id.floor));
        // The floor popup is read by reflection from the fragment's helper field, and popup() also
        // asserts it is showing.
        final View floors = popup(find, "floorPopup");
        expect(floors, () -> Host.shows(floors, "2F"));
        assertTrue(click(floors, "2F"));
        assertTrue(Host.waitFor(() -> !Host.shows(root, "优衣库万达店") && Host.shows(root, "华为体验店")));
        assertEquals("2F", ((TextView) root.findViewById(R.id.floor)).getText().toString());

        // Floors are reset to all before the industry filter, so the industry result is not also
        // cut by the 2F choice.
        tap(root.findViewById(R.id.floor));
        assertTrue(click(floors, "全部楼层"));
        tap(root.findViewById(R.id.classification));
        final View industries = popup(find, "classificationPopup");
        expect(industries, () -> Host.shows(industries, "服饰"));
        assertTrue(click(industries, "服饰"));
        assertTrue(Host.waitFor(() -> Host.shows(root, "优衣库万达店") && !Host.shows(root, "华为体验店")));

        tap(root.findViewById(R.id.search_content));
        FragmentActivity searchPage = open(find.getActivity());
        final FindSearchShopFragment search = fragment(searchPage, FindSearchShopFragment.class);
        ((EditText) search.getView().findViewById(R.id.search_content)).setText("华为");
        tap(search.getView().findViewById(R.id.send_search));
        assertTrue(Host.waitFor(() -> Host.shows(search.getView(), "华为体验店") && !Host.shows(search.getView(), "楚味轩")));
        assertTrue(click(search.getView(), "华为体验店"));
        // open() builds the activity the row tap started; its direction extra names the page class
        // it shows.
        assertEquals(ShopFragment.class, open(searchPage).getIntent().getSerializableExtra("direction"));
    }

    /** The store page shows the store, its goods tab, and the favourite toggles on the server. */
    @Test
    public void visitStoreAndToggleFavourite() throws Exception {
        Host.login("13800000001", "123456");
        Bundle args = new Bundle();
        args.putString("storeId", "4001");
        final ShopFragment shop = Host.openPage(ShopFragment.class, args);
        final View root = shop.getView();
        // Both the store name and its sales figure come from the store reply.
        assertTrue(Host.waitFor(() -> Host.shows(root, "优衣库万达店") && Host.shows(root, "总销量：405")));
        final View favourite = root.findViewById(R.id.isCollection);
        // The store starts as a favourite for this user.
        assertTrue(favourite.isSelected());

        tap(favourite);
        expect(root, () -> !favourite.isSelected());
        // storeInfo asks the server directly; getCommonCount drops to 0 after un-favouriting and
        // returns to 1 after the second tap.
        assertEquals(0, storeInfo("4001").getCommonCount());
        tap(favourite);
        assertTrue(Host.waitFor(favourite::isSelected));
        assertEquals("关注成功", Host.toast());
        assertEquals(1, storeInfo("4001").getCommonCount());

        // vip hands the store's mall on to the membership card.
        tap(root.findViewById(R.id.vip));
        // The intent carries the store's mall as mapId along with the storeId.
        Intent vip = nextIntent(shop.getActivity());
        assertEquals(MembershipCardActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("3001", vip.getStringExtra("mapId"));
        assertEquals("4001", vip.getStringExtra("storeId"));

        // The tab layout's first child is the strip of tab views; its child 1 is the second tab,
        // the goods one, which must move the pager to index 1.
        tap(((ViewGroup) ((ViewGroup) root.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));
        assertEquals(1, ((android.support.v4.view.ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(Host.waitFor(() -> Host.shows(root, "女款摇粒绒外套")));
        scrollToEnd(root);
        assertTrue(Host.waitFor(() -> Host.shows(root, "男款羽绒背心")));
    }

    /** 会员卡 shows the mall's card; the electronic card is a QR of vipcard<user>-<store>-<mall>. */
    @Test
    public void membershipCardQr() throws Exception {
        Host.login("13800000001", "123456");
        final ShoppingCenterFragment mall = Host.openPage(ShoppingCenterFragment.class, mallArgs());
        final View root = mall.getActivity().getWindow().getDecorView();
        // The card entry may not exist until the mall's sections have loaded.
        assertTrue(Host.waitFor(() -> root.findViewById(R.id.tv_vip_card) != null));
        tap(root.findViewById(R.id.tv_vip_card));
        Intent cardIntent = nextIntent(mall.getActivity());
        assertEquals(MembershipCardActivity.class.getName(), cardIntent.getComponent().getClassName());

        // Building the card activity from the recorded intent gives it the same extras the mall
        // page set.
        final MembershipCardActivity cards = Robolectric.buildActivity(MembershipCardActivity.class, cardIntent).setup().get();
        final View electronic = cards.findViewById(R.id.electronic);
        // The electronic card entry only turns visible once a card has loaded.
        expect(electronic, () -> electronic.getVisibility() == View.VISIBLE);
        assertEquals("860", text(cards, R.id.availableIntegral));
        tap(electronic);
        Intent qrIntent = nextIntent(cards);
        assertEquals(ElectronicActivity.class.getName(), qrIntent.getComponent().getClassName());

        // visible() attaches the window so the image view gets a width; the wait holds until the
        // QR bitmap is drawn at exactly that width.
        final ElectronicActivity qr = Robolectric.buildActivity(ElectronicActivity.class, qrIntent).setup().visible().get();
        final ImageView image = qr.findViewById(R.id.image);
        assertTrue(Host.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && image.getWidth() > 0
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == image.getWidth()));
        // Decoding the pixels reads the payload: user 10001, store part 0 while mallArgs holds no
        // storeId, mall 3001.
        assertEquals("vipcard10001-0-3001", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));

        // A mall with no cards shows its empty state, and no 电子卡 to tap.
        final MembershipCardActivity none = Robolectric.buildActivity(MembershipCardActivity.class,
                new Intent().putExtra("mapId", "3999")).setup().get();
        assertTrue(Host.waitFor(() -> Host.shows(none.getWindow().getDecorView(), "暂无会员卡")));
        // isShown is also false when any ancestor is hidden, so this holds however the empty state
        // hides the entry.
        assertFalse(none.findViewById(R.id.electronic).isShown());
    }

    /**
     * Butterknife takes one click per main-looper turn (a static flag that a post sets back); a test
     * that ended right after a click leaves it off, so it is set back before each test.
     */
    @org.junit.Before
    public void clicksOn() throws Exception {
        // The flag is static, hence set with a null owner after opening access by reflection.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs what the test left queued (butterknife re-enables clicks by a post), so the next test can click. */
    @org.junit.After
    public void settle() {
        // idle runs every task already due on the main looper, including butterknife's re-enabling
        // post.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (butterknife takes one click per looper turn). */
    private static void tap(View view) throws Exception {
        // The tap must have landed; the trivial wait then lets the looper process the click.
        assertTrue(Host.tap(view));
        Host.waitFor(() -> true);
    }

    // ---- helpers ----

    /** Waits for the condition; on failure says what the screen and the last toast showed. */
    private static void expect(View screen, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Texts are collected from the root view so the whole window is described in the failure.
        if (!Host.waitFor(condition)) {
            throw new AssertionError("screen " + Host.visibleTexts(screen.getRootView()) + " toast " + Host.toast());
        }
    }

    /**
     * Set only in visitMallAndToggleFollow; following() reads it, so it is valid only after that
     * test's login.
     */
    private static String token;

    /**
     * Mall 3001 with its name and address, shared by the mall and card tests.
     */
    private static Bundle mallArgs() {
        Bundle args = new Bundle();
        args.putString("mapId", "3001");
        args.putString("mallName", "万达广场");
        args.putString("mallAddress", "武汉市江汉区解放大道1号");
        return args;
    }

    /**
     * Lets a lambda start any API call with the listener that call() supplies.
     */
    interface Request {
        void send(com.http.network.listener.ResponseListener listener);
    }

    /**
     * A one-element array holds the reply because a lambda cannot assign a local; the wait fails
     * the test if no reply arrives, and callers cast the raw ResponseWork to the reply type.
     */
    private static ResponseWork call(Request request) throws Exception {
        final ResponseWork[] answer = new ResponseWork[1];
        request.send((req, resp) -> answer[0] = resp);
        assertTrue(Host.waitFor(() -> answer[0] != null));
        return answer[0];
    }

    /**
     * Asks the server whether the logged-in user follows the mall, independent of what the screen
     * shows.
     */
    private static String following(String mapId) throws Exception {
        IsMallFollowReq req = new IsMallFollowReq();
        req.setRefId(mapId);
        req.setToken(token);
        return ((IsMallFollowResp) call(r -> StoreProductApi.getInstance().isMallFollow(req, r))).getIsFollow();
    }

    /**
     * Queried without a token; the count read from it is compared against the favourite toggle.
     */
    private static GetByUserStoreInfoListResp storeInfo(String storeId) throws Exception {
        GetByUserStoreInfoListReq req = new GetByUserStoreInfoListReq();
        req.setStoreId(storeId);
        return (GetByUserStoreInfoListResp) call(r -> StoreProductApi.getInstance().getByUserStoreInfoList(req, r));
    }

    /** The resource the image view was last given. */
    private static int icon(ImageView view) {
        // Zero when nothing is set, which never equals a real resource id.
        return view.getDrawable() == null ? 0 : Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The view must exist and be a TextView, or the cast or call throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the nearest clickable view holding a visible text equal to the given one. */
    private static boolean click(View root, String text) throws Exception {
        // Only the first match in depth-first order is tried; the climb goes up to the first
        // ancestor with a click listener, and returns false if none has one.
        View found = find(root, text);
        while (found != null) {
            if (found.hasOnClickListeners()) {
                boolean done = Host.tap(found);
                Host.waitFor(() -> true);
                return done;
            }
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return false;
    }

    /** Scrolls the lists under the view to their last row, as a user does (rows below the screen are not made). */
    private static void scrollToEnd(View view) {
        // A list with an adapter is scrolled and not searched further; any other group is searched
        // child by child, so lists nested in plain layouts are all reached.
        if (view instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) view).getAdapter() != null) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The home banner's pager (the first ViewPager inside the banner). */
    private static android.support.v4.view.ViewPager banner(View view) {
        return pager(view, false);
    }

    private static android.support.v4.view.ViewPager pager(View view, boolean inBanner) {
        // The flag carries down once a Banner is passed, so only a ViewPager inside the banner
        // matches and other pagers on the home are ignored.
        inBanner |= view instanceof com.youth.banner.Banner;
        if (inBanner && view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = pager(((ViewGroup) view).getChildAt(i), inBanner);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the list row (an AdapterView's item) holding the text. */
    private static boolean clickItem(View root, String text) throws Exception {
        View row = find(root, text);
        // The climb stops at the child of the AdapterView, so the row itself is tapped rather than
        // the text inside it.
        while (row != null && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            return false;
        }
        boolean done = Host.tap(row);
        Host.waitFor(() -> true);
        return done;
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped whole, so invisible copies of the text never match; the text
        // must equal the view's full text.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next app activity the given one started, as an intent. */
    private static Intent nextIntent(Activity activity) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents to other packages are
        // discarded, and null means the queue is empty.
        while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** Starts the page (GroupActivity) that the activity opened last. */
    @SuppressWarnings("unchecked")
    private static FragmentActivity open(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        assertNotNull(intent);
        // The class comes from the intent's component name; the cast is unchecked and a wrong type
        // would fail later.
        Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The fragment of the type in the activity (or nested), once it is there. */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws Exception {
        final Object[] found = new Object[1];
        // The found fragment is kept in an array because the lambda runs on each poll until one is
        // attached.
        assertTrue(Host.waitFor(() -> (found[0] = search(activity.getSupportFragmentManager(), type)) != null));
        return type.cast(found[0]);
    }

    private static Fragment search(android.support.v4.app.FragmentManager manager, Class<?> type) {
        // Depth-first through child managers; the first instance found wins.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment inner = search(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The content of the page's popup held in the named field. */
    private static View popup(Object page, String field) throws Exception {
        // The page field holds a helper object whose own popupWindow field holds the window.
        Object helper = get(page, field);
        PopupWindow window = (PopupWindow) get(helper, "popupWindow");
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static Object get(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Pixels are read row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects; QRCodeReader throws when no code is found, failing the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
