/*
 * Runs the anchor's flows under Robolectric: going live from the start page through streaming to
 * the summary, and turning photos or a recorded clip into a dynamic that is uploaded and
 * published. Each test logs in as the anchor account, drives real activities and dialogs, and
 * checks outcomes on screen, in private fields read by reflection, in the media work directory,
 * and in what the backend returns over plain HTTP through held() and heldFile(). next() follows
 * the app's page routing by setting up the next GroupActivity or SingleGroupActivity that an
 * activity starts, and DeviceMedia serves the device's song list to the local music page.
 */
package com.talretro.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.video.CloudMusicActivity;
import com.talretro.app.activity.video.LocalMusicActivity;
import com.talretro.app.activity.video.MediaVideoActivity;
import com.talretro.app.activity.video.PublishDynamicActivity;
import com.talretro.app.fragment.LiveEndFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.fragment.LiveStreamingFragment;
import com.talretro.app.navigation.RandomCodeCounter;
import com.work.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Going live as an anchor, publishing a dynamic. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

    /**
     * The anchor fills the start page (with a signed merchant), goes live over the streaming
     * stand-in, uses beauty, settings and the recommended goods, ends and sees the summary.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void goLiveThenEndShowsSummary() throws Exception {
        Host.login("13800000002", "654321");
        LiveStartFragment start = Host.openPage(LiveStartFragment.class, null);
        final Activity page = start.getActivity();
        // The start page is used only once the layout switch is visible; tapping the live option
        // then reveals the begin form, whose channel defaults to 逛街.
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.layout_switch).getVisibility() == View.VISIBLE));
        Host.tap(page.findViewById(R.id.switchlive));
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.layout_live_begin).getVisibility() == View.VISIBLE));
        assertEquals("逛街", ((TextView) page.findViewById(R.id.channel)).getText().toString());
        // The device's fix is waited for.
        assertTrue(Host.waitFor(() -> ((TextView) page.findViewById(R.id.location)).getText().toString().contains("武汉市")));

        // The merchant whose signing invitation the anchor accepted is chosen for this live.
        com.work.api.open.model.live.SignWithMerchantReq accept = new com.work.api.open.model.live.SignWithMerchantReq();
        // The signing invitation sg1 is accepted with action type 1 through the API, using the
        // cached token, so the merchant choice below has an entry; the flag array lets the
        // callback report success to the wait.
        accept.setSignId("sg1");
        accept.setActionType(1);
        accept.setToken(com.work.util.CacheUtil.getString("token"));
        final boolean[] signed = new boolean[1];
        com.work.api.open.LiveApi.getInstance().sendSignWithMerchant(accept, (request, response) -> signed[0] = response.isSuccess());
        assertTrue(Host.waitFor(() -> signed[0]));
        // A business channel (商业) offers the merchant choice.
        Host.tap(page.findViewById(R.id.channel));
        // The channel picker opens in its own group activity, set up by next(page); choosing the
        // business section and then 品牌特卖 makes the merchant field visible on the start page.
        final FragmentActivity channels = next(page);
        SocialTest.clickText(channels.getWindow().getDecorView(), "商业");
        assertTrue(Host.waitFor(() -> Host.shows(channels.getWindow().getDecorView(), "品牌特卖")));
        SocialTest.clickText(channels.getWindow().getDecorView(), "品牌特卖");
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.business).getVisibility() == View.VISIBLE));
        Host.tap(page.findViewById(R.id.business));
        assertTrue(Host.waitFor(() -> Host.shows(page.getWindow().getDecorView(), "请选择好您要直播的签约商家")));
        SocialTest.clickText(page.getWindow().getDecorView(), "优衣库万达店");
        assertTrue(Host.waitFor(() -> ((TextView) page.findViewById(R.id.business)).getText().toString().equals("优衣库万达店")));

        // The result is not checked: the call is used only to let queued main-thread work run
        // before the tap, as with the other bare waits below.
        Host.waitFor(() -> true);
        // Starting with an empty title is refused with a toast; after the title, the WeChat share
        // option and the check box are set, the second start asks whether to share to WeChat, and
        // cancelling still ends the start page.
        Host.tap(page.findViewById(R.id.startLive));
        assertTrue(Host.toast().contains("请先输入直播标题"));
        ((EditText) page.findViewById(R.id.edit_title)).setText("今晚汉街上新");
        Host.tap(page.findViewById(R.id.live_start_rb_weixin));
        Host.tap(page.findViewById(R.id.check));
        Host.waitFor(() -> true);
        Host.tap(page.findViewById(R.id.startLive));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && SocialTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否分享到微信") != null));
        SocialTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(Host.waitFor(page::isFinishing));

        // The streaming page is the next group activity the start page launched, and its fragment
        // is looked up by class.
        FragmentActivity streamingActivity = next(page);
        LiveStreamingFragment streaming = SocialTest.fragment(streamingActivity, LiveStreamingFragment.class);
        assertNotNull(streaming);
        final View room = streamingActivity.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(room, "阿强主播")));

        // In the stream: beauty keeps a level per option, the recommended goods are this live's, and
        // settings clear the screen (its controls slide away).
        Host.tap(streamingActivity.findViewById(R.id.live_streaming_beauty));
        android.app.Dialog beauty = ShadowDialog.getLatestDialog();
        SeekBar level = beauty.findViewById(R.id.beauty_seekBar);
        // The level opens at 70 and is set to 40; the shoulian option then shows its own 50, and
        // nenfu shows 40 again, so the 40 was kept for nenfu.
        assertEquals(70, level.getProgress());
        level.setProgress(40);
        Host.tap(beauty.findViewById(R.id.shoulian));
        assertEquals(50, level.getProgress());
        Host.tap(beauty.findViewById(R.id.nenfu));
        assertEquals(40, level.getProgress());
        beauty.dismiss();
        Host.waitFor(() -> true); // ButterKnife takes clicks again after a post
        Host.tap(streamingActivity.findViewById(R.id.live_streaming_goods));
        final android.app.Dialog goods = ShadowDialog.getLatestDialog();
        assertTrue(goods.isShowing());
        assertTrue(Host.waitFor(() -> Host.shows(goods.getWindow().getDecorView(), "男款羽绒背心")));
        assertTrue(Host.shows(goods.getWindow().getDecorView(), "女款摇粒绒外套"));
        // each product once: the signed merchant is also the live's store
        assertEquals("2", ((TextView) goods.findViewById(R.id.goodsCount)).getText().toString());
        goods.dismiss();
        Host.waitFor(() -> true);
        Host.tap(streamingActivity.findViewById(R.id.live_streaming_setting));
        Host.waitFor(() -> true);
        SocialTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
        // Choosing 清空 in the settings dialog hides the chat list outright, as GONE rather than
        // invisible.
        assertEquals(View.GONE, streaming.getView().findViewById(R.id.chat_list).getVisibility());
        // A leftward swipe over the room brings the controls back.
        View lay = streaming.getView().findViewById(R.id.live_info_lay);
        // A swipe from x 600 to 200 at a constant y of 600 over 40 ms is leftward; the wait then
        // needs the top-right controls back at translation 0 with no transient state left, so
        // their slide has ended.
        long now = android.os.SystemClock.uptimeMillis();
        lay.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 600, 600, 0));
        lay.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, 400, 600, 0));
        lay.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, 200, 600, 0));
        final View topRight = streaming.getView().findViewById(R.id.live_top_right);
        assertTrue(Host.waitFor(() -> topRight.getTranslationX() == 0 && !topRight.hasTransientState()));
        // 静音 mutes the stream's microphone (not its torch)
        Host.waitFor(() -> true);
        Host.tap(streamingActivity.findViewById(R.id.live_streaming_setting));
        Host.waitFor(() -> true);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mute));
        // The mute state is read through two private fields, streamPusher and its
        // streamingManager, ending at a muted flag that must be Boolean.TRUE.
        Object pusher = field(streaming, LiveStreamingFragment.class, "streamPusher");
        Object manager = field(pusher, pusher.getClass(), "streamingManager");
        assertEquals(Boolean.TRUE, field(manager, manager.getClass(), "muted"));
        ShadowDialog.getLatestDialog().dismiss();
        Host.waitFor(() -> true);

        // Closing finishes the streaming page and opens the end page in a new group activity,
        // whose summary shows 直播时长.
        Host.tap(streamingActivity.findViewById(R.id.live_streaming_close));
        assertTrue(Host.waitFor(streamingActivity::isFinishing));
        FragmentActivity endActivity = next(streamingActivity);
        assertNotNull(SocialTest.fragment(endActivity, LiveEndFragment.class));
        final View end = endActivity.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(end, "直播时长")));
    }

    /**
     * Reads a private field declared on the given class itself; getDeclaredField does not find
     * inherited fields, hence the explicit type argument.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Two photos picked at live start become a clip on the media page (ffmpeg through its
     * stand-in), with a song from the device and then one from live/selectLiveMusic in its place;
     * the publish page gets the upload token and the Qiniu upload lands on the backend stand-in:
     * "视频已上传，请等待审核！".
     */
    @Test
    public void publishPhotoDynamicWithMusic() throws Exception {
        // The device's media decoder: every source plays 18 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(18000, 0));
        Host.login("13800000002", "654321");
        LiveStartFragment start = Host.openPage(LiveStartFragment.class, null);
        final Activity page = start.getActivity();
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.layout_switch).getVisibility() == View.VISIBLE));
        // The image option starts a picker for a result; the request code is masked to its low 16
        // bits because FragmentActivity keeps fragment bookkeeping in the upper bits of codes
        // started from fragments.
        Host.tap(page.findViewById(R.id.switchimage));
        ShadowActivity shadow = Shadows.shadowOf(page);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(RandomCodeCounter.secondCode, pick.requestCode & 0xffff);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("p1").getPath());
        photos.add(photo("p2").getPath());
        // Two generated photos are returned under selector_results, and the media page is then
        // started with their paths joined by a comma in the IMAGE extra.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", photos));
        Intent media = shadow.getNextStartedActivity();
        assertEquals(photos.get(0) + "," + photos.get(1), media.getStringExtra("IMAGE"));

        // The photos are scaled and made into an 18 s clip.
        final MediaVideoActivity editor = Robolectric.buildActivity(MediaVideoActivity.class, media).setup().get();
        // The clip is ready once video.mp4 in the media work directory has content.
        final File work = new File(new FileUtils(editor).getWorkDir());
        assertTrue(Host.waitFor(() -> new File(work, "video.mp4").length() > 0));
        // Photos have no sound of their own: their volume bar, moved, changes nothing.
        ((SeekBar) editor.findViewById(R.id.video_seek_bar)).setProgress(30);
        // A song from the device's files first; the cloud song picked after it takes its place.
        DeviceMedia.song().getParentFile().mkdirs();
        // The song file gets 1000 zero bytes, and DeviceMedia is registered under the media
        // authority so the local music page's query lists it as 江城夜曲.
        java.nio.file.Files.write(DeviceMedia.song().toPath(), new byte[1000]);
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        ShadowActivity editorShadow = Shadows.shadowOf(editor);
        Host.tap(editor.findViewById(R.id.local_music));
        Intent localIntent = editorShadow.getNextStartedActivityForResult().intent;
        LocalMusicActivity local = Robolectric.buildActivity(LocalMusicActivity.class, localIntent).setup().get();
        final View localSongs = local.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(localSongs, "江城夜曲")));
        SocialTest.clickText(localSongs, "江城夜曲");
        // The main looper's clock is moved on 600 ms between choosing the song and confirming it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SocialTest.clickText(localSongs, "确定");
        // The result is handed back by hand from what the local page recorded; bgMusic.aac then
        // holds exactly the 1000 bytes written above.
        editorShadow.receiveResult(localIntent, Shadows.shadowOf(local).getResultCode(), Shadows.shadowOf(local).getResultIntent());
        assertTrue(Host.waitFor(() -> new File(work, "bgMusic.aac").length() == 1000));
        Host.tap(editor.findViewById(R.id.cloud_music));
        Intent cloudIntent = editorShadow.getNextStartedActivityForResult().intent;
        CloudMusicActivity cloud = Robolectric.buildActivity(CloudMusicActivity.class, cloudIntent).setup().get();
        final View songs = cloud.getWindow().getDecorView();
        // Confirming with nothing chosen is refused with a toast before the cloud list is used.
        SocialTest.clickText(songs, "确定");
        assertEquals("请选择背景音乐", Host.toast());
        assertTrue(Host.waitFor(() -> Host.shows(songs, "东湖的风")));
        SocialTest.clickText(songs, "东湖的风");
        SocialTest.clickText(songs, "确定");
        ShadowActivity cloudShadow = Shadows.shadowOf(cloud);
        // The editor's player is captured before the cloud result arrives, so the wait below can
        // tell that a new player replaced it.
        final java.lang.reflect.Field player = MediaVideoActivity.class.getDeclaredField("musicPlayer");
        player.setAccessible(true);
        final Object localPlayer = player.get(editor);
        editorShadow.receiveResult(cloudIntent, cloudShadow.getResultCode(), cloudShadow.getResultIntent());
        // The local song set the bar to 50 already: the cloud song's cut is done once it has a player of its own.
        assertTrue(Host.waitFor(() -> player.get(editor) != localPlayer
                && ((SeekBar) editor.findViewById(R.id.music_seek_bar)).getProgress() == 50));

        // Next: the song's volume, the mix into the clip, then the publish page.
        Host.tap(editor.findViewById(R.id.next));
        // Intents other than the publish page's are popped and passed over while polling; IMAGE
        // true marks a clip made from photos.
        final Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = editorShadow.getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PublishDynamicActivity.class.getName())));
        assertTrue(next[0].getBooleanExtra("IMAGE", false));

        final PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, next[0]).setup().get();
        final TextView location = publish.findViewById(R.id.location);
        assertTrue(Host.waitFor(() -> location.getText().toString().contains("武汉市")));
        ((EditText) publish.findViewById(R.id.content)).setText("汉街夜景");
        // The counter shows the content length against a limit of 50: 汉街夜景 has 4 characters,
        // giving 4/50.
        assertEquals("4/50", ((TextView) publish.findViewById(R.id.max_number)).getText().toString());
        SocialTest.clickText(publish.getWindow().getDecorView(), "发布");
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && SocialTest.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频已上传，请等待审核") != null));
        // The backend listing of dynamic uploads must hold the content text and the poster's user
        // id 10002.
        assertTrue(held("dynamicUploads").contains("汉街夜景"));
        assertTrue(held("dynamicUploads").contains("\"userId\":\"10002\""));
        // The uploaded clip (kept under the token's bucket) holds the photos and then the song.
        java.lang.reflect.Field uploaded = PublishDynamicActivity.class.getDeclaredField("videoPath");
        uploaded.setAccessible(true);
        byte[] clip = heldFile("talretro-video/" + new File((String) uploaded.get(publish)).getName());
        assertEquals((byte) 0x89, clip[0]);
        assertEquals((byte) 0xFF, clip[clip.length - 417]);
    }

    /**
     * A recorded video: the clip that the recording screen hands on keeps its own sound (at the volume
     * set on the media page), goes to the publish page without the photo step and is uploaded.
     */
    @Test
    public void publishRecordedClip() throws Exception {
        // Every source again reports 18 s to the media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(18000, 0));
        Host.login("13800000002", "654321");
        File recorded = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "recorded.mp4");
        java.nio.file.Files.write(recorded.toPath(), new byte[5000]);
        // A 5000-byte recording is handed in with a TIME of 12 and an orientation hint of 90.
        Intent media = new Intent().putExtra("POSITION", recorded.getPath()).putExtra("TIME", 12).putExtra("orientationHint", 90);
        final MediaVideoActivity editor = Robolectric.buildActivity(MediaVideoActivity.class, media).setup().get();
        final File work = new File(new FileUtils(editor).getWorkDir());
        // The split-off audio.aac is expected to be the whole 5000 bytes of the recording.
        assertTrue(Host.waitFor(() -> new File(work, "audio.aac").length() == 5000));
        ((SeekBar) editor.findViewById(R.id.video_seek_bar)).setProgress(80);
        Host.tap(editor.findViewById(R.id.next));
        final Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Shadows.shadowOf(editor).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(PublishDynamicActivity.class.getName())));
        // The default passed is true, so a missing IMAGE extra would fail this check; the recorded
        // clip skips the photo step.
        assertTrue(!next[0].getBooleanExtra("IMAGE", true));

        final PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, next[0]).setup().get();
        assertTrue(Host.waitFor(() -> ((TextView) publish.findViewById(R.id.location)).getText().toString().contains("武汉市")));
        ((EditText) publish.findViewById(R.id.content)).setText("江滩跑步");
        SocialTest.clickText(publish.getWindow().getDecorView(), "发布");
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && SocialTest.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频已上传，请等待审核") != null));
        // The clip's picture and its own sound, muxed.
        assertEquals(10000, heldFile("talretro-video/" + new File(next[0].getStringExtra("POSITION")).getName()).length);
        assertTrue(held("dynamicUploads").contains("江滩跑步"));
    }

    /** A tap on next while the clip is still being split composes nothing and keeps the page. */
    @Test
    public void nextBeforeClipIsSplitWaits() throws Exception {
        Host.login("13800000002", "654321");
        // The splitting waits (AsyncTask's executor is held).
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(
                new org.robolectric.android.util.concurrent.PausedExecutorService());
        File recorded = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "recorded.mp4");
        java.nio.file.Files.write(recorded.toPath(), new byte[5000]);
        final MediaVideoActivity editor = Robolectric.buildActivity(MediaVideoActivity.class,
                new Intent().putExtra("POSITION", recorded.getPath()).putExtra("TIME", 12)).setup().get();
        // With the executor held the split never finishes, so next must neither finish the page
        // nor start any activity.
        Host.tap(editor.findViewById(R.id.next));
        assertTrue(!editor.isFinishing());
        assertEquals(null, Shadows.shadowOf(editor).getNextStartedActivity());
    }

    /** When the upload host cannot be reached the publish page says that publishing failed. */
    @Test
    public void publishFailsWhenUploadHostIsDown() throws Exception {
        Host.login("13800000002", "654321");
        File clip = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[100]);
        final PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class,
                new Intent().putExtra("POSITION", clip.getPath())).setup().get();
        assertTrue(Host.waitFor(() -> ((TextView) publish.findViewById(R.id.location)).getText().toString().contains("武汉市")));
        // A server socket bound to a free port is closed at once, leaving a local address where
        // nothing is expected to listen; the upload host property points there for the publish
        // attempt.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("talretro.qiniu.up", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            SocialTest.clickText(publish.getWindow().getDecorView(), "发布");
            assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && SocialTest.findText(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView(), "动态发布失败") != null));
        } finally {
            // Clearing the property in finally keeps later tests from uploading to the dead
            // address even when the assertion fails.
            System.clearProperty("talretro.qiniu.up");
        }
    }

    /** The device's media store: one song of over a minute on external storage, made for the run. */
    public static class DeviceMedia extends android.content.ContentProvider {
        /**
         * The song lives at Music/jiangcheng.mp3 on external storage; the test writes the file and
         * query() reports this path.
         */
        static File song() {
            return new File(android.os.Environment.getExternalStorageDirectory(), "Music/jiangcheng.mp3");
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only audio-media URIs get the one row, with a duration of 200000 ms (200 s) and
            // album id 3; any other URI gets an empty cursor with the same columns.
            android.database.MatrixCursor songs = new android.database.MatrixCursor(new String[]{"_id", "is_music", "duration",
                    "_data", "title", "artist", "album_id"});
            if (uri.getPath().startsWith("/external/audio/media")) {
                songs.addRow(new Object[]{7, "1", 200000, song().getPath(), "江城夜曲", "本地乐队", 3});
            }
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start; the provider keeps no state.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The remaining operations do nothing: no MIME type, no inserted URI, and zero rows
            // deleted or updated.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A camera-sized photo made for the run. */
    private static File photo(String name) throws Exception {
        // A 1360×960 bitmap filled with one colour is written as PNG into the cache directory; the
        // quality 100 is ignored for PNG, which is lossless.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(1360, 960, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A file that the backend stand-in keeps (its plain GET). */
    private static byte[] heldFile(String path) throws Exception {
        // The URL is the talretro.api property followed directly by the path; the whole body is
        // read and returned.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("talretro.api") + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** What the backend stand-in holds under the name (its plain GET listing). */
    private static String held(String name) throws Exception {
        // The listing asks for up to 100 entries and decodes the body as UTF-8, so the callers'
        // contains checks see the Chinese text intact.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("talretro.api") + name + "?pageSize=100").openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The activity (GroupActivity or SingleGroupActivity) that the activity started next, set up. */
    @SuppressWarnings("unchecked")
    static FragmentActivity next(Activity activity) throws Exception {
        // Started intents are popped in order and any not aimed at a class ending in GroupActivity
        // are dropped; both GroupActivity and SingleGroupActivity match that suffix. The first
        // match is set up and returned, and an empty queue ends in an AssertionError.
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
