/*
 * Robolectric tests of the talent-contest screens: watching a contest room, voting through the
 * gift dialog, the rank and player lists, and the staff scanner that puts a player on stage and
 * ends the stage. Pages are opened by open in a GroupActivity chosen by the direction extra, and
 * each controller is kept in the opened list so that leavePages can pause, stop and destroy it
 * after the test. Outcomes are read back from the server through LiveApi by legTicket and
 * currentMatch. Native graphics mode is set on the class.
 */
package com.talretro.app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talretro.app.Host;
import com.talretro.app.R;
import com.google.zxing.Result;
import com.pili.pldroid.player.widget.PLVideoView;
import com.talretro.app.fragment.cjzx.AddPlayerFragment;
import com.talretro.app.fragment.live.ListOfPlayerFragment;
import com.talretro.app.fragment.live.PopularityRankFragment;
import com.talretro.app.fragment.live.VideoFragment;
import com.talretro.app.zxing.GoStageQrCodeActivity;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.CurrentMatchReq;
import com.work.api.open.model.live.CurrentLegTicketNumReq;
import com.work.api.open.model.live.CurrentLegTicketNumResp;
import com.work.api.open.model.live.CurrentMatchResp;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The talent contest - watch, vote and rank; staff run the stage. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ContestTest {

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Opens a page as Host.openPage does, keeping the activity so that the test can leave it. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(Class<F> page, Bundle arguments) throws Exception {
        // Host.backend() is reached before the activity is built, as in the other tests.
        Host.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.talretro.app.activity.GroupActivity.class)
                .putExtra("direction", page);
        if (arguments != null) {
            intent.putExtra("bundle", arguments);
        }
        org.robolectric.android.controller.ActivityController<com.talretro.app.activity.GroupActivity> controller =
                Robolectric.buildActivity(com.talretro.app.activity.GroupActivity.class, intent).setup();
        opened.add(controller);
        final FragmentActivity activity = controller.get();
        final Fragment[] found = new Fragment[1];
        // The fragment may be added after setup returns, so the fragment manager is polled; if
        // several match, the last one listed is kept.
        Host.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // If the page never appears, the wait ends and null is returned.
        return (F) found[0];
    }

    /**
     * Butterknife's click debounce is process-wide: a click re-enables clicks by a post to the main
     * looper, which Robolectric drops when a test ends right after a click. A new test starts as a
     * fresh process would.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // The class is looked up by name and the static flag set back to true before each test.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Leaves the pages the test opened (their onDestroy closes the room's chat and players). */
    @After
    public void leavePages() throws Exception {
        // A condition that is already true, so this returns after a single check, before the pages
        // are taken down.
        Host.waitFor(() -> true);
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                // Pausing, stopping and destroying in order runs each page's onDestroy, which
                // closes the room's chat and players.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a page that already closed itself
            }
        }
    }

    /** The contest room shows the player's votes; a vote through the vote dialog adds to them; rank and player lists. */
    @Test
    public void watchContestVoteAndRanks() throws Exception {
        Host.login("13800000001", "123456");
        // The vote total is read before the room opens, so later counts can be compared with it.
        final int before = legTicket().getTotalVotes();
        Bundle args = new Bundle();
        // The conversation id and live type choose which room the video page joins.
        args.putString("conversationId", "cv3");
        args.putInt("liveType", 1);
        final VideoFragment room = open(VideoFragment.class, args);
        final View view = room.getView();
        assertTrue(Host.waitFor(() -> Host.shows(view, "王小丫")
                && ((TextView) view.findViewById(R.id.tvTotalVotes)).getText().toString().equals(String.valueOf(before))));
        final PLVideoView player = view.findViewById(R.id.plVideoView);
        // The video view must be playing before the vote, so the room is fully up.
        assertTrue(Host.waitFor(player::isPlaying));

        Host.tap(view.findViewById(R.id.giftFunction));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final ViewPager pages = dialog.findViewById(R.id.dialog_gif_pager);
        // The gift pages are filled after the dialog opens, so the pager is polled until its first
        // page exists.
        assertTrue(Host.waitFor(() -> pages.getChildCount() > 0));
        // The second cell of the first page is the gift that adds 10 votes: with 25 before, the
        // room then shows 35.
        Host.tap(((GridView) pages.getChildAt(0)).getChildAt(1));
        Host.tap(dialog.findViewById(R.id.dialog_gif_send));
        assertTrue(Host.waitFor(() -> Host.shows(view.findViewById(R.id.gameCount), String.valueOf(before + 10))));
        // The server's total agrees with what the room shows.
        assertEquals(before + 10, legTicket().getTotalVotes());

        PopularityRankFragment rank = open(PopularityRankFragment.class, null);
        final View rankRoot = rank.getActivity().getWindow().getDecorView();
        // The rank page lists both players once its data arrives.
        assertTrue(Host.waitFor(() -> Host.shows(rankRoot, "王小丫") && Host.shows(rankRoot, "张强")));
        ListOfPlayerFragment players = open(ListOfPlayerFragment.class, null);
        final View playersRoot = players.getActivity().getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> Host.shows(playersRoot, "复赛(选手名单)") && Host.shows(playersRoot, "王小丫")));
    }

    /** The contest player's (王小丫) vote counts, read through the app's own Api. */
    private static CurrentLegTicketNumResp legTicket() throws Exception {
        final CurrentLegTicketNumResp[] answer = new CurrentLegTicketNumResp[1];
        CurrentLegTicketNumReq req = new CurrentLegTicketNumReq();
        // The player's user id is fixed; the room tested above shows this player.
        req.setUserId("10004");
        // The listener stores the typed response so the waiting code can return it.
        LiveApi.getInstance().sendCurrentLegTicketNum(req, (request, response) -> answer[0] = (CurrentLegTicketNumResp) response);
        assertTrue(Host.waitFor(() -> answer[0] != null));
        return answer[0];
    }

    /** Staff type a player's code on the stage scanner, put them on stage, then end the stage. */
    @Test
    public void staffPutPlayerOnStageThenEndStage() throws Exception {
        String token = Host.login("13800000002", "654321").getToken();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoStageQrCodeActivity.class)
                .putExtra("stageStatus", 6).putExtra("token", token);
        org.robolectric.android.controller.ActivityController<GoStageQrCodeActivity> scan =
                Robolectric.buildActivity(GoStageQrCodeActivity.class, intent).setup();
        opened.add(scan);
        GoStageQrCodeActivity scanner = scan.get();
        // Switching to typed input shows the code field instead of scanning.
        Host.tap(scanner.findViewById(R.id.rb_input_bar_code));
        EditText code = scanner.findViewById(R.id.et_bar_code);
        code.setText("100004");
        // The done action on the keyboard submits the typed code, which opens the add-player page
        // through the page host.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent next = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(AddPlayerFragment.class, next.getSerializableExtra("direction"));

        final AddPlayerFragment player = open(AddPlayerFragment.class, next.getBundleExtra("bundle"));
        assertTrue(Host.waitFor(() -> Host.shows(player.getView(), "王小丫")));
        Host.tap(player.getView().findViewById(R.id.sb_ensure));
        // The toast confirms the player is on stage; the server's current match then names them.
        assertTrue(Host.waitFor(() -> Host.toast().contains("王小丫 已上台")));
        assertEquals("王小丫", currentMatch().getRealName());

        Host.tap(scanner.findViewById(R.id.rb_end_stage));
        // Ending the stage asks for confirmation in a dialog.
        Host.tap(scanner.findViewById(R.id.sb_end_stage));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        // The dialog closes once the end-stage request is done.
        assertTrue(Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // After the stage ends, the current match has no real name.
        assertNull(currentMatch().getRealName());
    }

    /**
     * Both scanners ask for the camera when it isn't granted; a scanned code without the app's
     * marker is refused with the app's message and opens nothing.
     */
    @Test
    public void scannedCodeWithoutMarkerIsRefused() throws Exception {
        Host.backend();
        for (Class<? extends android.app.Activity> type : java.util.Arrays.asList(GoStageQrCodeActivity.class,
                com.talretro.app.zxing.AddPlayerQrCodeActivity.class)) {
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> ask =
                    Robolectric.buildActivity(type).setup();
            opened.add(ask);
            // Each one requests exactly the camera permission at setup.
            assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA), java.util.Arrays.asList(
                    Shadows.shadowOf(ask.get()).getLastRequestedPermission().requestedPermissions));
            // The system's permission screen is taken off the queue so it does not count as an
            // opened page later.
            Shadows.shadowOf(ask.get()).getNextStartedActivity(); // the system's permission screen
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<GoStageQrCodeActivity> scan =
                Robolectric.buildActivity(GoStageQrCodeActivity.class).setup();
        opened.add(scan);
        GoStageQrCodeActivity scanner = scan.get();
        // The result is handed in directly, without the camera, as a decoded code would be.
        scanner.handleDecodeResult(new Result("http://example.com/100004", null, null, null));
        assertEquals("暂未查询到该用户信息", Host.toast());
        // A refused code opens no other page.
        assertNull(Shadows.shadowOf(scanner).getNextStartedActivity());
    }

    /** The player on stage now, read through the app's own Api. */
    private static CurrentMatchResp currentMatch() throws Exception {
        final CurrentMatchResp[] answer = new CurrentMatchResp[1];
        // An empty request asks for whoever is on stage now.
        LiveApi.getInstance().sendCurrentMatch(new CurrentMatchReq(), (request, response) -> answer[0] = (CurrentMatchResp) response);
        assertTrue(Host.waitFor(() -> answer[0] != null));
        return answer[0];
    }
}
