/*
 * Scans the device media store for audio files on external storage in a background task, shows
 * them in a list with refresh and load-more turned off, previews a tapped track in a loop, and
 * returns its file path to the caller on confirm. initData starts LoadLocalMusicTask, whose
 * doInBackground filters rows by extension and duration and looks up album art, and whose
 * onPostExecute builds the adapter on the main thread. A tap updates the highlight at once and
 * creates the player 500 ms later; if the file cannot be opened the selection highlight is
 * cleared. The player is paused and resumed with the activity and released on destroy.
 */
package com.talretro.app.activity.video;

import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.CloudMusicAdapter;
import com.talretro.app.navigation.RandomCodeCounter;
import com.prinevo.refresh.divider.decoration.SpaceDividerBuilder;
import com.work.api.open.model.client.live.OpenMusic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalMusicActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created only when the scan finishes, so no tap can reach onItemClick before it exists.
     */
    private CloudMusicAdapter musicAdapter;
    private RecyclerView recyclerView;

    private MediaPlayer mediaPlayer;
    private OpenMusic selectedMusic;//选择的音乐

    @Override
    public View getContentView() {
        return createRefreshListView();
    }

    @Override
    public boolean isRefreshable() {
        // The list comes from a single local scan, so pull-down refresh is turned off.
        return false;
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears down the activity.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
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
        intent.putExtra("DETAIL", selectedMusic.getSongUrl());
        // Same result contract as the cloud page, but the extra carries a local file path.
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

        // The media-store query runs off the main thread; onPreExecute shows the loading view and
        // onPostExecute fills the list.
        new LoadLocalMusicTask().execute();

        recyclerView.addItemDecoration(new SpaceDividerBuilder(this).colorRes(R.color.bg_content).size(3).build());
        setTitleText("本地音乐");
        setRightText("确定").setTextColor(ContextCompat.getColor(this, R.color.color_f15a23));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // All matching tracks arrive in one scan, so there is no further page to load.
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, final int position) {
        int oldSelectedPosition = musicAdapter.getSelectedPosition();
        musicAdapter.setSelectedPosition(position);
        musicAdapter.notifyItemChanged(position);
        musicAdapter.notifyItemChanged(oldSelectedPosition);

        // Player setup is deferred 500 ms on the UI thread after the highlight changes; if the
        // user taps several rows quickly, each runnable releases the player made by the one
        // before, so the last tap ends up playing.
        recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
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

                    // Synchronous prepare on the main thread, which blocks until the local file is
                    // ready.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On an unreadable file the highlight is cleared, every row is redrawn, and a
                    // toast tells the user.
                    musicAdapter.setSelectedPosition(-1);
                    musicAdapter.notifyDataSetChanged();
                    showToast("音乐文件错误或者不存在。");
                }
            }
        }, 500);
    }

    /**
     * stop() is wrapped separately because it throws in some player states, and release() must
     * still run so the field is cleared.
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

    private class LoadLocalMusicTask extends AsyncTask<Void, Void, List<OpenMusic>> {

        /**
         * Looks up one album row by id and returns its ALBUM_ART column, or an empty string when
         * the cursor is null, has no row, or the query throws; the cursor is closed in finally on
         * every path.
         */
        private String getAlbumArt(int albumId) {
            String albumsUri = "content://media/external/audio/albums";
            String[] projection = new String[] {
                MediaStore.Audio.Albums.ALBUM_ART
            };
            Cursor cursor = null;
            String albumArt = "";
            try {
                cursor = getApplicationContext().getContentResolver().query(
                    Uri.parse(albumsUri + "/" + Integer.toString(albumId)), projection, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (!cursor.isAfterLast()) {
                        albumArt = cursor.getString(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return albumArt;

        }

        @Override
        protected List<OpenMusic> doInBackground(Void... params) {
            List<OpenMusic> musicList = new ArrayList<OpenMusic>();
            // Selects all columns of rows whose DATA path matches the LIKE pattern "<external
            // storage dir>/%", that is files under external storage, ordered by TITLE_KEY.
            Cursor cursor = getApplicationContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, // Which columns to return
                MediaStore.Audio.Media.DATA + " like ?", new String[] {
                    Environment.getExternalStorageDirectory() + File.separator + "%"
            }, // Which rows to return
                MediaStore.Audio.Media.TITLE_KEY);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Column indexes are looked up for each row; getColumnIndexOrThrow throws if
                    // the column is absent.
                    int isMusicColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC);
                    String isMusic = cursor.getString(isMusicColumnIndex);
                    // Rows whose IS_MUSIC value is an empty string are skipped; a null value is
                    // not skipped here.
                    if (isMusic != null && isMusic.equals("")) {
                        cursor.moveToNext();
                        continue;
                    }

                    int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                    int duration = cursor.getInt(durationColumnIndex);

                    int pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    String data = cursor.getString(pathColumnIndex);
                    // Keeps only paths ending in .mp3, .acc or .flac that last at least 60000 ms;
                    // e.g. a 45-second .mp3 (45000 ms) or a 3-minute .wav is skipped.
                    if ((!data.endsWith(".mp3") && !data.endsWith(".acc") && !data.endsWith(".flac"))
                        || duration < 60000) {
                        cursor.moveToNext();
                        continue;
                    }

                    OpenMusic music = new OpenMusic();
                    int titleColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    String title = cursor.getString(titleColumnIndex);
                    int singerColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    String singerName = cursor.getString(singerColumnIndex);
                    int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    String id = cursor.getString(idColumnIndex);

                    int albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
                    int albumId = cursor.getInt(albumIdIndex);
                    music.setId(id);
                    music.setName(title);
                    music.setSingerName(singerName);
                    music.setSongUrl(data);
                    // Each kept track costs one extra album query on this background thread.
                    music.setPhotoUrl(getAlbumArt(albumId));
                    musicList.add(music);

                    cursor.moveToNext();
                }

                cursor.close();
            }
            return musicList;
        }

        @Override
        protected void onPostExecute(List<OpenMusic> result) {
            super.onPostExecute(result);
            // Runs on the main thread, so touching the views here is allowed.
            showMusicList(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        /**
         * Builds a new adapter for the scanned list, calls setHideIcon(true) on it, registers the
         * activity as the tap listener, and sets the empty-state layout and its tip text.
         */
        protected void showMusicList(List<OpenMusic> result) {
            hideLoading();
            musicAdapter = new CloudMusicAdapter(result);
            musicAdapter.setHideIcon(true);
            recyclerView.setAdapter(musicAdapter);
            musicAdapter.setOnItemClickListener(LocalMusicActivity.this);
            setEmptyLayout(R.layout.empty_data);
            ((TextView) getEmptyView().findViewById(R.id.tips)).setText("一首歌也没找到～");
        }
    }
}
