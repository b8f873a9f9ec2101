/*
 * Runs a camera preview on a SurfaceView through the legacy Camera API and records into
 * outputDir/outputFileName with MediaRecorder, either camera video with audio or microphone audio
 * only, chosen by recordMode. setSurfaceView must be called first: it registers the surface
 * callbacks, which open the preview when the surface appears and release camera and recorder when
 * it goes away, and adds double-tap zoom. stopRecording toggles between starting and stopping;
 * stopRecordingAndRelease and stopAndDeleteFile end a recording without starting one. The camera,
 * recorder and recording flag are shared by these paths.
 */
package com.talretro.app.factory;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * video record and preview camera tool
 */
public class VideoRecordHelper implements SurfaceHolder.Callback {
    private Activity activity;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private GestureDetector gestureDetector;

    /**
     * True only between a successful recorder.start and the next stop or surface loss.
     */
    private boolean recording;
    /**
     * Matched against MediaRecorder.VideoSource.CAMERA for video and
     * MediaRecorder.AudioSource.DEFAULT for microphone audio; other values set no sources before
     * the output file.
     */
    private int recordMode;
    private String outputFileName;
    private File outputDir;
    private File outputFile;
    /**
     * Orientation hint written into the recording, in degrees; setCameraId sets 90 for the back
     * camera and 270 otherwise.
     */
    private int orientation = 90;

    private Camera.PreviewCallback previewCallback;

    private boolean zoomed = false;
    /**
     * Passed to Camera.open; changed by setCameraId and switchCamera.
     */
    private int cameraId = 0;
    private Camera camera;
    private MediaRecorder recorder;

    public VideoRecordHelper(Activity activity){
        this.activity=activity;
    }

