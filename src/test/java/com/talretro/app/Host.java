package com.talretro.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.backend.Backend;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests and the start share: the backend stand-in, the main looper, the screen. */
public final class Host {
    /** latitude,longitude,province,city,district,address of this machine's device fix. */
    public static final String LOCATION = "30.5928,114.3055,湖北省,武汉市,江汉区,武汉市江汉区解放大道1号";
    private static Backend backend;
    private static android.app.Application application;

    private Host() {
    }

    /**
     * Starts the backend stand-in on a free loopback port, fresh from its seed for each test (each
     * test gets a new Application), and points the app at it. What a process keeps in statics starts
     * afresh too: a click that a test ended with leaves ButterKnife's clicks off until a post that
     * the test no longer runs, and OSS client and push banner belong to the old Application.
     */
    public static synchronized Backend backend() throws IOException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (backend == null || app != application) {
            if (backend != null) {
                backend.stop();
            }
            application = app;
            try {
                java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.set(null, true);
                // A new process has no OSS client yet (OpenApi2 keeps one built on the old Application).
                java.lang.reflect.Field oss = com.work.api.open.OpenApi2.class.getDeclaredField("ossService");
                oss.setAccessible(true);
                oss.set(com.work.api.open.OpenApi2.getInstance(), null);
                com.talretro.app.jpush.MyReceiver.liveMessageView = null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            backend = new Backend(new File("stubs/backend/seed.json"));
            // The device's fix (the AMap stand-in reads it): the seed's malls are in Wuhan.
            System.setProperty("talretro.location", LOCATION);
            System.setProperty("talretro.api", backend.start(0));
        }
        return backend;
    }

    /**
     * Runs the main looper until the condition holds (the network answers on it) or 10 s pass; the
     * looper's clock moves on with real time, so delayed posts come due.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** How many of the app's HTTP exchanges are still running (RequestTask's workers). */
    static int requestsRunning() {
        try {
            java.lang.reflect.Field executor = com.http.network.request.RequestTask.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            return ((java.util.concurrent.ThreadPoolExecutor) executor.get(null)).getActiveCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether every request that the app sent has its answer, and the answer has been handled. */
    public static boolean answered() {
        return requestsRunning() == 0 && Shadows.shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The next app activity that the given one started (system screens passed over), or null. */
    public static String nextActivity(Activity activity) {
        android.content.Intent intent;
        while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    /**
     * Taps the view as a user does: after layout it must show with some size on a part of the screen
     * (a scrolling parent first brings it into view, as a user's scroll would). Returns whether a
     * listener took the click.
     */
    public static boolean tap(View view) {
        // The host draws no frames, and frames move a pager's turn to a tab's page on: the user waits for it.
        boolean moving = true;
        for (int frame = 0; moving && frame < 100; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            moving = false;
            for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
                int scrolled = ((View) parent).getScrollX() + ((View) parent).getScrollY();
                ((View) parent).computeScroll();
                moving |= scrolled != ((View) parent).getScrollX() + ((View) parent).getScrollY();
            }
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name(view) + " can't be tapped: " + (view.isShown() ? "zero-size" : "not shown"));
        }
        Rect shown = shownOnScreen(view);
        if ((shown == null || shown.width() < view.getWidth() || shown.height() < view.getHeight()) && scrolls(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown = shownOnScreen(view);
        }
        if (shown == null) {
            throw new AssertionError(name(view) + " can't be tapped: off screen");
        }
        if (view.getParent() instanceof android.widget.AdapterView && !view.hasOnClickListeners()) {
            // A list's row: the list takes the tap and hands it to its item listener.
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            return list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        return view.performClick();
    }

    /** The view's id name, or the view itself when its id is none or made in code. */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.toString();
        }
    }

    /** The part of the view that its parents and the screen leave showing (screen pixels), or null. */
    private static Rect shownOnScreen(View view) {
        Rect shown = new Rect();
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (!view.getGlobalVisibleRect(shown)) {
            return null;
        }
        shown.offset(window[0], window[1]);
        return shown.intersect(0, 0, screen.widthPixels, screen.heightPixels) ? shown : null;
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof android.widget.ScrollView || parent instanceof android.widget.HorizontalScrollView
                    || parent instanceof android.widget.AbsListView || parent instanceof android.support.v4.widget.NestedScrollView
                    || parent instanceof android.support.v7.widget.RecyclerView || parent instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Logs in through the app's own request, as the login screen does, and keeps the token. */
    public static com.pelrono.db.model.User login(String phone, String password) throws Exception {
        backend();
        final com.http.network.model.ResponseWork[] answer = new com.http.network.model.ResponseWork[1];
        com.work.api.open.model.LoginUserReq req = new com.work.api.open.model.LoginUserReq();
        req.setAccountNo(phone);
        req.setPwd(password);
        com.work.api.open.OpenApi2.getInstance().loginUser(req, (request, response) -> answer[0] = response);
        waitFor(() -> answer[0] != null);
        com.pelrono.db.model.User user = ((com.work.api.open.model.LoginUserResp) answer[0]).getUser();
        com.work.util.CacheUtil.put("token", user.getToken());
        return user;
    }

    /** Opens a page as openPage does: GroupActivity hosting the fragment with its arguments. */
    @SuppressWarnings("unchecked")
    public static <F extends android.support.v4.app.Fragment> F openPage(Class<F> page, android.os.Bundle arguments)
            throws Exception {
        backend();
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), com.talretro.app.activity.GroupActivity.class);
        intent.putExtra("direction", page);
        if (arguments != null) {
            intent.putExtra("bundle", arguments);
        }
        android.support.v4.app.FragmentActivity activity = org.robolectric.Robolectric
                .buildActivity(com.talretro.app.activity.GroupActivity.class, intent).setup().get();
        final android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();
        waitFor(() -> findFragment(manager, page) != null);
        return (F) findFragment(manager, page);
    }

    private static android.support.v4.app.Fragment findFragment(android.support.v4.app.FragmentManager manager, Class<?> page) {
        for (android.support.v4.app.Fragment fragment : manager.getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** Whether a visible TextView under the view shows the text (or a text containing it). */
    public static boolean shows(View root, String text) {
        for (String shown : visibleTexts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the latest toast (the app's toasts carry a custom view). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() != null ? String.join(" ", visibleTexts(toast.getView()))
                : String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
