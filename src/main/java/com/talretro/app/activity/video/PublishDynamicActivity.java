/*
 * Publishes a video, or an image converted to video, with an optional caption and location.
 * initData starts a muted, looping preview of the "POSITION" file and a location request. The
 * publish button checks the location, converts the image with FFmpeg if needed, and then
 * submitDynamic asks LiveApi for an upload token. onResult hands the token to uploadVideo, which
 * puts videoPath to storage and shows a dialog whose dismissal posts the result on EventBus and
 * closes the page. videoPath and the location text are shared by these steps.
 */
package com.talretro.app.activity.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.amap.api.location.AMapLocation;
import com.flyco.dialog.listener.OnBtnClickL;
import com.base.ui.dialog.CustomDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.ffmpeg.FFmpegCommands;
import com.talretro.app.ffmpeg.FFmpegKit;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.UploadTokenLiveAnchorReq;
import com.work.api.open.model.live.UploadTokenLiveAnchorResp;
import com.work.util.DensityUtil;
import com.work.util.FileUtils;
import com.work.util.KeyboardUtil;
import com.work.util.TextStyles;

import java.net.URLEncoder;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 发布新的动态
 */
public class PublishDynamicActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, LocationHelper.OnLocationListener {

    private TextView locationView;
    private TextView counterView;
    private EditText contentEdit;
    private VideoView videoView;
    private AppCompatCheckBox locationCheckBox;

    private LocationHelper locationHelper;
    private FileUtils dynamicHelper;
    private UploadManager uploadManager;
    /**
     * Video directory from FileUtils. Converted mp4 files are written here, and every file in it
     * is deleted after a successful upload.
     */
    private String saveDir;
    /**
     * Starts as the "POSITION" extra, and in image mode is replaced by the converted mp4 path
     * before the upload reads it.
     */
    private String videoPath;
    /**
     * Both the text shown on failure and a marker: the publish, submit and retry checks compare
     * the location view's text with this exact string.
     */
    private String locationFailText = "定位失败,点击刷新";
    /**
     * Recorded on ACTION_DOWN so onTouch can measure how far the finger moved before lifting.
     */
    private float downX;
    private float downY;

    /**
     * 视频播放完成监听
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(final MediaPlayer mediaPlayer) {
            // Waits 500 ms after the end and starts again, looping the preview with a short pause.
            videoView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    videoView.start();
                }
            }, 500);
        }
    };
    /**
     * 视频播放出错监听
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            // Returning true marks the error as handled, so VideoView neither shows its default
            // error dialog nor calls the completion listener.
            return true;
        }

    };
    // 消息处理
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 这是接受到消息后的处理方法
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showProgress();
                    break;
                case 1:
                    hideProgress();
                    break;
            }

        }
    };

    /**
     * 重置定位位置
     */
    private void resetLocation() {
        // Clears the old text before a new request, and stops any running request before
        // restarting it.
        locationView.setText(null);
        locationHelper.stopLocation();
        locationHelper.addListener(this);
        locationHelper.startLocation();
    }

