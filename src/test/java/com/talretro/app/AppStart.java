package com.talretro.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start, as its host runs it (README): the backend stand-in, the Application from the
 * manifest, LoadingActivity, then the screen it opens next, saved as target/start.png with its
 * visible texts printed. Not a test (surefire runs it only when named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.backend();
        final Activity loading = Robolectric.buildActivity(
                Class.forName("com.talretro.app.activity.LoadingActivity").asSubclass(Activity.class)).setup().get();
        final String[] next = new String[1];
        // A first launch shows the guide: a tap on its last page goes on.
        int pagerId = loading.getResources().getIdentifier("view_pager", "id", loading.getPackageName());
        ViewPager pager = loading.findViewById(pagerId);
        if (pager != null && pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            Host.waitFor(() -> true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) { // the page that shows
                    Host.tap(pager.getChildAt(i));
                }
            }
        }
        Host.waitFor(() -> (next[0] = Host.nextActivity(loading)) != null);
        Activity shown = loading;
        if (next[0] != null) {
            Intent intent = new Intent().setClassName(loading, next[0]);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next[0]).asSubclass(Activity.class), intent).setup();
            shown = controller.get();
            Host.waitFor(() -> false);
        }
        File png = new File("target/start.png");
        Host.savePng(shown, png);
        System.out.println("Screen: " + shown.getClass().getName() + " (" + png.getPath() + ")");
        for (String text : Host.visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
