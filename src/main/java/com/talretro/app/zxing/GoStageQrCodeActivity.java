/*
 * A scanner screen for going on stage, with three panels chosen by radio buttons: camera scan,
 * typed code, and end stage. The camera starts through a chain: onResume checks the permission,
 * setupSurface inflates the SurfaceView once, initCamera opens CameraManager and creates the
 * decode handler, and onPause releases both. Scanned and typed input meet in handleScanResult,
 * which opens AddPlayerFragment in GroupActivity only while scanMode is true. The end-stage button
 * opens a confirmation dialog whose ensure action sends an AnchorEndReq carrying the intent's
 * token and stageStatus.
 */
package com.talretro.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.cjzx.AddPlayerFragment;
import com.talretro.app.widget.StateButton;
import com.talretro.app.zxing.camera.CameraManager;
import com.talretro.app.zxing.decode.CaptureGoStageActivityHandler;
import com.talretro.app.zxing.decode.CaptureHandler;
import com.talretro.app.zxing.decode.DecodeErrorDialog;
import com.talretro.app.zxing.decode.InactivityTimer;
import com.talretro.app.zxing.view.QrCodeFinderView;
import com.base.ui.dialog.CustomDialog;
import com.google.zxing.Result;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.AnchorEndReq;
import com.work.util.ToastUtil;

import java.io.IOException;

/**
 * 二维码界面
 */

