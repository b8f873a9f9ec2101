package com.talretro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.video.MediaVideoActivity;
import com.talretro.app.activity.video.PublishDynamicActivity;
import com.talretro.app.fragment.LiveEndFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.fragment.LiveStreamingFragment;
import com.talretro.app.navigation.RandomCodeCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J43-J44: going live as an anchor, publishing a dynamic. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

    /** J43: the anchor fills the start page, goes live over the streaming stand-in, ends and sees the summary. */
    @Test
    public void goLiveThenEndShowsSummary() throws Exception {
        Host.login("13800000002", "654321");
        LiveStartFragment start = Host.openPage(LiveStartFragment.class, null);
        final Activity page = start.getActivity();
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.layout_switch).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.switchlive).performClick();
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.layout_live_begin).getVisibility() == View.VISIBLE));
        assertEquals("逛街", ((TextView) page.findViewById(R.id.channel)).getText().toString());
        // The device's fix is waited for (the first one in a run also loads the area codes).
        assertTrue(Host.waitFor(() -> ((TextView) page.findViewById(R.id.location)).getText().toString().contains("武汉市"))
                || Host.waitFor(() -> ((TextView) page.findViewById(R.id.location)).getText().toString().contains("武汉市")));

        page.findViewById(R.id.startLive).performClick();
        assertTrue(Host.toast().contains("请先输入直播标题"));
        ((EditText) page.findViewById(R.id.edit_title)).setText("今晚汉街上新");
        page.findViewById(R.id.live_start_rb_weixin).performClick();
        page.findViewById(R.id.check).performClick();
        Host.waitFor(() -> true);
        page.findViewById(R.id.startLive).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && SocialTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否分享到微信") != null));
        SocialTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(Host.waitFor(page::isFinishing));

        FragmentActivity streamingActivity = next(page);
        LiveStreamingFragment streaming = SocialTest.fragment(streamingActivity, LiveStreamingFragment.class);
        assertNotNull(streaming);
        final View room = streamingActivity.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(room, "阿强主播")));

        streamingActivity.findViewById(R.id.live_streaming_close).performClick();
        assertTrue(Host.waitFor(streamingActivity::isFinishing));
        FragmentActivity endActivity = next(streamingActivity);
        assertNotNull(SocialTest.fragment(endActivity, LiveEndFragment.class));
        final View end = endActivity.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(end, "直播时长")));
    }

    /**
     * J44: the photos picked at live start go to the media page (whose ffmpeg steps need a native
     * library this host lacks); a finished clip on the publish page gets its upload token, and the
     * Qiniu upload ends as it does without that service.
     */
    @Test
    public void publishDynamicAsFarAsTheHostAllows() throws Exception {
        Host.login("13800000002", "654321");
        LiveStartFragment start = Host.openPage(LiveStartFragment.class, null);
        final Activity page = start.getActivity();
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.layout_switch).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.switchimage).performClick();
        ShadowActivity shadow = Shadows.shadowOf(page);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(RandomCodeCounter.secondCode, pick.requestCode & 0xffff);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(SocialTest.image("p1").getPath());
        photos.add(SocialTest.image("p2").getPath());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", photos));
        Intent media = shadow.getNextStartedActivity();
        assertEquals(MediaVideoActivity.class.getName(), media.getComponent().getClassName());
        assertEquals(photos.get(0) + "," + photos.get(1), media.getStringExtra("IMAGE"));

        File clip = SocialTest.image("clip");
        final PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class,
                new Intent().putExtra("POSITION", clip.getPath())).setup().get();
        final TextView location = publish.findViewById(R.id.location);
        assertTrue(Host.waitFor(() -> location.getText().toString().contains("武汉市")));
        ((EditText) publish.findViewById(R.id.content)).setText("汉街夜景");
        assertEquals("4/50", ((TextView) publish.findViewById(R.id.max_number)).getText().toString());
        SocialTest.clickText(publish.getWindow().getDecorView(), "发布");
        // The upload token came back for this title and place; the Qiniu put that follows needs
        // Qiniu's hosts, which this machine cannot reach (its failure callback comes on a worker thread).
        assertTrue(Host.waitFor(() -> held("dynamicUploads").contains("汉街夜景")));
        assertTrue(held("dynamicUploads").contains("\"userId\":\"10002\""));
    }

    /** What the backend stand-in holds under the name (its plain GET listing). */
    private static String held(String name) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("talretro.api") + name + "?pageSize=100").openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The activity (GroupActivity or SingleGroupActivity) that the activity started next, set up. */
    @SuppressWarnings("unchecked")
    static FragmentActivity next(Activity activity) throws Exception {
        Intent intent;
        while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("GroupActivity")) {
                Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("no page was opened");
    }
}
