/*
 * Robolectric tests drive the search, category, mall-goods and product-detail screens through
 * Host, which logs in, opens pages, taps views and polls conditions against a backend that other
 * test classes share. Each test opens a page, acts through the tap and click helpers, then waits
 * with expect. On timeout, expect throws an AssertionError listing the visible texts and the last
 * toast. Search history is read straight from the GreenDao session. Cart and product state are
 * read back from the server through call, which blocks until the listener receives a response. The
 * @Before and @After hooks reset Butterknife's click flag and drain the main looper around every
 * test.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.http.network.model.ResponseWork;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.SearchHistory;
import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.fragment.CategoryFragment;
import com.talretro.app.fragment.CategoryProductFragment;
import com.talretro.app.fragment.business.IndustryProductFragment;
import com.talretro.app.fragment.business.PriceComparisonFragment;
import com.talretro.app.fragment.business.ProductDetailFragment;
import com.talretro.app.fragment.search.SearchContentFragment;
import com.talretro.app.fragment.search.SearchFragment;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.ShowCartReq;
import com.work.api.open.model.ShowCartResp;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Search, browse by category, a product's page with add to cart and price comparison. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /** A typed search shows the matching goods and is kept in the history; 店铺 and 用户 search shops and people. */
    @Test
    public void searchGoodsAndShops() throws Exception {
        Host.login("13800000001", "123456");
        final SearchFragment search = Host.openPage(SearchFragment.class, null);
        final View root = search.getActivity().getWindow().getDecorView();
        EditText box = search.getView().findViewById(R.id.search_content);
        box.setText("外套");
        // The search is fired through the editor action, as the keyboard's search key would fire
        // it, not through a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // fragment polls the activity's fragment tree, child managers included, until a
        // SearchContentFragment is attached.
        final SearchContentFragment content = fragment(search.getActivity(), SearchContentFragment.class);
        // The second clause requires an unrelated product to be absent, so a page that listed
        // every product would fail.
        expect(root, () -> Host.shows(content.getView(), "女款摇粒绒外套") && !Host.shows(content.getView(), "华为 Mate 10"));
        // history() is newest first, so index 0 is the search just made; its remark records the
        // search type, here the default.
        assertEquals("外套", history().get(0).getSearch());
        assertEquals("product", history().get(0).getRemark());

        // The history is kept: a new search page lists it.
        final SearchFragment again = Host.openPage(SearchFragment.class, null);
        final View root2 = again.getActivity().getWindow().getDecorView();
        assertTrue(Host.shows(again.getView().findViewById(R.id.history_layout), "外套"));
        tap(again.getView().findViewById(R.id.select));
        // popupManager is private in SearchFragment, so reflection reaches the type popup's view;
        // the same Field object is reused for the third page.
        java.lang.reflect.Field helper = SearchFragment.class.getDeclaredField("popupManager");
        helper.setAccessible(true);
        final View types = ((com.talretro.app.factory.PopupViewHelper) helper.get(again)).getContentView();
        expect(types, () -> Host.shows(types, "店铺"));
        // click climbs from the matching TextView to its first ancestor with a click listener, so
        // a label inside a clickable row still works.
        assertTrue(click(types, "店铺"));
        assertEquals("店铺", ((TextView) again.getView().findViewById(R.id.select)).getText().toString());
        EditText box2 = again.getView().findViewById(R.id.search_content);
        box2.setText("华为");
        box2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(root2, () -> Host.shows(root2, "华为体验店"));
        // A shop search is stored with remark "store", replacing the earlier entry at the top of
        // the history.
        assertEquals("store", history().get(0).getRemark());

        // 用户 searches people.
        final SearchFragment third = Host.openPage(SearchFragment.class, null);
        final View root3 = third.getActivity().getWindow().getDecorView();
        tap(third.getView().findViewById(R.id.select));
        final View types3 = ((com.talretro.app.factory.PopupViewHelper) helper.get(third)).getContentView();
        expect(types3, () -> Host.shows(types3, "用户"));
        assertTrue(click(types3, "用户"));
        EditText box3 = third.getView().findViewById(R.id.search_content);
        box3.setText("阿强");
        box3.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(root3, () -> Host.shows(root3, "阿强主播"));
        assertEquals("live", history().get(0).getRemark());
    }

    /** The search history keeps the ten newest searches, one row per text. */
    @Test
    public void historyKeepsTenNewest() throws Exception {
        Host.login("13800000001", "123456");
        final SearchFragment search = Host.openPage(SearchFragment.class, null);
        EditText box = search.getView().findViewById(R.id.search_content);
        // Twelve distinct texts 词0 to 词11; the 2 ms sleep keeps their stored times distinct, so
        // the time ordering in history() is strict.
        for (int i = 0; i < 12; i++) {
            box.setText("词" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Thread.sleep(2);
        }
        // After twelve searches the ten kept rows are 词11 down to 词2. Repeating 词5 must move its
        // one row to the top, not add a second one. That gives 词5, 词11, 词10, 词9, 词8, 词7, 词6, 词4,
        // 词3, 词2, so index 9 is 词2.
        box.setText("词5");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<SearchHistory> kept = history();
        assertEquals(10, kept.size());
        assertEquals("词5", kept.get(0).getSearch());
        assertEquals("词11", kept.get(1).getSearch());
        assertEquals("词2", kept.get(9).getSearch());
    }

    /** A sub-category opens its goods; the sales and price sorts and the price range apply. */
    @Test
    public void browseCategorySortAndFilter() throws Exception {
        Host.login("13800000001", "123456");
        final CategoryFragment category = Host.openPage(CategoryFragment.class, null);
        final View root = category.getView();
        expect(root, () -> Host.shows(root, "服饰") && Host.shows(root, "外套"));
        assertTrue(click(root, "外套"));
        // Tapping the sub-category starts a new activity; open builds the first intent it finds
        // that targets the app's own package.
        FragmentActivity page = open(category.getActivity());
        final CategoryProductFragment goods = fragment(page, CategoryProductFragment.class);
        final View list = goods.getView();
        // count matches visible texts exactly, so two rows with the same name must both be on
        // screen.
        expect(list, () -> count(list, "女款摇粒绒外套") == 2);

        // order looks only at the first two price texts, so 139 is listed before 149 in the
        // default order.
        assertTrue(order(list, "139", "149"));
        tap(list.findViewById(R.id.sales_layout));
        // The test expects the sales sort to put the 149 item first, and the first price tap to
        // keep it first.
        expect(list, () -> order(list, "149", "139"));
        tap(list.findViewById(R.id.price_layout));
        expect(list, () -> order(list, "149", "139"));
        tap(list.findViewById(R.id.price_layout));
        // A second tap on the price header reverses the order, so 139 comes first again.
        expect(list, () -> order(list, "139", "149"));

        tap(list.findViewById(R.id.filter_text)); // the price range is typed in the filter drawer
        ((EditText) list.findViewById(R.id.minPrice)).setText("140");
        ((EditText) list.findViewById(R.id.maxPrice)).setText("200");
        tap(list.findViewById(R.id.determine));
        // With the 140 to 200 range only the 149 item remains; order with equal arguments accepts
        // exactly one shown price that contains it.
        expect(list, () -> count(list, "女款摇粒绒外套") == 1 && order(list, "149", "149"));

        // A mall's goods of all industries: a pull down on the shown list lists each product once.
        Bundle industry = new Bundle();
        industry.putString("industryName", "全部");
        industry.putString("industryId", "0000");
        industry.putString("mapId", "3001");
        final IndustryProductFragment mallGoods = Host.openPage(IndustryProductFragment.class, industry);
        final android.support.v7.widget.RecyclerView grid = mallGoods.getRecyclerView();
        // The item count is read only once Host.answered() also holds, so a partly loaded list is
        // not taken as the baseline.
        expect(grid, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1 && Host.answered());
        final int shown = grid.getAdapter().getItemCount();
        // A one-element array lets the anonymous observer increment a counter owned by the test
        // method.
        final int[] changes = {0};
        grid.getAdapter().registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes[0]++;
            }
        });
        // A null view is passed as the pull-to-refresh source; the refresh must replace the rows,
        // because appending them would change the count checked below.
        mallGoods.onPullDownRefresh(null);
        expect(grid, () -> changes[0] > 0 && Host.answered());
        assertEquals(shown, grid.getAdapter().getItemCount());
    }

    /** The product page: spec into the cart, coupons, big pictures, favourite, then the city's prices compared. */
    @Test
    public void productAddToCartAndCompare() throws Exception {
        Host.login("13800000001", "123456");
        Bundle args = new Bundle();
        args.putString("productId", "5001");
        final ProductDetailFragment product = Host.openPage(ProductDetailFragment.class, args);
        final View root = product.getView();
        expect(root, () -> Host.shows(root, "女款摇粒绒外套") && Host.shows(root, "优衣库万达店"));

        tap(root.findViewById(R.id.sb_add_to_cart));
        // getLatestDialog returns the dialog shown most recently, here the spec sheet opened by
        // the add-to-cart tap.
        final Dialog spec = ShadowDialog.getLatestDialog();
        assertNotNull(spec);
        final View sheet = spec.getWindow().getDecorView();
        expect(sheet, () -> Host.shows(sheet, "米白"));
        // The test expects this colour and size pair to land in the cart as spec group 5001-2.
        assertTrue(click(sheet, "藏青"));
        assertTrue(click(sheet, "M"));
        tap(sheet.findViewById(R.id.commit));
        // cartLine asks the server for the whole cart on each poll, so this waits until the server
        // has the line.
        expect(root, () -> cartLine("5001-2") != null);
        assertEquals(1, cartLine("5001-2").getSelectNum());

        // The product's coupons.
        tap(root.findViewById(R.id.rl_get_coupon));
        final View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        expect(coupons, () -> Host.shows(coupons, "优衣库店铺券") && Host.shows(coupons, "满100元使用"));
        // The coupon dialog is dismissed so it no longer sits over the page during the taps that
        // follow.
        ShadowDialog.getLatestDialog().dismiss();

        // The big pictures.
        tap(root.findViewById(R.id.sdv_middle));
        // getNextStartedActivity pops the intent; building the activity from it checks that the
        // picture page starts with those extras.
        Intent pictures = Shadows.shadowOf(product.getActivity()).getNextStartedActivity();
        assertEquals(com.talretro.app.activity.ProductBigPicActivity.class.getName(), pictures.getComponent().getClassName());
        Robolectric.buildActivity(com.talretro.app.activity.ProductBigPicActivity.class, pictures).setup();

        // The favourite toggles on the server.
        assertEquals(0, details("5001").getIsCollect());
        tap(root.findViewById(R.id.dtv_focus));
        expect(root, () -> "关注成功".equals(Host.toast()));
        assertEquals(1, details("5001").getIsCollect());
        tap(root.findViewById(R.id.dtv_focus));
        expect(root, () -> "取消成功".equals(Host.toast()));
        assertEquals(0, details("5001").getIsCollect());

        tap(root.findViewById(R.id.tv_price_compare));
        // The price-compare tap starts another activity, which open builds so that its fragment
        // can be searched.
        FragmentActivity page = open(product.getActivity());
        final PriceComparisonFragment compare = fragment(page, PriceComparisonFragment.class);
        expect(compare.getView(), () -> Host.shows(compare.getView(), "优衣库群光店") && Host.shows(compare.getView(), "139"));

        // The backend is shared with the other test classes: the cart goes back as it was.
        com.work.api.open.model.DeleteProductCartReq delete = new com.work.api.open.model.DeleteProductCartReq();
        // Deletion needs both the cart line id and its spec group id; the check after the call
        // confirms that the server dropped the line.
        delete.setIds(cartLine("5001-2").getId());
        delete.setSpecgroupIds("5001-2");
        call(r -> UserOrderApi.getInstance().deleteProductCart(delete, r));
        assertEquals(null, cartLine("5001-2"));
    }

    /**
     * Butterknife takes one click per main-looper turn (a static flag that a post sets back); a test
     * that ended right after a click leaves it off, so it is set back before each test.
     */
    @org.junit.Before
    public void clicksOn() throws Exception {
        // The field is private and static, so it is made accessible and set with a null target.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs what the test left queued (butterknife re-enables clicks by a post), so the next test can click. */
    @org.junit.After
    public void settle() {
        // idle runs every task queued on the main looper, including Butterknife's re-enabling
        // post.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (butterknife takes one click per looper turn). */
    private static void tap(View view) throws Exception {
        // Host.tap's result is asserted, so tapping a view that cannot take the tap fails the test
        // at once.
        assertTrue(Host.tap(view));
        Host.waitFor(() -> true);
    }

    // ---- helpers ----

    private static List<SearchHistory> history() {
        // The list is ordered by the Time property, descending, so the newest search comes first.
        return GreenDao.getSession().getSearchHistoryDao().queryBuilder()
                .orderDesc(com.pelrono.db.SearchHistoryDao.Properties.Time).list();
    }

    /**
     * Wraps one API call so that call can supply the listener that captures the response.
     */
    interface Request {
        void send(com.http.network.listener.ResponseListener listener);
    }

    private static ResponseWork call(Request request) throws Exception {
        final ResponseWork[] answer = new ResponseWork[1];
        request.send((req, resp) -> answer[0] = resp);
        // If no response arrives before Host.waitFor gives up, the test fails here instead of
        // reading null.
        assertTrue(Host.waitFor(() -> answer[0] != null));
        return answer[0];
    }

    private static com.work.api.open.model.GetProductDetailsResp details(String productId) throws Exception {
        com.work.api.open.model.GetProductDetailsReq req = new com.work.api.open.model.GetProductDetailsReq();
        req.setProductId(productId);
        return (com.work.api.open.model.GetProductDetailsResp) call(r -> com.work.api.open.StoreProductApi.getInstance().getProductDetails(req, r));
    }

    private static OpenStoreSelect cartLine(String specgroupId) throws Exception {
        // An empty cart comes back with null stores, and the method then returns null.
        ShowCartResp resp = (ShowCartResp) call(r -> UserOrderApi.getInstance().showCart(new ShowCartReq(), r));
        if (resp.getStores() != null) {
            for (OpenStore store : resp.getStores()) {
                for (OpenStoreSelect line : store.getSelects()) {
                    if (specgroupId.equals(line.getSpecgroupId())) {
                        return line;
                    }
                }
            }
        }
        return null;
    }

    /** Waits for the condition; on failure says what the screen and the last toast showed. */
    private static void expect(View screen, Callable<Boolean> condition) throws Exception {
        if (!Host.waitFor(condition)) {
            // getRootView widens the report to the whole window, not only the view being watched.
            throw new AssertionError("screen " + Host.visibleTexts(screen.getRootView()) + " toast " + Host.toast());
        }
    }

    private static int count(View root, String text) {
        int n = 0;
        for (String shown : Host.visibleTexts(root)) {
            if (shown.equals(text)) {
                n++;
            }
        }
        return n;
    }

    /** Whether the first shown price containing first comes before one containing second (prices only). */
    private static boolean order(View root, String first, String second) {
        List<String> prices = new ArrayList<>();
        for (String shown : Host.visibleTexts(root)) {
            // Both the full-width and the ordinary yen sign count as prices; any other text is
            // ignored.
            if (shown.startsWith("￥") || shown.startsWith("¥")) {
                prices.add(shown);
            }
        }
        // && binds tighter than ||. The first branch checks two prices in order; the second
        // accepts a lone price when both arguments are equal.
        return prices.size() >= 2 && prices.get(0).contains(first) && prices.get(1).contains(second)
                || first.equals(second) && prices.size() == 1 && prices.get(0).contains(first);
    }

    /** Clicks the nearest clickable view holding a visible text equal to the given one. */
    private static boolean click(View root, String text) throws Exception {
        View found = find(root, text);
        while (found != null) {
            if (found.hasOnClickListeners()) {
                boolean done = Host.tap(found);
                Host.waitFor(() -> true);
                return done;
            }
            // Climbing stops once the parent is not a View, at the window root, and then false is
            // returned.
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return false;
    }

    private static View find(View view, String text) {
        // Views that are not VISIBLE are skipped with their whole subtree, so hidden texts never
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first and returns the first exact text match in child order.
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

    /** Starts the page (GroupActivity) that the activity opened last. */
    @SuppressWarnings("unchecked")
    private static FragmentActivity open(Activity from) throws Exception {
        Intent intent;
        // Intents with no component or from another package are skipped. If none match, the loop
        // ends with null and the assertion fails.
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(from.getPackageName())) {
                break;
            }
        }
        assertNotNull(intent);
        Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the create, start and resume steps, so the returned activity already shows
        // its fragments.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws Exception {
        final Object[] found = new Object[1];
        // The assignment inside the condition stores the match, so it needs no second search after
        // waiting.
        assertTrue(Host.waitFor(() -> (found[0] = search(activity.getSupportFragmentManager(), type)) != null));
        return type.cast(found[0]);
    }

    private static Fragment search(android.support.v4.app.FragmentManager manager, Class<?> type) {
        // Each fragment is checked before its child manager, so an outer match wins over one
        // nested inside it.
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
}
