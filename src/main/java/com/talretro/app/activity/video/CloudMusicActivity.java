/*
 * Lists background music fetched from the server page by page in a pull-to-refresh list, plays a
 * tapped track in a loop as a preview, and hands the chosen song URL back to the caller when the
 * confirm button is pressed. Pull-down resets to page 1 and drops the adapter, so the next
 * response builds a fresh list; pull-up asks for the next page, which is appended. onResult is the
 * single callback for these requests. The preview player is paused and resumed with the activity,
 * replaced on every tap, and released on destroy or when page 1 is reloaded.
 */
package com.talretro.app.activity.video;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.CloudMusicAdapter;
import com.talretro.app.navigation.RandomCodeCounter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.decoration.SpaceDividerBuilder;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenMusic;
import com.work.api.open.model.live.SelectLiveMusicReq;
import com.work.api.open.model.live.SelectLiveMusicResp;
import com.work.util.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * 音乐
 */
public class CloudMusicActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Page sent with the next request; onResult steps it back on failure, so a retry asks for the
     * same page again.
     */
    private int pageNum = 1;//第几页

    /**
     * While null, the next successful response creates a new adapter instead of appending to the
     * old one.
     */
    private CloudMusicAdapter musicAdapter;//音乐列表
    private RecyclerView recyclerView;

    /**
     * Null when no preview exists; only one player lives at a time because each tap releases the
     * previous one first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set on tap; the confirm button refuses to finish while it is null.
     */
    private OpenMusic selectedMusic;//选择的音乐

    @Override
    public View getContentView() {
        return createRefreshListView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Clearing the adapter makes onResult replace the list rather than append the new page 1
        // after the old rows.
        musicAdapter = null;
        pageNum = 1;
        requestMusicList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // E.g. after page 1 has loaded, pull-up requests page 2; if that fails, onResult puts
        // pageNum back to 1.
        pageNum += 1;
        requestMusicList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止播放音乐
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // A first-page result replaces the whole list, so the preview from the old list is
        // stopped.
        if (pageNum == 1) {
            releasePlayer();
        }
        setEmptyLayout(R.layout.empty_data);
        ((TextView) getEmptyView().findViewById(R.id.tips)).setText("一首歌也没找到～");
        if (response.isSuccess()) {
            if (response instanceof SelectLiveMusicResp) {
                SelectLiveMusicResp selectLiveMusicResp = (SelectLiveMusicResp) response;

                List<OpenMusic> musics = selectLiveMusicResp.getMusics();
                if (musicAdapter == null) {
                    musicAdapter = new CloudMusicAdapter(musics);
                    musicAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(musicAdapter);
                } else {
                    musicAdapter.addData(musics);
                }

                // An empty page means the server has nothing further, which turns off further
                // load-more.
                setHasMore(musics.size() != 0);
            }
        } else {
            ToastUtil.showText(this, response.getMessage());
            // Page 1 is never decremented, so a failed first load keeps requesting page 1.
            if (pageNum > 1) {
                pageNum--;
            }
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        if (selectedMusic == null) {
            showToast("请选择背景音乐");
            return;
        }
        Intent intent = new Intent();
        // The caller receives the song URL under the "DETAIL" extra with result code
        // RandomCodeCounter.secondCode.
        intent.putExtra("DETAIL", selectedMusic.getSongUrl());
        setResult(RandomCodeCounter.secondCode, intent);
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = getRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        startRefresh();
        recyclerView.addItemDecoration(new SpaceDividerBuilder(this).size(3).colorRes(R.color.bg_content).build());
        setTitleText("云音乐");
        setRightText("确定").setTextColor(ContextCompat.getColor(this, R.color.color_f15a23));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Both the new and the previous row are redrawn so only the new one shows as selected.
        int oldSelectedPosition = musicAdapter.getSelectedPosition();
        musicAdapter.setSelectedPosition(position);
        musicAdapter.notifyItemChanged(position);
        musicAdapter.notifyItemChanged(oldSelectedPosition);

        OpenMusic music = musicAdapter.getItem(position);
        selectedMusic = music;

        String songUrl = music.getSongUrl();
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(songUrl);
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // The URL is a network stream, so preparation runs asynchronously and playback begins
            // in onPrepared without blocking the UI thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * stop() throws in player states where stopping is not allowed, so it has its own catch to let
     * release() still run and the field still be cleared.
     */
    private void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current pageNum with the user's token; this activity is passed as the callback,
     * and onResult handles the SelectLiveMusicResp.
     */
    private void requestMusicList() {
        SelectLiveMusicReq request = new SelectLiveMusicReq();
        request.setToken(getCurrentUser().getToken());
        request.setPageNum(pageNum);
        LiveApi.getInstance().sendSelectLiveMusic(request, this);
    }
}
