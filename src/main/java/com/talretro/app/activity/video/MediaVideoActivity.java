/*
 * Turns either a recorded video or a comma-separated list of images into a clip and passes it to
 * PublishDynamicActivity. In video mode FFmpeg splits the source into a video file, shown in the
 * VideoView, and an audio track played by a separate MediaPlayer. In image mode an AsyncTask
 * scales and rotates the images before they are joined into an 18-second video. A picked
 * background track is cut to length and looped in a second player, and two seek bars set the
 * players' volume. Composing chains FFmpegKit callbacks through a volume change, an optional mix
 * and a mux, and the shared mediaPaths list holds each stage's files in a fixed index order.
 */
package com.talretro.app.activity.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.ffmpeg.FFmpegCommands;
import com.talretro.app.ffmpeg.FFmpegKit;
import com.talretro.app.ffmpeg.FFmpegKit.Callback;
import com.talretro.app.navigation.RandomCodeCounter;
import com.http.network.log.NetLog;
import com.work.util.DensityUtil;
import com.work.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** 视频编辑 **/
public class MediaVideoActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Plays the video file written to workDir, or the passed file directly in click mode; in video
	 * mode the original sound comes from audioPlayer instead.
	 */
	private VideoView videoView;
	/** 原音音量控制 **/
	private AppCompatSeekBar videoSeekBar;
	/** 背景音乐音量控制 **/
	private AppCompatSeekBar musicSeekBar;
	/**
	 * ImageProcessTask uses this view to render images smaller than 680x480 at the view's own size
	 * before they are saved.
	 */
	private ImageView imageView;

	/**
	 * Touch-down position, compared on ACTION_UP to tell a tap from a drag.
	 */
	private float touchDownX, touchDownY;
	/**
	 * Set from the CLICK extra; when true the screen only plays the passed video, and tapping it
	 * closes the activity.
	 */
	private boolean clickMode;

	private FileUtils fileHelper;
	/**
	 * Every intermediate and output file is written under this directory; it is cleaned when
	 * editing starts and after publishing.
	 */
	private String workDir;
	/** 传递来的图片集合 **/
	private String imagePaths;

	/** 原音源播放器 **/
	private MediaPlayer audioPlayer;
	/** 背景音播放器 **/
	private MediaPlayer musicPlayer;
	/** 生成过程中间文件 **/
	private List<String> mediaPaths;

	@Override
	public void initViews() {
		super.initViews();
		videoView = (VideoView) findView(R.id.video);
		videoSeekBar = (AppCompatSeekBar) findView(R.id.video_seek_bar);
		musicSeekBar = (AppCompatSeekBar) findView(R.id.music_seek_bar);
		imageView = (ImageView) findView(R.id.image);

		findViewById(R.id.video_delete).setOnClickListener(this);
		findViewById(R.id.video_next).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.local_music).setOnClickListener(this);
		findViewById(R.id.cloud_music).setOnClickListener(this);

		clickMode = getIntent().getBooleanExtra("CLICK", false);
		if (clickMode) {
			videoView.setOnClickListener(this);
			findViewById(R.id.bottom_layout).setVisibility(View.GONE);
			findViewById(R.id.title_layout).setVisibility(View.GONE);
			findViewById(R.id.editor_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * 提取原音并播放
	 */
	private void playExtractedAudio() {
		// Runs from trimVideo's callback, so mediaPaths already holds the video at index 0 and
		// this audio becomes index 1.
		final String audioPath = workDir + "/audio.aac";
		FFmpegKit.runAsync(FFmpegCommands.extractAudio(getIntent().getStringExtra("POSITION"), audioPath),
				new Callback() {

			@Override
			public void onStart() {
				// Created in onStart so the player exists before onFinish sets its data source.
				audioPlayer = new MediaPlayer();
			}

			@Override
			public void onFinish(int resultCode, Object... params) {
				mediaPaths.add(audioPath);
				String videoPath = mediaPaths.get(0);
				// The VideoView gets its path only here, after both the video and the audio files
				// exist.
				videoView.setVideoPath(videoPath);
				try {
					audioPlayer.setDataSource(mediaPaths.get(1));
					audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer player) {
							audioPlayer.setVolume(0.5F, 0.5F);
							audioPlayer.start();
							NetLog.debug("mAudioPlayer prepared");
						}
					});
					// Synchronous prepare; the listener above starts playback at half volume once
					// the player is ready.
					audioPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 合并视频
	 */
	private void composeVideo() {
		// Nothing to compose before the video (in video mode, with its original audio) is ready.
		if (mediaPaths == null || mediaPaths.size() < (imagePaths != null ? 1 : 2)) {
			return;
		}
		// Image mode has no original sound, so index 1, when present, is the background music;
		// without it the generated video is published as it is.
		if (imagePaths != null) {
			if (mediaPaths.size() == 2) { //有背景音乐
				prepareMusicTrack(null);
			} else {
				sendPublishMessage(mediaPaths.get(0));
			}
		} else {
			// The seek bar's progress is passed times ten as the volume argument, e.g. progress 50
			// becomes 500.
			int progress = videoSeekBar.getProgress();
			final String audioPath = mediaPaths.get(1);
			// The original sound is re-encoded at that volume into tempAudio.aac before any mixing
			// or muxing.
			final String tempAudioPath = workDir + "/tempAudio.aac";
			FFmpegKit.runAsync(FFmpegCommands.changeVolume(audioPath, progress * 10, tempAudioPath),
					new Callback() {

						@Override
						public void onStart() {
							// Message 0 makes the handler show the loading indicator; each later
							// FFmpeg step sends the same message when it starts.
							handler.sendEmptyMessage(0);
						}

						@Override
						public void onFinish(int resultCode, Object... params) {
							// In video mode the music follows the original audio at index 2, so a
							// list of size 3 means a track was picked.
							if (mediaPaths.size() == 3) { //有背景音乐
								prepareMusicTrack(tempAudioPath);
							} else { //无背景音乐
								muxVideoWithAudio(tempAudioPath);
							}
						}
					});
		}
	}

	/**
	 * 像处理原音一样处理背景音
	 * 
	 * @param audioPath 已导入的原音路径
	 */
	private void prepareMusicTrack(final String audioPath) {
		// Music volume uses the same progress-times-ten scale as the original sound.
		int progress = musicSeekBar.getProgress();
		String originMusicPath;
		final String musicPath;
		// A null audioPath means image mode, where the music sits at index 1; otherwise it is at
		// index 2.
		if (audioPath == null) {
			originMusicPath = mediaPaths.get(1);
		} else {
			originMusicPath = mediaPaths.get(2);
		}
		// FLAC input keeps a .flac output; any other input is written to an .aac file.
		if (originMusicPath.endsWith(".flac")) {
			musicPath = workDir + "/tempMusic.flac";
		} else {
			musicPath = workDir + "/tempMusic.aac";
		}
		FFmpegKit.runAsync(FFmpegCommands.changeVolume(originMusicPath, progress * 10, musicPath),
				new Callback() {

			@Override
			public void onStart() {
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onFinish(int resultCode, Object... params) {
				// audioPath is passed through unchanged so addMusicToVideo knows whether original
				// sound must be mixed in.
				addMusicToVideo(audioPath, musicPath);
			}
		});
	}

	/**
	 * 添加背景音乐
	 * 
	 * @param audioPath 已导入原音的音频路径，无原音则为null
	 * @param musicPath 背景音乐路径
	 */
	public void addMusicToVideo(String audioPath, String musicPath) {
		// Without original sound the volume-adjusted music alone becomes the clip's audio track.
		if (audioPath == null) {
			muxVideoWithAudio(musicPath);
		} else {
			final String audioMusicPath = workDir + "/audioMusic.aac";
			// The adjusted original sound and music are combined into audioMusic.aac, which is
			// then muxed with the video.
			FFmpegKit.runAsync(FFmpegCommands.mixAudio(audioPath, musicPath, audioMusicPath),
					new Callback() {
				
				@Override
				public void onStart() {
					handler.sendEmptyMessage(0);
				}
				
				@Override
				public void onFinish(int resultCode, Object... params) {
					muxVideoWithAudio(audioMusicPath);
				}
			});
		}
	}

	/**
	 * 合并视频和音频
	 * 
	 * @param audioPath 音频路径
	 */
	private void muxVideoWithAudio(String audioPath) {
		// A UUID without its dashes gives a 32-character hex name, so each composed clip gets its
		// own file.
		final String destVideoFile =
				workDir + "/" + UUID.randomUUID().toString().replace("-", "") + ".mp4";
		// TIME is the clip length; image mode sets it to 18, so the mux receives 17.
		int duration = getIntent().getIntExtra("TIME", -1);
		FFmpegKit.runAsync(FFmpegCommands.muxVideoAudio(mediaPaths.get(0), audioPath, destVideoFile, duration - 1),
				new Callback() {

			@Override
			public void onStart() {
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onFinish(int resultCode, Object... params) {
				sendPublishMessage(destVideoFile);
			}
		});
	}

	/**
	 * Wraps the output path in message 1, which the handler turns into the jump to the publish
	 * screen.
	 */
	private void sendPublishMessage(String publishPath) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = publishPath;
		handler.sendMessage(msg);
	}

	/**
	 * 截取背景音乐并播放
	 * 
	 * @param musicPath 音频
	 */
	private void setBackgroundMusic(String musicPath) {
		final String outputPath;
		if (musicPath.endsWith(".flac")) {
			outputPath = workDir + "/bgMusic.flac";
		} else {
			outputPath = workDir + "/bgMusic.aac";
		}
		int duration = getIntent().getIntExtra("TIME", -1);
		// The track is cut to the TIME value (18 in image mode), the same length used later when
		// muxing.
		FFmpegKit.runAsync(FFmpegCommands.cutAudio(musicPath, (long) duration, outputPath),
				new Callback() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish(int resultCode, Object... params) {
				// An existing musicPlayer means a track was already picked and its path is the
				// last entry, so it is replaced rather than appended, keeping the music at index 1
				// or 2.
				if (musicPlayer != null) {
					mediaPaths.remove(mediaPaths.size() - 1); //移除前次的背景音地址
				}
				mediaPaths.add(outputPath);

				// The previous player is released before the new one is built, so only one
				// background track plays.
				releaseMusicPlayer();
				musicPlayer = new MediaPlayer();
				try {
					musicPlayer.setDataSource(outputPath);
					musicPlayer.setLooping(true);
					musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.setVolume(0.5F, 0.5F);
							mp.start();
							// Moves the bar to the midpoint so it matches the 0.5 volume just set.
							musicSeekBar.setProgress(50);
						}
					});
					// Asynchronous prepare keeps this callback from blocking; playback starts in
					// onPrepared.
					musicPlayer.prepareAsync();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 开始处理图片
	 */
	private class ImageProcessTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Message 0 shows the loading indicator while the images are processed.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			handler.sendEmptyMessage(0);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// IMAGE holds paths separated by commas; earlier images are cleared first so the saved
			// set holds only this list.
			String[] images = imagePaths.split(",");
			fileHelper.clearImages();

			for (int index = 0, len = images.length; index < len; index++) {
				String path = images[index];
				int rotate = readExifRotation(path);
				// Output names count from 1, e.g. the first image becomes image001.png and the
				// second image002.png.
				saveScaledImage(path, "image00" + (index + 1) + ".png",
						680, 480, rotate);
			}
			return null;
		}

		/** 过滤图片至合适尺寸 **/
		private void saveScaledImage(String imagePath, String imageName, int reqWidth, int reqHeight,
				int rotate) {
			// A bounds-only decode reads the size without allocating pixels, so
			// calculateInSampleSize can pick a factor before the real decode.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);

			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

			// If either side is under 680x480, the bitmap is drawn through imageView on the UI
			// thread and saved at the view's size. Larger images are saved as decoded.
			if (imageWidth < reqWidth || imageHeight < reqHeight) { //裁切
				imageView.post(new Runnable() {

					@Override
					public void run() {
						imageView.setImageBitmap(bitmap);
						int width = imageView.getWidth();
						int height = imageView.getHeight();
						Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(finalBitmap);
						imageView.layout(0, 0, width, height);
						imageView.draw(canvas);
						
						// The EXIF rotation is applied to the rendered bitmap after drawing, so
						// the saved file is upright.
						if (rotate == 0) {
							fileHelper.saveBitmap(imageName, finalBitmap);
						} else {
							fileHelper.saveBitmap(imageName, rotateBitmap(finalBitmap, rotate));
						}
					}
				});
			} else {
				if (rotate == 0) {
					fileHelper.saveBitmap(imageName, bitmap);
				} else {
					fileHelper.saveBitmap(imageName, rotateBitmap(bitmap, rotate));
				}
			}
		}

		/**
		 * 照片旋转
		 * 
		 * @param src 要旋转的图片
		 * @param degree 旋转角度
		 */
		private Bitmap rotateBitmap(Bitmap src, int degree) {
			Matrix matrix = new Matrix();
			// Rotation is about the centre; createBitmap sizes the result to fit the turned image,
			// e.g. a 680x480 source turned 90 degrees gives 480x680.
			matrix.setRotate(degree, src.getWidth() / 2, src.getHeight() / 2);
			Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
			// The source is recycled only after a new bitmap exists, since callers keep only the
			// returned one.
			if (dst != null) {
				src.recycle();
			}
			return dst;
		}

		/** 读取照片旋转角度 **/
		public int readExifRotation(String imagePath) {
			int rotation = 0;
			ExifInterface exifInterface;
			try {
				exifInterface = new ExifInterface(imagePath);
				int orientation = exifInterface.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				// Only the three plain rotation tags map to degrees; mirrored or missing
				// orientation and unreadable files leave 0.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return rotation;
		}

		/** 计算图片缩放比例 **/
		private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
			int height = options.outHeight;
			int width = options.outWidth;
			int inSampleSize = 1;
			// Images within 680x480 on both sides keep a factor of 1. For 4000x3000,
			// round(3000/480)=6 and round(4000/680)=6, so 6 is chosen; the decoder rounds it down
			// to the power of two 4, giving 1000x750. Taking the smaller ratio keeps both sides
			// near or above the request.
			if (height > reqHeight || width > reqWidth) {
				// 计算高度和宽度的缩放比例
				int heightRatio = Math.round((float) height / (float) reqHeight);
				int widthRatio = Math.round((float) width / (float) reqWidth);
				// 选择最小的那个作为缩放比例值
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
			return inSampleSize;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Once background processing ends, the saved images are joined into a video.
			createVideoFromImages();
		}

	}

	/**
	 * 图片集生成视频
	 */
	private void createVideoFromImages() {
		final String videoPath = workDir + "/video.mp4";
		// Writes TIME=18 into the activity's own intent so music cutting and muxing later use the
		// same 18 passed to imagesToVideo.
		getIntent().putExtra("TIME", 18);
		FFmpegKit.runAsync(FFmpegCommands.imagesToVideo(fileHelper.getWorkDir() + "/image", 18, videoPath),
						new Callback() {

			@Override
			public void onStart() {
				// mediaPaths is created in onStart so it exists before onFinish adds the video at
				// index 0.
				mediaPaths = new ArrayList<String>();
			}
	
			@Override
			public void onFinish(int resultCode, Object... params) {
				// Message 2 hides the loading indicator shown when image processing started.
				handler.sendEmptyMessage(2);
				mediaPaths.add(videoPath);
				videoView.setVideoPath(videoPath);
			}
		});
	}

	/**
	 * 分离视频画面，完成后提取原音
	 */
	private void trimVideo() {
		final String srcPath = getIntent().getStringExtra("POSITION");
		final String destVideoPath = workDir + "/video.mp4";
		FFmpegKit.runAsync(FFmpegCommands.extractVideo(srcPath, destVideoPath),
				new Callback() {

			@Override
			public void onStart() {
				mediaPaths = new ArrayList<String>();
			}

			@Override
			public void onFinish(int resultCode, Object... params) {
				mediaPaths.add(destVideoPath);
				// Audio extraction starts only after the video is written, so the video keeps
				// index 0 and the audio index 1.
				playExtractedAudio();
			}
		});
	}

	@Override
	public void initData() {
		super.initData();

		// fileHelper and workDir must be set before any FFmpeg step, since each step writes under
		// workDir.
		fileHelper = new FileUtils(this);
		workDir = fileHelper.getWorkDir();
		videoView.setOnCompletionListener(completionListener);
		videoView.setOnErrorListener(errorListener);
		videoSeekBar.setOnSeekBarChangeListener(this);
		musicSeekBar.setOnSeekBarChangeListener(this);

		String path = getIntent().getStringExtra("POSITION");
		// Click mode plays the source directly and makes no working copies.
		if (clickMode) {
			videoView.setVideoPath(path);
		} else {
			imagePaths = getIntent().getStringExtra("IMAGE");
			if (imagePaths != null) {
				// Image mode empties workDir and hides the video preview before the images are
				// processed.
				fileHelper.cleanDir(workDir, null);
				findViewById(R.id.video_layout).setVisibility(View.GONE);
				new ImageProcessTask().execute();
			} else {
				// Video mode passes the source path to cleanDir before the source is split.
				fileHelper.cleanDir(workDir, path);
				trimVideo();
			}
		}
	}

	@Override
	public boolean shouldShowTitleBar() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code secondCode carries a picked track, read from the DETAIL extra;
		// other results leave the music unchanged.
		if (resultCode == RandomCodeCounter.secondCode) {
			setBackgroundMusic(data.getStringExtra("DETAIL"));
		}
	}

	@Override
	public void onClick(View v) {
		String path = getIntent().getStringExtra("POSITION");
		switch (v.getId()) {
		case R.id.video:
			finish();
			break;

		case R.id.back:
			finish();
			// finish() only schedules the close, so the working directory can still be cleaned
			// after it.
			fileHelper.cleanDir(workDir, null);
			break;

		case R.id.next:
			if (!isFastClick()) {
				composeVideo();
			}
			break;

		case R.id.video_delete:
			// Deletes the source file named by POSITION, then leaves the screen.
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			onBackPressed();
			break;

		case R.id.video_next:
			Intent intent = new Intent(this, PublishDynamicActivity.class);
			intent.putExtra("POSITION", path);
			// Returns the result code -100000 to the caller and closes.
			setResult(-100000);
			finish();
			break;

		case R.id.local_music:
			// Both music pickers use request code 0; their result is told apart by result code in
			// onActivityResult.
			startActivityForResult(new Intent(
					MediaVideoActivity.this, 
					LocalMusicActivity.class), 0);
			break;

		case R.id.cloud_music:
			startActivityForResult(new Intent(
					MediaVideoActivity.this, 
					CloudMusicActivity.class), 0);
			break;

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			int factor = DensityUtil.dp2px(this, 3);
			// A release within 3dp of the touch-down point counts as a tap and closes the screen.
			if (Math.abs(upX - touchDownX) <= factor &&
					Math.abs(upY - touchDownY) < factor) {
				finish();
			}
			break;
		}
		// Returning true consumes every touch event on the view.
		return true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Seek bar progress maps to player volume, e.g. 50 becomes 0.5; the original sound and the
		// background music are adjusted only once their players exist.
		float volume = progress / 100f;
		if (videoSeekBar == seekBar) {
			if (audioPlayer != null) {
				audioPlayer.setVolume(volume, volume);
			}
		} else {
			if (musicPlayer != null) {
				musicPlayer.setVolume(volume, volume);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The VideoView and the separate players are started and paused together so picture and
		// sound stay in step.
		videoView.start();
		resumeMedia();
	}

	@Override
	public void onPause() {
		super.onPause();
		videoView.pause();
		pauseMedia();
	}

	private void pauseMedia() {
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
		if (musicPlayer != null) {
			musicPlayer.pause();
		}
	}

	private void resumeMedia() {
		if (audioPlayer != null) {
			audioPlayer.start();
		}
		if (musicPlayer != null) {
			musicPlayer.start();
		}
	}

	/** 
	 * 释放musicPlayer
	 */
	private void releaseMusicPlayer() {
		// stop() can throw in some player states; release still runs.
		try {
			if (musicPlayer != null) {
				try {
					musicPlayer.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				musicPlayer.release();
				// Nulling the field makes onProgressChanged, pauseMedia and resumeMedia skip the
				// released player.
				musicPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
		// audioPlayer exists only in video mode, once audio extraction has started.
		if (audioPlayer != null) {
			audioPlayer.stop();
			audioPlayer.release();
		}
		releaseMusicPlayer();
	}

	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer player) {
			// At the end of the video the separate players pause; 500 ms later the video and both
			// players restart together, looping the preview.
			pauseMedia();
			videoView.postDelayed(new Runnable() {

				@Override
				public void run() {
					videoView.start();
					resumeMedia();
				}
			}, 500);
		}
	};

	/**
	 * Built without a Looper argument, so it runs on the looper of the thread that creates the
	 * activity. Codes: 0 shows loading, 1 publishes the path in obj, 2 hides loading.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 处理开始
				showLoadingProgress();
				break;
			case 1: // 处理完成，跳转发布
				hideProgress();
				
				String position = (String) msg.obj;
				Intent intent = new Intent(MediaVideoActivity.this, PublishDynamicActivity.class);
				intent.putExtra("POSITION", position);
				// Tells the publish screen whether the clip came from images.
				intent.putExtra("IMAGE", imagePaths != null);
				intent.putExtra("orientationHint", 
						getIntent().getIntExtra("orientationHint", 0));
				startActivity(intent);
				// After the publish screen is launched this one closes, and workDir is cleaned
				// with the published path passed along.
				onBackPressed();
				
				fileHelper.cleanDir(workDir, position);
				break;

			case 2:
				hideProgress();
				break;
			}
		}

	};

	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer player, int what, int extra) {
			// Returning true marks the error handled, so VideoView shows no error dialog and does
			// not call the completion listener.
			return true;
		}
	};

}