public class GoStageQrCodeActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Created by initCamera after the driver opens and cleared in onPause. While it is null,
     * getHandler returns null and restartScan is a no-op.
     */
    private CaptureGoStageActivityHandler captureHandler;

    /** 相机首次初始化的标记 */
    private boolean hasSurface;
    /**
     * Set on the first permission request in onResume and never cleared, so a denial is not
     * followed by a new prompt on each resume.
     */
    private boolean cameraAsked;

    /**
     * Restarted on every decode result and cancelled when the activity is destroyed.
     */
    private InactivityTimer inactivityTimer;

    /** 打开后设置闪关灯背景为熄灭的位图 */
    private ImageView flashLightIcon;

    /** 闪光灯是否熄灭的标记,默认为熄灭 */
    private boolean flashOff = true;

    private TextView flashLightText;

    private RadioGroup scanGroup;

    private RadioButton scanCodeRadio;

    private RadioButton inputCodeRadio;

    private RadioButton endStageRadio;

    private RelativeLayout inputFrame;

    /**
     * The end-stage panel is shown only while endStageRadio is checked, and it holds the button
     * that opens the confirmation dialog.
     */
    private RelativeLayout endStageFrame;

    private QrCodeFinderView finderView;

    private EditText barCodeEdit;

    private StateButton endStageButton;

    /**
     * Rebuilt on each end-stage button press. The cancel and ensure clicks act on the most recent
     * instance.
     */
    private CustomDialog endStageDialog;

    private SurfaceView surfaceView;

    private ViewStub viewStub;

    /**
     * Read once in onCreate from the launching intent (0 when missing) and used both in the
     * add-player bundle and in the end-stage request.
     */
    private int stageStatus;

    /**
     * Null when the intent has no token extra. It is passed as-is to AddPlayerFragment and to
     * AnchorEndReq.
     */
    private String token;

    /**
     * True while the scan or typed-code panel is selected, false while the end-stage panel is.
     * onResume and the radio listener both keep it in step with the checked button.
     */
    private boolean scanMode = false;

    /**
     * One dialog instance shared by decode failures, empty input and camera errors.
     */
    private DecodeErrorDialog errorDialog = new DecodeErrorDialog();


    /**
     * The window feature must be requested before setContentView. initViews comes first because
     * initScanner uses the viewStub that initViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gostage_qrcode);
        if(getIntent() != null){
            stageStatus = getIntent().getIntExtra("stageStatus", 0);
            token = getIntent().getStringExtra("token");
        }
        initViews();
        initScanner();
    }

    @Override
    public void onClick(View view) {
        // tv_cancel and tv_ensure belong to the dialog layout and get this listener in
        // initEndStageDialog, so those cases can fire only after endStageDialog exists.
        switch (view.getId()){
            case R.id.qr_code_iv_flash_light:
                if(flashOff){
                    turnFlashOn();
                }else{
                    turnFlashOff();
                }
                break;
            case R.id.sb_end_stage:
                initEndStageDialog();
                break;
            case R.id.tv_cancel:
                endStageDialog.dismiss();
                break;
            case R.id.tv_ensure:
                // A failed response does nothing, and the dialog stays open. On success a toast is
                // shown and the dialog is dismissed.
                AnchorEndReq endStageReq = new AnchorEndReq();
                endStageReq.setToken(token);
                endStageReq.setStageStatus(stageStatus);
                LiveApi.getInstance().sendAnchorEnd(endStageReq, new ResponseListener() {
                    @Override
                    public void onResult(RequestWork request, ResponseWork response) {
                        if(response.isSuccess()){
                            ToastUtil.showText(GoStageQrCodeActivity.this, "");
                            endStageDialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Skips initCamera when a surface is already recorded, so one surface never opens the
        // camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next setupSurface wait for surfaceCreated.
        hasSurface = false;

    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when a handler was created. The handler stops before the driver closes, and
        // the callback is removed so surface events no longer reach this activity. Any exception
        // finishes the screen.
        if (captureHandler != null) {
            try {
                captureHandler.quit();
                captureHandler = null;
                hasSurface = false;
                if(surfaceView != null)
                    surfaceView.getHolder().removeCallback(this);
                CameraManager.get().closeDriver();
            } catch (Exception e) {
                finish();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length == 0){

        }else{
            // Only grantResults[0] matters, since onResume requests the camera permission alone.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                setupSurface();
            }else{
                ActivityCompat.requestPermissions(GoStageQrCodeActivity.this, new String[]{}, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the panel visibility and scanMode for whichever radio button is checked.
        if(scanCodeRadio.isChecked()){
            finderView.setVisibility(View.VISIBLE);
            inputFrame.setVisibility(View.GONE);
            endStageFrame.setVisibility(View.GONE);
            scanMode = true;
        }
        if(inputCodeRadio.isChecked()){
            inputFrame.setVisibility(View.VISIBLE);
            finderView.setVisibility(View.GONE);
            endStageFrame.setVisibility(View.GONE);
            scanMode = true;
        }
        if(endStageRadio.isChecked()){
            endStageFrame.setVisibility(View.VISIBLE);
            inputFrame.setVisibility(View.GONE);
            finderView.setVisibility(View.GONE);
            scanMode = false;
        }
        // The camera is set up on every resume with the permission granted, whichever panel is
        // selected.
        if(ContextCompat.checkSelfPermission(GoStageQrCodeActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            setupSurface();
        }else if(!cameraAsked){
            // Asked once: the screen resumes again when the request closes, and a refusal leaves
            // the typed code to use.
            cameraAsked = true;
            ActivityCompat.requestPermissions(GoStageQrCodeActivity.this, new String[]{android.Manifest.permission.CAMERA}, 1);
        }

    }

    /**
     * 初始化相机和相机处理Handler
     *
     * @param holder
     */
    private void initCamera(SurfaceHolder holder) {
        // A false return or a runtime error shows the error view and keeps the screen open. An
        // IOException shows a "camera not found" toast and finishes.
        try {
            if (!CameraManager.get().openDriver(holder)) {
                showCameraError();
                return;
            }
        } catch (IOException ioe) {
            Toast.makeText(this, getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            showCameraError();
            return;
        }

        // The covering background is hidden only once the driver has opened.
        findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);
        // Each time the camera opens, the torch, flashOff, the label and the icon are reset to the
        // off state, so the toggle starts from a known state after a resume.
        turnFlashOff();
        // 初始化相机扫描线程处理
        if (captureHandler == null) {
            // Creates the handler only if none exists, so repeated opens reuse it.
            captureHandler = new CaptureGoStageActivityHandler(this);
        }
    }

    // 相机扫描线程执行完获取到结果
    public void handleDecodeResult(Result result) {

        // Every result restarts the inactivity timer. A null result shows a dialog whose retry
        // restarts the preview.
        inactivityTimer.start();
        if (result == null) {
            errorDialog.show(this, new DecodeErrorDialog.Callback() {
                @Override
                public void onRetry() {
                    restartScan();
                }
            });
        }  else  {
            handleScanResult(result.getText());
        }
    }

    private void handleScanResult(String result){
        // Empty text from either input path gets the retry dialog.
        if (TextUtils.isEmpty(result)) {
            errorDialog.show(this, new DecodeErrorDialog.Callback() {
                @Override
                public void onRetry() {
                    restartScan();
                }
            });
        } else {
            // Text without the marker is answered with a toast. Typed codes always carry the
            // marker, because it is prepended.
            if(result.contains("talretro")){
                // While the end-stage panel is selected, marker input is dropped with no message.
                if(scanMode) {
                    // nothing may follow the marker (e.g. an empty bar code input)
                    String[] parts = result.split("talretro");
                    // The marker is matched literally even though split takes a regex. parts[1] is
                    // the text between the first marker and any second one: "talretro 56 78"
                    // becomes "5678" after the spaces are removed.
                    String code = parts.length > 1 ? parts[1] : "";
                    Bundle bundle = new Bundle();
                    bundle.putString("result", code.replaceAll(" ", ""));
                    // type 2 tells AddPlayerFragment the request comes from this go-stage screen;
                    // the add-player scanner sends 1.
                    bundle.putInt("type",2);
                    bundle.putInt("stageStatus", stageStatus);
                    bundle.putString("token", token);
                    openGroupPage(AddPlayerFragment.class, bundle);
                }
            }else{
                ToastUtil.showText(this, "暂未查询到该用户信息");
            }
        }
    }
    private void initViews(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flashLightIcon = (ImageView)findViewById(R.id.qr_code_iv_flash_light);
        flashLightText = (TextView)findViewById(R.id.qr_code_tv_flash_light);
        inputFrame = ((RelativeLayout)findViewById(R.id.rl_input_frame));
        endStageFrame = ((RelativeLayout)findViewById(R.id.rl_end_stage));
        scanGroup = ((RadioGroup)findViewById(R.id.rg_scan));
        scanCodeRadio = (RadioButton) findViewById(R.id.rb_scan_code);
        inputCodeRadio = (RadioButton) findViewById(R.id.rb_input_bar_code);
        endStageButton = (StateButton)findViewById(R.id.sb_end_stage);
        endStageRadio = (RadioButton) findViewById(R.id.rb_end_stage);
        finderView = (QrCodeFinderView)findViewById(R.id.qr_code_view_finder);
        barCodeEdit = (EditText) findViewById(R.id.et_bar_code);
        viewStub = (ViewStub)findViewById(R.id.qr_code_view_stub);
        hasSurface = false;
        // The end-stage button uses this activity as its listener, and its id is one of the
        // onClick cases.
        endStageButton.setOnClickListener(this);
        // Each radio choice shows one panel, hides the other two and sets scanMode, matching the
        // mapping in onResume.
        scanGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if(scanCodeRadio.getId() == id){
                    finderView.setVisibility(View.VISIBLE);
                    inputFrame.setVisibility(View.GONE);
                    endStageFrame.setVisibility(View.GONE);
                    scanMode = true;
                }
                if(inputCodeRadio.getId() == id){
                    inputFrame.setVisibility(View.VISIBLE);
                    finderView.setVisibility(View.GONE);
                    endStageFrame.setVisibility(View.GONE);
                    scanMode = true;
                }
                if(endStageRadio.getId() == id){
                    endStageFrame.setVisibility(View.VISIBLE);
                    inputFrame.setVisibility(View.GONE);
                    finderView.setVisibility(View.GONE);
                    scanMode = false;
                }
            }
        });
        barCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent event) {
                // The send or done IME actions, or a hardware Enter key-down, submit the typed
                // code.
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // The prepended marker lets typed input pass the same marker check and split
                    // as a scan.
                    handleScanResult("talretro" + barCodeEdit.getText().toString());
                }
                // Not consuming the action lets the keyboard keep its default behaviour.
                return false;
            }
        });
    }

    /**
     * The dialog is shown before its content is set, and both findViewById calls need that
     * content, so setContentView must come before them. The previous dialog object is replaced,
     * not reused.
     */
    private void initEndStageDialog(){
        endStageDialog = new CustomDialog(this);
        endStageDialog.show();
        endStageDialog.setContentView(R.layout.dialog_end_stage_layout);
        TextView cancelText = (TextView)endStageDialog.findViewById(R.id.tv_cancel);
        TextView ensureText = (TextView)endStageDialog.findViewById(R.id.tv_ensure);
        cancelText.setOnClickListener(this);
        ensureText.setOnClickListener(this);
    }

    private void initScanner() {
        // CameraManager has to be initialised before any later CameraManager.get call.
        CameraManager.init();
        inactivityTimer = new InactivityTimer(this);
        viewStub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch asks for one more preview frame to decode, sent to the current handler,
                // which may still be null. Returning false leaves the touch unconsumed.
                CameraManager.get().requestPreviewFrame(captureHandler, CaptureHandler.DECODE);
                return false;
            }
        });
    }

    private void setupSurface() {
        // Inflating a ViewStub a second time is not possible, so the SurfaceView from the first
        // inflation is kept and reused.
        if(surfaceView == null){
            viewStub.setLayoutResource(R.layout.layout_surface_view);
            surfaceView = (SurfaceView)viewStub.inflate();
        }
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // An existing surface opens the camera at once. Otherwise this activity registers for
        // surfaceCreated to do it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Older Android versions require the push-buffer type for a surface that shows a
            // camera preview.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * Shows the covering background, hides the finder and opens the error dialog with no retry
     * action.
     */
    private void showCameraError() {
        findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
        finderView.setVisibility(View.GONE);
        errorDialog.show(this);
    }

    private void restartScan() {
        // Nothing happens without a handler, and restart failures are only logged.
        if (captureHandler != null) {
            try {
                captureHandler.restartPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 打开闪光灯 */
    private void turnFlashOn() {
        // The flag, label and icon change only after setTorch returns, so a thrown error leaves
        // the toggle as it was.
        try {
            // 开启闪光灯
            CameraManager.get().setTorch(true);
            flashOff = false;
            flashLightText.setText(getString(R.string.qr_code_close_flash_light));
            flashLightIcon.setBackgroundResource(R.drawable.flashlight_turn_off);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 关闭闪光灯 */
    private void turnFlashOff() {
        // Same ordering as turnFlashOn. initCamera also calls this to reset the state when the
        // camera opens.
        try {
            // 关闭闪光灯
            CameraManager.get().setTorch(false);
            flashOff = true;
            flashLightText.setText(getString(R.string.qr_code_open_flash_light));
            flashLightIcon.setBackgroundResource(R.drawable.flashlight_turn_on);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gives the current decode handler, or null before the camera opens and after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * The target fragment class travels as the Serializable "direction" extra, and its arguments
     * as "bundle".
     */
    public void openGroupPage(Class<?> direction, Bundle bundle) {
        Intent intent = new Intent(this, GroupActivity.class);
        intent.putExtra("direction",direction);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

}
