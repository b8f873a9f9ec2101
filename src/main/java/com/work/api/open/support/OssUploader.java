/*
 * Uploads local files to an OSS bucket under dated random keys and reports each result to a
 * ResponseListener through an Android Handler. upload builds the key from directory, starts an
 * asynchronous put through the OSS client and keeps the task so that cancel can stop it. Both
 * completion callbacks fill one OSSUploadFileResp, copy positionalParams into it and post it to
 * handler, which calls the listener on the handler's thread. setDirectory must be called before
 * upload, or keys begin with "null".
 */
package com.work.api.open.support;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.http.network.listener.ResponseListener;
import com.work.api.open.model.OSSUploadFileReq;
import com.work.api.open.model.OSSUploadFileResp;
import com.work.util.DateFormats;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * OSS阿里云文件上传服务
 * <p>
 * 描述：上传图片所需工具
 */
public class OssUploader {

    /**
     * OSS 客户端
     */
    private OSS oss;

    // OSS空间
    private String bucket;

    //上传路径
    private String directory;

    /**
     * Holds only the latest upload; each call to upload replaces it.
     */
    private OSSAsyncTask task;

    /**
     * The client and bucket stay fixed for the uploader's life; the directory is set afterwards
     * through setDirectory.
     */
    public OssUploader(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * 创建上传文件名称
     *
     * @return
     */
    private String buildObjectKey() {
        // 时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // Keys take the form directory/yyyy/MM/dd/ten random characters.jpg, for example
        // img/<year>/<month>/<day>/aB3k9Qz0Lm.jpg, and get the .jpg suffix whatever the source
        // file is.
        return directory + "/" + DateFormats.format(new Date(), sdf) + "/" + randomString(10) + ".jpg";
    }


    /**
     * 文件上传
     *
     * @param
     */
    public OssUploader upload(String filePath, final OSSUploadFileReq request, final ResponseListener listener, final Object... positionalParams) {
        // A missing file returns null at once: no upload starts, task keeps its old value and the
        // listener is never called.
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        // The key is random, so uploading the same file twice creates two objects.
        String objectKey = buildObjectKey();

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
            }
        });

        // One response object is shared by both callbacks; whichever of them runs fills it.
        final OSSUploadFileResp response = new OSSUploadFileResp();
        // asyncPutObject returns at once and the callbacks run later, off the caller's thread,
        // which is why results are posted through handler.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                // With no listener nothing is reported, even though the upload has already
                // succeeded.
                if (listener != null) {
                    // The image URL is a fixed host plus the object key, not a value returned by
                    // OSS.
                    String imgUrl = "http://files.example/" + putRequest.getObjectKey();
                    response.setImgUrl(imgUrl);
                    response.setLocalPath(putRequest.getUploadFilePath());
                    // positionalParams are copied onto the response so the caller can match the
                    // result to its call; an empty array leaves that list unset.
                    if (positionalParams.length > 0) {
                        List<Object> list = new ArrayList<Object>();
                        for (Object object : positionalParams) {
                            list.add(object);
                        }
                        response.setPositionParams(list);
                    }
                    try {
                        // The code 200 is set by hand, since success is known from this callback
                        // and not from an HTTP reply object.
                        response.setHttpCode(200);
                        UploadMessage msg = new UploadMessage();
                        msg.callback = listener;
                        msg.request = request;
                        msg.response = response;
                        Message message = new Message();
                        message.obj = msg;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }

                if (serviceException != null) {
                    serviceException.printStackTrace();
                    // A service error with status 203 is filled in the same way as a success, with
                    // URL, local path and code 200; any other failure leaves those fields unset,
                    // so the listener gets a response with no URL.
                    if (serviceException.getStatusCode() == 203) {
                        String imgUrl = "http://files.example/" + putRequest.getObjectKey();
                        response.setImgUrl(imgUrl);
                        response.setLocalPath(putRequest.getUploadFilePath());
                        response.setHttpCode(200);
                    }
                }

                // Failures take the same handler path as successes; the listener tells them apart
                // only by the fields on the response.
                if (listener != null) {
                    try {
                        if (positionalParams.length > 0) {
                            List<Object> list = new ArrayList<Object>();
                            for (Object object : positionalParams) {
                                list.add(object);
                            }
                            response.setPositionParams(list);
                        }
                        UploadMessage msg = new UploadMessage();
                        msg.callback = listener;
                        msg.request = request;
                        msg.response = response;
                        Message message = new Message();
                        message.obj = msg;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return this;
    }

    /**
     * Bundles listener, request and response so that one Message can carry all three to handler.
     */
    private class UploadMessage {
        ResponseListener callback;
        OSSUploadFileReq request;
        OSSUploadFileResp response;
    }

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs this
     * OssUploader, and the listener runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadMessage message = (UploadMessage) msg.obj;
            if (message.callback != null) {
                try {
                    // The upload request is passed as the RequestWork argument; anything the
                    // listener throws is printed and dropped here.
                    message.callback.onResult(message.request, message.response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Each character is a digit with chance 1/2 and otherwise a letter: 65 plus 0..25 gives
     * 'A'..'Z' and 97 plus 0..25 gives 'a'..'z', each case with equal chance. With length 10 the
     * result could be "q7Tb04mXa2".
     */
    public String randomString(int length) {
        String sign = "";
        Random random = new Random();
        String letterOrNum;// 字符串
        for (int i = 0; i < length; i++) {
            letterOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(letterOrNum)) { // 字符串
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; //取得大写字母还是小写字母
                sign += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(letterOrNum)) { // 数字
                sign += String.valueOf(random.nextInt(10));
            }
        }

        return sign;
    }

    /**
     * 取消
     */
    public void cancel() {
        // Does nothing before the first upload starts; after that, it cancels only the task from
        // the latest upload.
        if (task != null) {
            task.cancel();
        }
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }
}
