package com.talretro.app.jobs;

import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.MainActivity;
import com.talretro.app.fragment.HomeFragment;
import com.http.network.listener.ResponseListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.http.network.model.ResponseWork;
import com.talretro.app.fragment.LiveRecommendFragment;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.FansListReq;
import com.work.api.open.model.live.GetCashAccountReq;
import com.work.api.open.model.live.GetCashAccountResp;
import com.work.api.open.model.live.FansListResp;
import com.work.api.open.model.live.OnLiveReq;
import com.work.api.open.model.live.OnLiveResp;
import com.work.api.open.model.live.PlayBackIndexReq;
import com.work.api.open.model.live.PlayBackIndexResp;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.widget.live.SocketMode;
import com.talretro.app.widget.live.gift.GiftFrameLayout;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.talretro.app.fragment.LiveEndFragment;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.work.api.open.model.live.OffLiveReq;
import org.json.JSONObject;
import com.talretro.app.fragment.PLMediaPlayerFragment;
import com.talretro.app.fragment.home.NearbyFragment;
import com.talretro.app.service.VideoService;
import com.talretro.app.fragment.home.AllCityFragment;
import com.talretro.app.fragment.home.NearbyAdapterFragment;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Browse lives, watch a room with chat, send gifts, replays with likes and comments. Native
 * graphics: the room's notice (MarqueeView) paces its frames by measured text widths.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LiveTest {

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Opens a page as Host.openPage does, keeping the activity so that the test can leave it. */
    private <F extends Fragment> F open(Class<F> page, Bundle arguments) throws Exception {
        Host.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.talretro.app.activity.GroupActivity.class)
                .putExtra("direction", page);
        if (arguments != null) {
            intent.putExtra("bundle", arguments);
        }
        return open(page, intent);
    }

    /** Opens the page that an intent (as BaseActivity.openPage builds it) names. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(Class<F> page, Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<com.talretro.app.activity.GroupActivity> controller =
                Robolectric.buildActivity(com.talretro.app.activity.GroupActivity.class, intent).setup();
        opened.add(controller);
        final FragmentActivity activity = controller.get();
        final Fragment[] found = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (F) found[0];
    }

    /**
     * Butterknife's click debounce is process-wide: a click re-enables clicks by a post to the main
     * looper, which Robolectric drops when a test ends right after a click. A new test starts as a
     * fresh process would.
     */
    @Before
    public void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Leaves the pages the test opened (their onDestroy closes the room's chat and players). */
    @After
    public void leavePages() throws Exception {
        Host.waitFor(() -> true);
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                controller.pause();
            } catch (RuntimeException e) {
                // a page that already closed itself
            }
        }
        // a paused replay shrinks its comment panel on a 200 ms timer: let it end on a live page
        final long shrunk = System.currentTimeMillis() + 600;
        Host.waitFor(() -> System.currentTimeMillis() > shrunk);
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                controller.stop().destroy();
            } catch (RuntimeException e) {
                // a page that already closed itself
            }
        }
    }

    /**
     * The live toggle shows the recommended, nearby and category tabs; nearby's "更多" opens the
     * all-city list, whose province lists its lives; a tile opens the room.
     */
    @Test
    public void browseLivesByTab() throws Exception {
        Host.login("13800000001", "123456");
        org.robolectric.android.controller.ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(start);
        MainActivity main = start.get();
        Host.tap(main.findViewById(R.id.toggle_home));
        final HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(home.getView(), "阿强带你逛万达")));
        assertTrue(Host.shows(home.getView(), "长江之星 第一轮"));
        final ViewPager pager = home.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        final NearbyFragment nearby = fragment(main, NearbyFragment.class);
        assertTrue(Host.waitFor(() -> Host.shows(nearby.getView(), "楚味轩后厨直击")));
        // all city: "更多" ends the nearby tab's city row; a province lists the lives of its area
        final RecyclerView cities = nearby.getView().findViewById(R.id.city_recyclerView);
        cities.scrollToPosition(9);
        assertTrue(Host.waitFor(() -> find(cities, "更多") != null));
        clickRow(cities, "更多");
        final AllCityFragment allCity = open(AllCityFragment.class, Shadows.shadowOf(main).getNextStartedActivity());
        final View all = allCity.getView();
        assertTrue(Host.waitFor(() -> find(all, "湖北") != null));
        clickRow(all, "河北");
        assertEquals("130000", Shadows.shadowOf(allCity.getActivity()).getNextStartedActivity().getBundleExtra("bundle").getString("areaCode"));
        clickRow(all, "湖北");
        Intent area = Shadows.shadowOf(allCity.getActivity()).getNextStartedActivity();
        assertEquals("420000", area.getBundleExtra("bundle").getString("areaCode"));
        final View province = open(NearbyAdapterFragment.class, area).getView();
        assertTrue(Host.waitFor(() -> Host.shows(province, "楚味轩后厨直击") && Host.shows(province, "长江之星 第一轮")));
        pager.setCurrentItem(4, false);
        final LiveRecommendFragment category = categoryTab(main, "逛街");
        assertTrue(Host.waitFor(() -> Host.shows(category.getView(), "开箱 Mate 10")));
        assertTrue(Host.shows(category.getView(), "阿强带你逛万达"));
        assertTrue(!Host.shows(category.getView(), "楚味轩后厨直击"));
        Host.tap(tile(category.getView(), "阿强带你逛万达"));
        Intent room = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoFragment.class, room.getSerializableExtra("direction"));
        assertEquals("cv1", room.getBundleExtra("bundle").getString("conversationId"));
    }

    /**
     * A viewer watches a live that an anchor just started: room info, the player, follow, the
     * message template, chat (the viewer's line and the anchor's, over socket.io), and the end page
     * when the anchor goes off.
     */
    @Test
    public void watchLiveRoomAndFollow() throws Exception {
        final String anchorToken = Host.login("13800000003", "111111").getToken();
        final OnLiveReq on = new OnLiveReq();
        on.setToken(anchorToken);
        on.setConversationTitle("后厨开播");
        on.setType(1);
        on.setAnchorCateId("c1");
        OnLiveResp started = (OnLiveResp) call(listener -> LiveApi.getInstance().sendOnLive(on, listener));

        Host.login("13800000001", "123456");
        Bundle args = new Bundle();
        args.putString("conversationId", started.getConversationID());
        args.putInt("liveType", 1);
        final LiveVideoFragment room = open(LiveVideoFragment.class, args);
        final View view = room.getView();
        assertTrue(Host.waitFor(() -> Host.shows(view, "李老板")));
        final PLVideoView player = view.findViewById(R.id.plVideoView);
        assertTrue(Host.waitFor(player::isPlaying));
        Host.tap(view.findViewById(R.id.video_follow));
        assertTrue(Host.waitFor(() -> view.findViewById(R.id.video_follow).getVisibility() == View.GONE));
        final FansListReq fans = new FansListReq();
        fans.setUserId("10003");
        FansListResp fansResp = (FansListResp) call(listener -> LiveApi.getInstance().sendFansList(fans, listener));
        boolean fan = false;
        for (OpenFans one : fansResp.getFans()) {
            fan |= "小美".equals(one.getNickName());
        }
        assertTrue(fan);

        assertTrue(Host.waitFor(() -> view.findViewById(R.id.noticeLayout).getVisibility() == View.VISIBLE));
        java.lang.reflect.Field notice = com.talretro.app.widget.MarqueeView.class.getDeclaredField("text");
        notice.setAccessible(true);
        assertEquals("欢迎来到直播间, 喜欢主播点个关注哦", notice.get(view.findViewById(R.id.notice)));
        assertTrue(Host.waitFor(room.chatManager::isConnected));
        Host.tap(view.findViewById(R.id.public_chat));
        assertTrue(Host.waitFor(() -> view.findViewById(R.id.input_text).isShown()));
        ((EditText) view.findViewById(R.id.void_content)).setText("今天有什么菜");
        Host.tap(view.findViewById(R.id.msg_send));
        final View chat = view.findViewById(R.id.chat_list);
        assertTrue(Host.waitFor(() -> Host.shows(chat, "小美 今天有什么菜")));
        // the anchor's phone in the room (its own socket.io client)
        IO.Options options = new IO.Options();
        options.forceNew = true;
        final Socket anchor = IO.socket("http://" + started.getChatParameter().getServerId() + "?token=" + anchorToken, options);
        anchor.on(Socket.EVENT_CONNECT, connected -> {
            try {
                anchor.emit("LIVE_JOIN_ROOM", new JSONObject().put("room", "10003"));
                anchor.emit("LIVE_CHAT_MSG", new JSONObject().put("room", "10003").put("message", "招牌鱼刚出锅"));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        anchor.connect();
        try {
            assertTrue(Host.waitFor(() -> Host.shows(chat, "李老板 招牌鱼刚出锅")));
        } finally {
            anchor.disconnect();
        }

        final OffLiveReq off = new OffLiveReq();
        off.setToken(anchorToken);
        call(listener -> LiveApi.getInstance().sendOffLive(off, listener));
        final FragmentActivity host = room.getActivity();
        final Intent[] end = new Intent[1];
        assertTrue(Host.waitFor(() -> {
            Intent next = Shadows.shadowOf(host).getNextStartedActivity();
            if (next != null && LiveEndFragment.class.equals(next.getSerializableExtra("direction"))) {
                end[0] = next;
            }
            return end[0] != null;
        }));
        assertTrue(host.isFinishing());
        View page = open(LiveEndFragment.class, end[0]).getView();
        assertTrue(Host.shows(page, "观看时长"));
        assertEquals("2", ((TextView) page.findViewById(R.id.vistorNum)).getText().toString());
    }

    /**
     * A viewer sends a gift from the room's gift dialog; the balance drops here and on the server,
     * and the room's contribution list counts it.
     */
    @Test
    public void sendGiftBalanceDrops() throws Exception {
        Host.login("13800000001", "123456");
        final int before = balance();
        Bundle args = new Bundle();
        args.putString("conversationId", "cv1");
        args.putInt("liveType", 1);
        final LiveVideoFragment room = open(LiveVideoFragment.class, args);
        final View view = room.getView();
        assertTrue(Host.waitFor(() -> Host.shows(view, "阿强主播")));
        // The gift bar's two slots are busy and the first is hiding (its time is up) when a third
        // sender's gift comes: that slot shows the new gift and keeps it.
        GiftLinearLayout bar = view.findViewById(R.id.GiftLinearLayout);
        bar.showGift(barGift("20001", "阿大"));
        bar.showGift(barGift("20002", "阿二"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        GiftFrameLayout first = (GiftFrameLayout) bar.getChildAt(0);
        first.hideGift();
        bar.showGift(barGift("20003", "阿三"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(first.isShowing() && first.getVisibility() == View.VISIBLE && Host.shows(first, "阿三"));

        Host.tap(view.findViewById(R.id.send_gift));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ViewPager pages = dialog.findViewById(R.id.dialog_gif_pager);
        assertTrue(Host.waitFor(() -> pages.getChildCount() > 0));
        GridView gifts = (GridView) pages.getChildAt(0);
        Host.tap(gifts.getChildAt(1));
        Host.tap(dialog.findViewById(R.id.dialog_gif_send));
        assertTrue(Host.waitFor(() -> Host.shows(dialog.getWindow().getDecorView(), "花币: " + (before - 100))));
        assertEquals(before - 100, balance());
        // the contribution list: the day's board holds today's gift, the overall one the seed's too
        dialog.dismiss();
        Host.tap(view.findViewById(R.id.contribution));
        FragmentActivity board = start(Shadows.shadowOf(room.getActivity()).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> Host.shows(board.getWindow().getDecorView(), "贡献榜")));
        final View today = board(board, 2);
        final View always = board(board, 1);
        assertTrue(Host.waitFor(() -> Host.shows(today, "小美") && Host.shows(always, "小美")));
        assertEquals("100", ((TextView) today.findViewById(R.id.amount)).getText().toString());
        assertEquals("200", ((TextView) always.findViewById(R.id.amount)).getText().toString());
    }

    /** A gift as the room's socket hands it to the gift bar (type 2). */
    private static SocketMode barGift(String userId, String userName) {
        SocketMode gift = new SocketMode();
        gift.setUserId(userId);
        gift.setUserName(userName);
        gift.setMessage("送了一朵玫瑰");
        gift.setGiftId("g1");
        gift.setGiftType("2");
        gift.setGiftPicUrl(System.getProperty("talretro.api") + "rose.png");
        return gift;
    }

    /**
     * The viewer reports the room (the backend keeps the report), opens the anchor's goods and
     * leaves for one: the room plays on in the mini player (VideoService's floating window), whose
     * tap opens the room again and closes the mini player.
     */
    @Test
    public void reportRoomGoodsMiniPlayer() throws Exception {
        Host.login("13800000001", "123456");
        Bundle args = new Bundle();
        args.putString("conversationId", "cv1");
        args.putInt("liveType", 1);
        final LiveVideoFragment room = open(LiveVideoFragment.class, args);
        final View view = room.getView();
        final android.app.Activity roomPage = room.getActivity();
        assertTrue(Host.waitFor(() -> Host.shows(view, "阿强主播")));
        Host.tap(view.findViewById(R.id.reportFunction));
        final View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> find(sheet, "骚扰谩骂") != null));
        clickRow(sheet, "骚扰谩骂");
        assertTrue(Host.waitFor(() -> Host.toast().contains("举报成功")));
        assertEquals(java.util.Collections.singletonList("骚扰谩骂"), Host.backend().reports("cv1"));

        // the goods dialog lists what its first request (sent when the room loaded) brought
        assertTrue(Host.waitFor(() -> field(field(room, "recommendDialog"), "pendingProducts") != null));
        Host.tap(view.findViewById(R.id.recommend_goods));
        final Dialog goods = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> find(goods.getWindow().getDecorView(), "华为 Mate 10") != null));
        assertEquals("1", ((TextView) goods.findViewById(R.id.goodsCount)).getText().toString());
        clickRow(goods.getWindow().getDecorView(), "华为 Mate 10");
        Intent product = Shadows.shadowOf(room.getActivity()).getNextStartedActivity();
        assertEquals("5003", product.getBundleExtra("bundle").getString("productId"));
        assertTrue(!((PLVideoView) view.findViewById(R.id.plVideoView)).isPlaying());

        // the mini player: the system starts the service; the compositor makes its surface
        Intent mini = Shadows.shadowOf(room.getActivity()).getNextStartedService();
        org.robolectric.android.controller.ServiceController<VideoService> controller = Robolectric.buildService(VideoService.class, mini).create().startCommand(0, 1);
        final VideoService service = controller.get();
        assertEquals("rtmp://127.0.0.1/live/cv1", field(service, "videoPath"));
        View window = (View) field(service, "floatLayout");
        assertTrue(window.isAttachedToWindow());
        android.view.SurfaceView surface = window.findViewById(R.id.surfaceView);
        for (android.view.SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertTrue(Host.waitFor(() -> ((com.pili.pldroid.player.PLMediaPlayer) field(service, "mediaPlayer")).isPlaying()
                && window.findViewById(R.id.loadingView).getVisibility() == View.GONE));
        View video = window.findViewById(R.id.videofloats_view);
        long now = android.os.SystemClock.uptimeMillis();
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        Intent full = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final LiveVideoFragment again = open(LiveVideoFragment.class, full);
        assertEquals("cv1", again.getArguments().getString("conversationId"));
        assertTrue(Host.waitFor(() -> Shadows.shadowOf(service).isStoppedBySelf() && roomPage.isFinishing()));
        controller.destroy();
        assertTrue(!window.isAttachedToWindow());
        assertTrue(Host.waitFor(((PLVideoView) again.getView().findViewById(R.id.plVideoView))::isPlaying));
    }

    /**
     * A replay plays as a short video (a replay's page shows no like); the viewer likes it, follows
     * the anchor (the fans dialog lists the viewer), reports it (the backend keeps the report) and
     * comments; the comment is listed.
     */
    @Test
    public void watchReplayLikeFollowComment() throws Exception {
        Host.login("13800000004", "222222");
        Bundle args = new Bundle();
        args.putString("conversationId", "cv2");
        args.putInt("liveType", 2);
        args.putBoolean("isReplay", false);
        final PLMediaPlayerFragment replay = open(PLMediaPlayerFragment.class, args);
        final View view = replay.getView();
        assertTrue(Host.waitFor(() -> Host.shows(view, "李老板") && Host.shows(view, "楚味轩后厨直击")));
        final PLVideoView player = view.findViewById(R.id.PLVideoView);
        assertTrue(Host.waitFor(player::isPlaying));

        Host.tap(view.findViewById(R.id.like));
        assertTrue(Host.waitFor(() -> view.findViewById(R.id.like).isSelected()));
        Host.tap(view.findViewById(R.id.video_follow));
        assertTrue(Host.waitFor(() -> Host.shows(view, "粉丝:1")));
        Host.tap(view.findViewById(R.id.info));
        final Dialog fans = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(() -> Host.shows(fans.getWindow().getDecorView(), "王小丫")));
        fans.dismiss();
        Host.tap(view.findViewById(R.id.reportFunction));
        final View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> find(sheet, "广告欺诈") != null));
        clickRow(sheet, "广告欺诈");
        assertTrue(Host.waitFor(() -> Host.toast().contains("举报成功")));
        assertEquals(java.util.Collections.singletonList("广告欺诈"), Host.backend().reports("cv2"));

        Host.tap(view.findViewById(R.id.comment));
        // The panel loads its comments (each page it shows clears the box): the user types once they show.
        assertTrue(Host.waitFor(() -> Host.shows(view, "( 0 )")));
        ((EditText) view.findViewById(R.id.content_text)).setText("菜看着真香");
        Host.tap(view.findViewById(R.id.send_comment));
        assertTrue(Host.waitFor(() -> Host.shows(view, "菜看着真香") && Host.shows(view, "( 1 )")));

        final PlayBackIndexReq again = new PlayBackIndexReq();
        again.setConversationId("cv2");
        again.setToken(com.work.util.CacheUtil.getString("token"));
        PlayBackIndexResp after = (PlayBackIndexResp) call(listener -> LiveApi.getInstance().sendPlayBackIndex(again, listener));
        assertEquals(36, after.getDz());
        assertEquals(1, after.getFocusStatus());

        // The same replay in the contest's room counts the one fan too (the index adds none).
        args.putInt("liveType", 5);
        final View star = open(com.talretro.app.fragment.PLMediaPlayerYangtzeRiverStarFragment.class, args).getView();
        assertTrue(Host.waitFor(() -> Host.shows(star, "李老板") && Host.answered()));
        assertTrue(Host.visibleTexts(star).toString(), Host.shows(star, "粉丝:1"));
    }

    /** The replay comments' reply rule: a phone number in a reply is masked in its middle, also when its digits repeat. */
    @Test
    public void replyMasksThePhoneMiddle() {
        assertEquals("138*****899", com.talretro.app.navigation.AppHelper.maskPhoneNumber("13813813899"));
    }

    /** A gift dearer than the balance is refused with the app's message (a shortfall leads to the top-up). */
    @Test
    public void giftShortfallIsRefused() throws Exception {
        Host.login("13800000004", "222222");
        Bundle args = new Bundle();
        args.putString("conversationId", "cv1");
        args.putInt("liveType", 1);
        final LiveVideoFragment room = open(LiveVideoFragment.class, args);
        final View view = room.getView();
        assertTrue(Host.waitFor(() -> Host.shows(view, "阿强主播")));
        Host.tap(view.findViewById(R.id.send_gift));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ViewPager pages = dialog.findViewById(R.id.dialog_gif_pager);
        assertTrue(Host.waitFor(() -> pages.getChildCount() > 0));
        Host.tap(((GridView) pages.getChildAt(0)).getChildAt(1));
        Host.tap(dialog.findViewById(R.id.dialog_gif_send));
        assertEquals("花币不足，请充值！", Host.toast());
    }

    /** Starts an activity as the intent asks, keeping it so that the test can leave it. */
    private FragmentActivity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The view of the contribution board (isAlways 2 the day's, 1 the overall one). */
    private static View board(FragmentActivity activity, int isAlways) throws Exception {
        final View[] found = new View[1];
        Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.talretro.app.fragment.LiveGiftRecordFragment && f.getArguments().getInt("isAlways") == isAlways) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The caller's petals as the backend holds them, read through the app's Api. */
    static int balance() throws Exception {
        GetCashAccountReq req = new GetCashAccountReq();
        req.setToken(com.work.util.CacheUtil.getString("token"));
        return (int) Double.parseDouble(((GetCashAccountResp) call(listener -> LiveApi.getInstance().sendGetCashAccount(req, listener))).getCashAmount());
    }

    interface Send {
        void send(ResponseListener listener);
    }

    /** One request through the app's Api, answered on the main looper. */
    static ResponseWork call(Send send) throws Exception {
        final ResponseWork[] answer = new ResponseWork[1];
        send.send((request, response) -> answer[0] = response);
        assertTrue(Host.waitFor(() -> answer[0] != null));
        assertTrue(answer[0].getMessage(), answer[0].isSuccess());
        return answer[0];
    }

    /** The tile (the cover that opens the room) of the card showing the title. */
    static View tile(View root, String title) {
        View text = find(root, title);
        for (View v = text; v != null; v = (View) v.getParent()) {
            View cover = v.findViewById(R.id.recommend_live_bg);
            if (cover != null) {
                return cover;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Clicks the row of a list (RecyclerView or AdapterView) under the root that shows the text. */
    static void clickRow(View root, String text) {
        for (View v = find(root, text); v != null; v = (View) v.getParent()) {
            if (v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof RecyclerView) {
                Host.tap(v);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static LiveRecommendFragment categoryTab(FragmentActivity activity, String name) throws Exception {
        final LiveRecommendFragment[] found = new LiveRecommendFragment[1];
        Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveRecommendFragment && name.equals(f.getArguments().getString("anchorCateName")) && f.getView() != null) {
                    found[0] = (LiveRecommendFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws Exception {
        final Fragment[] found = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null && found[0].getView() != null;
        });
        return (F) found[0];
    }
}
