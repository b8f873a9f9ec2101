package com.talretro.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.talretro.app.activity.FansAndFollowActivity;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.adapter.UploadCoverAdapter;
import com.talretro.app.dialog.ChatDialogFragment;
import com.talretro.app.dialog.SecretMessageDialogFragment;
import com.talretro.app.fragment.LiveAuthFragment;
import com.talretro.app.fragment.LiveAuthingFragment;
import com.talretro.app.fragment.LiveChangeCoverFragment;
import com.talretro.app.fragment.LiveChoiceBusinessFragment;
import com.talretro.app.fragment.LiveNoAuthFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.fragment.MineFragment;
import com.talretro.app.fragment.homepage.MyHomeFragment;
import com.talretro.app.fragment.homepage.OtherHomeFragment;
import com.talretro.app.fragment.news.SignTheNewsletterFragment;
import com.work.api.open.model.client.live.OpenCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signing with merchants, private chat, profiles and follows, becoming an anchor. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /** The anchor reads a merchant's invitation, accepts it, and the merchant is offered at live start. */
    @Test
    public void signingInvitationAcceptedThenMerchantOffered() throws Exception {
        Host.login("13800000002", "654321");
        Bundle args = new Bundle();
        args.putInt("newsTpe", 101);
        SignTheNewsletterFragment list = Host.openPage(SignTheNewsletterFragment.class, args);
        final View root = list.getActivity().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "优衣库万达店邀请您签约直播")));
        clickText(root, "优衣库万达店邀请您签约直播");
        assertTrue(Host.waitFor(() -> Host.shows(root, "签约状态：未处理")));
        assertTrue(Host.shows(root, "开始时间：2017-12-01"));
        Host.tap(list.getActivity().findViewById(R.id.accept));
        assertTrue(Host.waitFor(() -> Host.shows(root, "签约状态：已接受")));
        assertEquals(View.INVISIBLE, list.getActivity().findViewById(R.id.refuse).getVisibility());

        LiveChoiceBusinessFragment business = Host.openPage(LiveChoiceBusinessFragment.class, null);
        final View page = business.getActivity().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(page, "优衣库万达店")));
        assertTrue(Host.shows(page, "请选择好您要直播的签约商家。"));
        // At the list's end the next page is asked for; an empty one ends the list.
        business.onPullUpToRefresh(business.getPullToRefreshView());
        assertTrue(Host.waitFor(() -> business.getPullToRefreshView().getFooterLoadingLayout().getState()
                == com.prinevo.refresh.listener.ILoadingLayout.State.NO_MORE_DATA));
    }

    /** From a room's private chat the viewer opens a thread with the anchor; the sent message shows in it. */
    @Test
    public void privateChatThreadShowsSentMessage() throws Exception {
        Host.login("13800000001", "123456");
        Bundle home = new Bundle();
        home.putString("refUserId", "10002");
        OtherHomeFragment host = Host.openPage(OtherHomeFragment.class, home);
        // The arguments that the live room's openSecretMessage hands on.
        SecretMessageDialogFragment secret = new SecretMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receiverId", "10002");
        bundle.putString("receiverPhoto", "");
        bundle.putString("receiverNickname", "阿强主播");
        bundle.putString("receiverRemark", "");
        secret.setArguments(bundle);
        secret.show(host.getChildFragmentManager(), "openSecretMessage");
        Host.waitFor(() -> secret.getView() != null);
        final View lists = secret.getView();
        assertTrue(Host.waitFor(() -> Host.shows(lists, "与 阿强主播 私聊")));
        clickText(lists, "与 阿强主播 私聊");
        final Fragment[] chat = new Fragment[1];
        assertTrue(Host.waitFor(() -> (chat[0] = secret.getChildFragmentManager().findFragmentByTag("openChatDialog")) != null
                && chat[0].getView() != null));
        assertTrue(chat[0] instanceof ChatDialogFragment);
        final View thread = chat[0].getView();
        assertTrue(Host.waitFor(() -> findEdit(thread) != null));
        findEdit(thread).setText("主播你好, 衣服还有货吗");
        clickText(thread, "发送");
        assertTrue(Host.waitFor(() -> Host.shows(laidOut(thread), "主播你好, 衣服还有货吗")));
        assertTrue(Host.shows(thread, "阿强主播"));
        // The conversation list now holds the thread.
        assertTrue(Host.waitFor(() -> Host.shows(laidOut(lists), "衣服还有货吗")));
    }

    /** Another user's home page, follow and unfollow (read back through the page), and my photo grid. */
    @Test
    public void otherHomeFollowUnfollowAndMyPhotos() throws Exception {
        Host.login("13800000001", "123456");
        Bundle args = new Bundle();
        args.putString("refUserId", "10004");
        OtherHomeFragment home = Host.openPage(OtherHomeFragment.class, args);
        final View root = home.getActivity().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "长江之星参赛选手")));
        final TextView focus = home.getActivity().findViewById(R.id.rb_focus);
        assertEquals("+关注", focus.getText().toString());
        Host.tap(focus);
        assertTrue(Host.waitFor(() -> "已关注".equals(focus.getText().toString())));

        OtherHomeFragment again = Host.openPage(OtherHomeFragment.class, args);
        final TextView focus2 = again.getActivity().findViewById(R.id.rb_focus);
        assertTrue(Host.waitFor(() -> "已关注".equals(focus2.getText().toString())));
        Host.tap(focus2);
        assertTrue(Host.waitFor(() -> focus2.getText().toString().contains("关注")
                && !"已关注".equals(focus2.getText().toString())));

        // My photos: a picked image is uploaded (OSS, on the backend stand-in) and saved as a cover.
        freshProcessUploader();
        LiveChangeCoverFragment covers = Host.openPage(LiveChangeCoverFragment.class, null);
        // The album has its list (which replaces the grid) before a picture is picked into it.
        assertTrue(Host.waitFor(Host::answered));
        covers.onSelectImageCallback(image("cover").getPath());
        final android.support.v7.widget.RecyclerView grid = covers.getRecyclerView();
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 2 && !anyVisible(grid, R.id.progress)));
        LiveChangeCoverFragment reread = Host.openPage(LiveChangeCoverFragment.class, null);
        final android.support.v7.widget.RecyclerView grid2 = reread.getRecyclerView();
        assertTrue(Host.waitFor(() -> grid2.getAdapter().getItemCount() == 2));
    }

    /**
     * My own pages: from the Mine page, my photos in the big picture (home background: kept first on a
     * second read; live cover), a photo deleted, my home page with a dynamic deleted and one liked,
     * my fans with one followed back. (A tall screen: the generated layouts stack their views.)
     */
    @Test
    public void myPhotosHomeAndFans() throws Exception {
        Host.login("13800000002", "654321");
        final Activity mine = Host.openPage(MineFragment.class, null).getActivity();
        Host.tap(mine.findViewById(R.id.tv_my_photo));
        LiveChangeCoverFragment album = fragment(next(mine), LiveChangeCoverFragment.class);
        final RecyclerView grid = album.getRecyclerView();
        assertTrue(Host.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3));
        Host.tap(grid.getChildAt(1).findViewById(R.id.layout_img));
        GroupActivity big = next(album.getActivity());
        final View bigRoot = big.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(bigRoot, "2/2")));
        Host.tap(big.findViewById(R.id.iv_set));
        clickText(bigRoot, "设为主页背景");
        assertTrue(Host.waitFor(() -> Host.toast().contains("设置成功")));
        Host.tap(big.findViewById(R.id.iv_set));
        clickText(bigRoot, "设为直播封面");
        // The album under it hears of the new live cover: the old one may now be deleted.
        // (The home background's answer tells the album too: the live cover's own answer is waited for.)
        assertTrue(Host.waitFor(() -> grid.getChildAt(0).findViewById(R.id.img_del).isShown()
                && !grid.getChildAt(1).findViewById(R.id.img_del).isShown() && Host.answered()));

        final RecyclerView grid2 = Host.openPage(LiveChangeCoverFragment.class, null).getRecyclerView();
        assertTrue(Host.waitFor(() -> grid2.getAdapter().getItemCount() == 3 && grid2.getChildCount() == 3));
        java.util.List<OpenCover> kept = ((UploadCoverAdapter) grid2.getAdapter()).getData();
        assertEquals("cov2", kept.get(0).getId());
        assertEquals(1, kept.get(0).getIsCurrent());
        Host.tap(grid2.getChildAt(1).findViewById(R.id.img_del));
        assertTrue(Host.waitFor(() -> grid2.getAdapter().getItemCount() == 2));
        final RecyclerView grid3 = Host.openPage(LiveChangeCoverFragment.class, null).getRecyclerView();
        assertTrue(Host.waitFor(() -> grid3.getAdapter().getItemCount() == 2));
        assertEquals("cov2", ((UploadCoverAdapter) grid3.getAdapter()).getData().get(0).getId());
        // A photo picked while an older one is being deleted is saved as itself and shows as uploaded.
        LiveChangeCoverFragment album4 = Host.openPage(LiveChangeCoverFragment.class, null);
        final RecyclerView grid4 = album4.getRecyclerView();
        final java.util.function.Supplier<java.util.List<OpenCover>> shown = ((UploadCoverAdapter) grid4.getAdapter())::getData;
        assertTrue(Host.waitFor(() -> shown.get().size() == 1 && Host.answered()));
        album4.onSelectImageCallback(image("older").getPath());
        assertTrue(Host.waitFor(() -> grid4.getChildCount() == 3 && shown.get().get(1).getId() != null && Host.answered()));
        File newer = image("newer");
        Host.tap(grid4.getChildAt(1).findViewById(R.id.img_del));
        album4.onSelectImageCallback(newer.getPath());
        assertTrue(Host.waitFor(() -> shown.get().size() == 2 && shown.get().get(1).getId() != null && Host.answered()));

        // My home page: the head and my dynamics; one is deleted and stays gone.
        Host.tap(mine.findViewById(R.id.tv_my_home));
        MyHomeFragment home = fragment(next(mine), MyHomeFragment.class);
        final View root = home.getActivity().getWindow().getDecorView();
        final RecyclerView lives = home.getRecyclerView();
        assertTrue(Host.waitFor(() -> Host.shows(root, "每晚八点直播") && Host.shows(root, "ID:100002")));
        assertTrue(Host.waitFor(() -> scrollTo(lives, "开箱 Mate 10")));
        Host.tap(row(lives, "开箱 Mate 10").findViewById(R.id.iv_more));
        clickText(root, "删除");
        assertTrue(Host.waitFor(() -> lives.getAdapter().getItemCount() == 2));
        Host.tap(mine.findViewById(R.id.tv_my_home));
        MyHomeFragment reread = fragment(next(mine), MyHomeFragment.class);
        final View root2 = reread.getActivity().getWindow().getDecorView();
        final RecyclerView lives2 = reread.getRecyclerView();
        assertTrue(Host.waitFor(() -> lives2.getAdapter().getItemCount() == 2 && scrollTo(lives2, "阿强带你逛万达")));
        assertTrue(!Host.shows(root2, "开箱 Mate 10"));
        Host.tap(row(lives2, "阿强带你逛万达").findViewById(R.id.tv_thumb_up)); // a like counts one more
        assertTrue(Host.waitFor(() -> "22".equals(((TextView) row(lives2, "阿强带你逛万达").findViewById(R.id.tv_thumb_up)).getText().toString())));

        // My fans (Mine item 4): who follows me; following one back shows on her home page.
        assertTrue(Host.waitFor(() -> Host.shows(mine.getWindow().getDecorView(), "我的粉丝")));
        clickText(mine.getWindow().getDecorView(), "我的粉丝");
        Intent opened;
        do {
            opened = Shadows.shadowOf(mine).getNextStartedActivity();
        } while (!opened.getComponent().getClassName().equals(FansAndFollowActivity.class.getName()));
        FansAndFollowActivity fans = Robolectric.buildActivity(FansAndFollowActivity.class, opened).setup().get();
        final View fansRoot = fans.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(fansRoot, "爱逛街的小美") && Host.shows(fansRoot, "王小丫")));
        assertTrue(Host.shows(fansRoot, "我的粉丝"));
        View xiaomei = row(fans.findRecyclerView(), "小美");
        Host.tap(xiaomei.findViewById(R.id.follow));
        final int[] following = new int[1];
        assertTrue(Host.waitFor(() -> {
            com.work.api.open.model.live.LiveHeadDetailReq req = new com.work.api.open.model.live.LiveHeadDetailReq();
            req.setToken(com.work.util.CacheUtil.getString("token"));
            req.setUserId("10001");
            com.work.api.open.LiveApi.getInstance().sendLiveHeadDetail(req, (request, response) ->
                    following[0] = ((com.work.api.open.model.live.LiveHeadDetailResp) response).getFocusStatus());
            return following[0] == 1;
        }));
        Host.tap(xiaomei);
        final TextView focus = next(fans).findViewById(R.id.rb_focus);
        assertTrue(Host.waitFor(() -> "已关注".equals(focus.getText().toString())));
    }

    /** A shopper at live start is sent to the anchor application; with the ID photos uploaded it ends "authing". */
    @Test
    public void applyToBecomeAnchorEndsAuthing() throws Exception {
        Host.login("13800000001", "123456");
        freshProcessUploader();
        LiveStartFragment start = Host.openPage(LiveStartFragment.class, null);
        final Activity startActivity = start.getActivity();
        assertTrue(Host.waitFor(() -> startActivity.findViewById(R.id.layout_switch).getVisibility() == View.VISIBLE));
        Host.tap(startActivity.findViewById(R.id.switchlive));
        assertTrue(Host.waitFor(startActivity::isFinishing));
        GroupActivity noAuth = next(startActivity);
        LiveNoAuthFragment noAuthPage = fragment(noAuth, LiveNoAuthFragment.class);
        assertNotNull(noAuthPage);
        Host.tap(noAuth.findViewById(R.id.auth));
        GroupActivity form = next(noAuth);
        LiveAuthFragment auth = fragment(form, LiveAuthFragment.class);
        assertNotNull(auth);
        ((EditText) form.findViewById(R.id.live_authentication_name)).setText("张小美");
        ((EditText) form.findViewById(R.id.live_card_num)).setText("11010519491231002X");
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.live_phone_num)).getText().toString());
        Host.tap(form.findViewById(R.id.commit));
        assertTrue(Host.toast().contains("请上传身份证正面照"));

        android.support.v7.widget.RecyclerView slots = form.findViewById(R.id.uploadImg);
        // The user lets the app read the photos.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        assertTrue(Host.waitFor(() -> slots.findViewHolderForAdapterPosition(3) != null));
        for (int i = 0; i < 4; i++) {
            Host.tap(slots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img));
            Host.waitFor(() -> true);
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            clickText(laidOut(shown.get(shown.size() - 1).getWindow().getDecorView()), "相册");
            pickImage(form, image("id" + i));
        }
        // Each slot's spinner goes once its upload has landed (the OSS uploads may take a while).
        assertTrue(Host.waitFor(() -> countVisible(slots, R.id.progress) == 0 && countVisible(slots, R.id.img_del) == 4)
                || Host.waitFor(() -> countVisible(slots, R.id.progress) == 0 && countVisible(slots, R.id.img_del) == 4)
                || Host.waitFor(() -> countVisible(slots, R.id.progress) == 0 && countVisible(slots, R.id.img_del) == 4));
        Host.tap(form.findViewById(R.id.live_authentication_check));
        Host.tap(form.findViewById(R.id.commit));
        assertTrue(Host.waitFor(form::isFinishing));
        GroupActivity authing = next(form);
        assertNotNull(fragment(authing, LiveAuthingFragment.class));

        // Read back: live start now leads to the "authing" page.
        LiveStartFragment again = Host.openPage(LiveStartFragment.class, null);
        final Activity againActivity = again.getActivity();
        assertTrue(Host.waitFor(() -> againActivity.findViewById(R.id.layout_switch).getVisibility() == View.VISIBLE));
        Host.tap(againActivity.findViewById(R.id.switchlive));
        assertTrue(Host.waitFor(againActivity::isFinishing));
        assertNotNull(fragment(next(againActivity), LiveAuthingFragment.class));
    }

    // ---- helpers ----

    /**
     * Each test is a fresh app run, but the OSS uploader that OpenApi2 (a singleton) cached in an
     * earlier test holds that run's Application: a new run starts without it, as a new process would.
     */
    static void freshProcessUploader() throws Exception {
        java.lang.reflect.Field field = com.work.api.open.OpenApi2.class.getDeclaredField("ossService");
        field.setAccessible(true);
        field.set(com.work.api.open.OpenApi2.getInstance(), null);
    }

    /** The list's row that shows the text. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls the list down to the row that shows the text, as a user does (rows below the screen are not made); whether one does. */
    private static boolean scrollTo(RecyclerView list, String text) {
        for (int i = 0; findText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return findText(list, text) != null;
    }

    /** Lays the view out at the dialog's size (the host lays out no dialog window here). */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 960);
        return root;
    }

    /** Clicks the nearest clickable view holding a TextView that shows the text. */
    static void clickText(View root, String text) {
        View found = findText(root, text);
        assertNotNull("no view shows " + text, found);
        View view = found;
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        Host.tap(view);
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int countVisible(ViewGroup list, int id) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                count++;
            }
        }
        return count;
    }

    private static boolean anyVisible(ViewGroup list, int id) {
        return countVisible(list, id) > 0;
    }

    /** A small PNG made for the run, standing for a photo on the phone. */
    static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery hands the file back to the activity's pending pick. */
    static void pickImage(Activity activity, File file) throws Exception {
        Host.waitFor(() -> true);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult pick;
        // Pages and permission requests started for a result come first: pass them over.
        do {
            pick = shadow.getNextStartedActivityForResult();
            assertNotNull("no picker was started", pick);
        } while (!Intent.ACTION_CHOOSER.equals(pick.intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction())
                && !Intent.ACTION_PICK.equals(pick.intent.getAction()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.waitFor(() -> true);
    }

    /** The GroupActivity that the activity opened next (openPage), set up. */
    static GroupActivity next(Activity activity) {
        Intent intent;
        while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("GroupActivity")) {
                return (GroupActivity) Robolectric.buildActivity(
                        intent.getComponent().getClassName().endsWith(".GroupActivity") ? GroupActivity.class : GroupActivity.class,
                        intent).setup().get();
            }
        }
        throw new AssertionError("no page was opened");
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(final android.support.v4.app.FragmentActivity activity, final Class<F> page) throws Exception {
        final Fragment[] found = new Fragment[1];
        Host.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        return (F) found[0];
    }
}