    /**
     * 提交动态
     */
    private void submitDynamic() {
        // When the location box is checked, the place name and province, city and district codes
        // are sent; when it is unchecked, all four stay null. Caption and place name are
        // URL-encoded as UTF-8. If encoding throws, the trace is printed and the values go out as
        // they stood.
        String title = contentEdit.getText().toString().trim();
        String areaFullName = null;
        String province_code = null;
        String city_code = null;
        String area_code = null;

        try {
            if (locationCheckBox.isChecked()) {
                areaFullName = locationView.getText().toString().trim();

                if (areaFullName.equals(locationFailText)) {
                    showMessageDialog(locationFailText);
                    return;
                }

                province_code = locationHelper.getProvinceCode();
                city_code = locationHelper.getCityCode();
                area_code = locationHelper.getDistrictCode();
                // Encoded after the codes are read, so only the name changes; for example, a space
                // becomes "+".
                areaFullName = URLEncoder.encode(areaFullName, "utf-8");
            }

            if (!TextUtils.isEmpty(title)) {
                title = URLEncoder.encode(title, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UploadTokenLiveAnchorReq request = new UploadTokenLiveAnchorReq();
        request.setToken(getCurrentUser().getToken());
        request.setAreaCode(province_code);
        request.setAreaCodeCity(city_code);
        request.setAreaCodeTown(area_code);
        request.setAreaFullName(areaFullName);
        request.setTitle(title);

        // The progress stays up until the token request returns to onResult.
        showProgress();
        LiveApi.getInstance().sendUploadTokenLiveAnchor(request, this);
    }

    @Override
    public void initViews() {
        super.initViews();
        locationView = findView(R.id.location);
        counterView = findView(R.id.max_number);
        contentEdit = findView(R.id.content);
        videoView = findView(R.id.video);
        locationCheckBox = findView(R.id.check_location);
        setTitleText("动态");
        // This right-hand title text is the publish button, handled in onRightClickListener.
        TextView rightView = setRightText("发布");
        rightView.setTextColor(ContextCompat.getColor(this, R.color.color_f15a23));
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // 定位成功
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            StringBuilder str = new StringBuilder();
            String province = locationHelper.getProvinceName();
            String city = locationHelper.getCurrentCity();
            String area = locationHelper.getDistrictName();

            str.append(province).append(city).append(area);
            locationView.setText(str.toString());
        } else {
            locationView.setText(locationFailText);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initData() {
        super.initData();
        locationCheckBox.setOnCheckedChangeListener(this);
        dynamicHelper = new FileUtils(this);
        saveDir = dynamicHelper.getVideoDir();

        videoView.setOnTouchListener(this);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        locationView.setOnClickListener(this);
        contentEdit.addTextChangedListener(this);

        // "POSITION" holds the path of the file to publish, whether it is a video or an image.
        videoPath = getIntent().getStringExtra("POSITION");
        videoView.setVideoPath(videoPath);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume 0 on both channels mutes the preview.
                mp.setVolume(0, 0);   //静音播放
            }
        });
        // The first location request starts here, whatever the checkbox's initial state is.
        locationHelper = LocationHelper.getInstance(this);
        resetLocation();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation: the first button only dismisses the dialog, and the second closes
        // the page.
        showMessageDialog("放弃发布？")
                .btnNum(2)
                .btnText(new String[]{"取消", "放弃"})
                .btnTextColor(new int[]{0xff888888, 0xffff0000})
                .setOnBtnClickL(new OnBtnClickL[]{
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // 取消
                                dismissDialog();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // 放弃
                                closePage(true);
                            }
                        }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (check) {
            resetLocation();
        } else {
            // Placeholder text only; when the box is unchecked, submitDynamic never reads the
            // view.
            locationView.setText("火星");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location:
                // Taps retry only after a failure; while locating or after a success, a tap does
                // nothing.
                if (locationView.getText().equals(locationFailText)) {
                    locationView.setText(null);
                    resetLocation();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops playback and location updates so no further callbacks arrive after destruction.
        videoView.stopPlayback();
        locationHelper.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        videoView.pause();
        super.onPause();
    }


    @Override
    public void onResult(RequestWork requestWork, ResponseWork response) {
        super.onResult(requestWork, response);
        // On failure of any request, the server message is shown. On success, only a token
        // response with a non-empty token goes on to the upload.
        if (response.isSuccess()) {
            if (response instanceof UploadTokenLiveAnchorResp) {
                String uptoken = ((UploadTokenLiveAnchorResp) response).getUptoken();
                if (!TextUtils.isEmpty(uptoken)) {
                    uploadVideo(uptoken);
                }
            }
        } else {
            showMessageDialog(response.getMessage());
        }
    }

    public void uploadVideo(String token) {

        // Created once and reused if the user publishes again from this page.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }

        showProgress();

        String key = TextStyles.extractBetween(videoPath, "", "/", 1);
        // Uploads the file at videoPath under the derived key with the server token. The
        // completion handler and the progress handler below report the outcome and the percentage.
        uploadManager.put(videoPath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, final ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    hideProgress();
                    // A null filter clears saveDir, including any converted mp4.
                    dynamicHelper.deleteFiles(saveDir, null);
                    CustomDialog dialog = showMessageDialog("视频已上传，请等待审核！");
                    // The dialog cannot be cancelled, so the page closes only through its
                    // dismissal, which posts the ResponseInfo to EventBus subscribers and then
                    // finishes.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            EventBus.getDefault().post(info);
                            finish();
                        }
                    });
                } else {
                    hideProgress();
                    showMessageDialog("动态发布失败,请稍后尝试。");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Percent runs from 0 to 1, so 0.456 becomes 45.
                int current = (int) (percent * 100);
                showProgress(false, null, current);
            }
        }, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview each time the page returns to the foreground, since onPause paused
        // it.
        videoView.start();
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);

        KeyboardUtil.hideKeyboard(this);
        // Checked before any conversion so that a failed location stops publishing before FFmpeg
        // work starts.
        if (locationCheckBox.isChecked()) {
            String locationText = locationView.getText().toString().trim();
            if (locationText.equals(locationFailText)) {
                showMessageDialog(locationFailText);
                return;
            }
        }
        // 图片作为视频发布
        if (getIntent().getBooleanExtra("IMAGE", false)) {
            String outputPath = saveDir + "/" + UUID.randomUUID().toString().replace("-", "") + ".mp4";
            String[] commandLine = FFmpegCommands.buildCommand(getIntent().getStringExtra("POSITION"), outputPath, 90);
            FFmpegKit.runAsync(commandLine, new FFmpegKit.Callback() {

                @Override
                public void onFinish(int resultCode, Object... params) {
                    videoPath = outputPath;
                    submitDynamic();
                }

                @Override
                public void onStart() {
                    messageHandler.sendEmptyMessage(0);

                }
            });
            // Returning here makes onFinish the only place that calls submitDynamic in image mode.
            return;
        }

        submitDynamic();

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the current length over 50, for example "12/50" after 12 characters.
        counterView.setText(charSequence.length() + "/50");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                // The slop is 3 dp converted to pixels. A move of at most that horizontally and
                // less than that vertically counts as a tap; anything larger opens nothing.
                int touchSlop = DensityUtil.dp2px(this, 3);
                if (Math.abs(upX - downX) <= touchSlop && Math.abs(upY - downY) < touchSlop) {
                    // 视频播放
                    Intent intent = new Intent(this, MediaVideoActivity.class);
                    // Passes the original "POSITION" path, not a converted one, along with
                    // orientationHint (0 if absent).
                    intent.putExtra("POSITION", getIntent().getStringExtra("POSITION"));
                    intent.putExtra("CLICK", true);
                    intent.putExtra("orientationHint", getIntent().getIntExtra("orientationHint", 0));
                    startActivity(intent);
                }
                break;
        }
        // Every touch is consumed, so the VideoView itself receives none of these events.
        return true;
    }
}