    /**
     * A double tap toggles between zoom level 20, clamped to the camera's maximum, and no zoom;
     * the flag flips even when the camera cannot zoom.
     */
    private class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            super.onDoubleTap(e);
            if (!zoomed) {
                setZoom(20);
                zoomed = true;
            } else {
                setZoom(0);
                zoomed = false;
            }
            return true;
        }
    }

    /**
     * Opens the camera if none is held; returns false only when opening fails.
     */
    private boolean startPreview(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        if (camera == null)
            return false;

        // Display rotation is fixed at 90 degrees for both cameras, unlike the recording hint.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(surfaceHolder);

            Camera.Parameters parameters = camera.getParameters();

            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                int width = surfaceView.getWidth();
                int height = surfaceView.getHeight();
                // Camera preview sizes are listed in landscape, so the longer surface side is
                // passed as the width and the shorter as the height.
                Camera.Size bestSize = chooseBestPreviewSize(sizes, Math.max(width, height), Math.min(width, height));

                parameters.setPreviewSize(bestSize.width, bestSize.height);
            }

            // Continuous video autofocus is chosen when listed; otherwise the default focus mode
            // stays.
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null) {
                for (String mode : modes)
                    if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        break;
                    }
            }

            camera.setParameters(parameters);

            if (previewCallback != null)
                camera.setPreviewCallback(previewCallback);

            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the camera is open, so this counts as success even if the preview setup failed
        return true;
    }

    /**
     * First keeps sizes whose width-to-height ratio is within 0.1 of the target and picks the one
     * whose height is closest to maxHeight; if none pass the ratio test, the closest height wins
     * regardless of shape. Example: a 1080 x 1920 surface gives target 1920 x 1080, ratio about
     * 1.78; 1920 x 1080 wins with difference 0, 1280 x 720 loses with 360, and 640 x 480 at ratio
     * 1.33 is skipped. Returns null for a null or empty list.
     */
    private Camera.Size chooseBestPreviewSize(List<Camera.Size> sizes, int maxWidth, int maxHeight) {
        Camera.Size bestSize = null;

        double ratio = (double) maxWidth / maxHeight;

        if (sizes != null) {
            double diff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width / (double) size.height - ratio) > 0.1)
                    continue;
                if (Math.abs(size.height - maxHeight) < diff) {
                    bestSize = size;
                    diff = Math.abs(size.height - maxHeight);
                }
            }

            if (bestSize == null) {
                double minDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - maxHeight) < minDiff) {
                        bestSize = size;
                        minDiff = Math.abs(size.height - maxHeight);
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * Does nothing without an open camera or zoom support, and clamps the request to the camera's
     * maximum zoom.
     */
    private void setZoom(int zoom) {
        if (camera == null)
            return;

        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported())
            return;

        int maxZoom = parameters.getMaxZoom();
        if (maxZoom == 0)
            return;

        if (zoom > maxZoom)
            zoom = maxZoom;

        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }


    /**
     * Builds a fresh recorder; on a setup or prepare error it is released and false returned. For
     * video the camera is unlocked so the recorder can use it, and the setters follow
     * MediaRecorder's required order of sources, then output format, then size, bit rate and
     * encoders.
     */
    private boolean prepareRecorder() {
        try {
            recorder = new MediaRecorder();
            if (recordMode == MediaRecorder.VideoSource.CAMERA) {
                camera.unlock();
                recorder.setCamera(camera);
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoSize(1280, 720);
                // 2 * 1024 * 1024 = 2,097,152 bits per second at 1280 x 720, with H.264 video and
                // AAC audio in MPEG-4.
                recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOrientationHint(orientation);
            } else if (recordMode == MediaRecorder.AudioSource.DEFAULT) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }

            // The file path is built at each prepare from the current output directory and name.
            outputFile = new File(outputDir, outputFileName);
            recorder.setOutputFile(outputFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        }

        try {
            recorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        }
        return true;
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * recording becomes true only if start succeeds; a failed start releases the recorder and
     * leaves recording false.
     */
    private void startRecording() {
        if (prepareRecorder()) {
            try {
                recorder.start();
                recording = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                releaseRecorder();
            }
        }
    }

    /**
     * outputFile is null until the first recording has been prepared.
     */
    public String getOutputPath() {
        return outputFile.getPath();
    }

    public void setRecordMode(int mode) {
        this.recordMode = mode;
    }

    /**
     * Must be called before the preview can open; the touch listener consumes every touch and
     * passes it to the double-tap detector.
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(this);
        this.gestureDetector = new GestureDetector(activity, new ZoomGestureListener());
        this.surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    public void setOutputDir(File outputDir) {
        this.outputDir = outputDir;
    }

    public void setOutputFileName(String fileName) {
        this.outputFileName = fileName;
    }

    /**
     * Updates only the id and recording orientation; an open camera is not switched until it is
     * released and the preview reopened, as switchCamera does.
     */
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
        if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            orientation = 90;
        } else {
            orientation = 270;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * When not recording this starts a recording instead. A RuntimeException from stop deletes the
     * output file.
     */
    public void stopRecording() {
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
                outputFile.delete();
            }
            releaseRecorder();
            // Returns the camera to this app after the recorder used it; an audio recording
            // never took it.
            if (recordMode == MediaRecorder.VideoSource.CAMERA) {
                camera.lock();
            }

            recording = false;
        } else {
            startRecording();
        }
    }

    /**
     * Ends a recording and keeps the file; unlike stopRecording it does not lock the camera again
     * and never starts a recording.
     */
    public void stopRecordingAndRelease() {
        if (recording) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                releaseRecorder();
            }
        }
    }

    /**
     * Ends a recording and deletes its output file whether or not stop succeeded; does nothing
     * when not recording.
     */
    public void stopAndDeleteFile() {
        if (recording) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                if (outputFile.exists()) {
                    outputFile.delete();
                }
            } finally {
                releaseRecorder();
            }
            if (outputFile.exists()) {
                outputFile.delete();
            }
        }
    }

    /**
     * Uses the holder from setSurfaceView or the latest surfaceCreated.
     */
    public boolean openPreview() {
        return startPreview(surfaceHolder);
    }

    /**
     * The frame callback is cleared before stopping the preview and releasing; a later
     * startPreview reopens the camera.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * Returns the opposite of the recording hint: 270 for the back camera and 90 otherwise.
     */
    public int getPreviewRotation() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            return 270;
        } else {
            return 90;
        }
    }

    /**
     * Flips between back and front, updates the orientation hint, releases the current camera and
     * opens the other; the result is startPreview's.
     */
    public boolean switchCamera() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        setCameraId(cameraId);
        releaseCamera();
        return startPreview(surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Keeps the newest holder so openPreview and switchCamera draw to the current surface.
        this.surfaceHolder = surfaceHolder;
        startPreview(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Camera and recorder are both released when the surface goes away, which ends any
        // recording. A later surfaceCreated opens the preview again.
        if (camera != null)
            releaseCamera();
        if (recorder != null)
            releaseRecorder();
        recording = false;
    }
}
