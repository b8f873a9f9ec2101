/*
 * Opens under Robolectric every activity the manifest declares and every concrete page fragment
 * found among the compiled classes, and fails with a list of each one whose layout broke. Both
 * tests log in first so the token is cached. Each catches whatever a screen throws and keeps only
 * what isLayoutFailure recognizes, so screens that stop for lack of data or arguments still pass.
 * Pages open in GroupActivity through Host.openPage with an empty Bundle.
 */
package com.talretro.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelrono.fragment.BaseHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Every activity in the manifest and every page of the app inflates its layout and binds its views.
 * A page opened here without the arguments that its caller gives may stop on those; only failures of
 * the layout (inflation, a missing resource, a view of the wrong type, a missing bound view) count.
 */
@RunWith(RobolectricTestRunner.class)
public class InflateTest {

    @Test
    public void activitiesOpen() throws Exception {
        Host.login("13800000001", "123456");
        List<String> failures = new ArrayList<>();
        // The package manager fills the activities array only when GET_ACTIVITIES is requested.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.talretro.app", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                // One 20 ms turn of the main looper runs what setup posted while still inside the
                // try, so a layout failure raised there is counted too.
                Host.waitFor(() -> true);
            } catch (Throwable e) {
                if (isLayoutFailure(e)) {
                    failures.add(info.name + ": " + e);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void pagesOpen() throws Exception {
        Host.login("13800000001", "123456");
        List<String> failures = new ArrayList<>();
        for (Class<?> page : pages(new File("target/classes/com/talretro/app"), "com.talretro.app")) {
            try {
                Host.openPage(page.asSubclass(Fragment.class), new Bundle());
            } catch (Throwable e) {
                if (isLayoutFailure(e)) {
                    failures.add(page.getName() + ": " + e);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static boolean isLayoutFailure(Throwable e) {
        // Walks the whole cause chain, since a layout error may arrive wrapped in another
        // exception; String.valueOf turns a null message into "null" so the string tests never
        // throw.
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            String message = String.valueOf(cause.getMessage());
            if (cause instanceof android.view.InflateException
                    || cause instanceof android.content.res.Resources.NotFoundException
                    || message.startsWith("Required view") || message.contains("as the wrong type")
                    || (cause instanceof ClassCastException && message.contains("android.widget"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Class<?>> pages(File dir, String pkg) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        File[] files = dir.listFiles();
        // A missing directory, such as when the classes are not built yet, gives an empty list,
        // and pagesOpen then opens nothing.
        if (files == null) {
            return found;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                found.addAll(pages(file, pkg + "." + name));
            } else if (name.endsWith("Fragment.class") && !name.contains("$")) {
                // Strips the 6 characters of ".class", so HomeFragment.class becomes HomeFragment,
                // prefixed by the package name built from the directory names.
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (BaseHomeFragment.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                    found.add(type);
                }
            }
        }
        return found;
    }
}
