/*
 * Runs an Alipay payment away from the calling thread and turns its result string into a success
 * or failure callback. pay starts a thread that blocks in PayTask.pay and posts the raw result to
 * a Handler. The Handler splits that result into fields and calls onSuccess or onFailure from
 * PaymentBase.
 */
package com.talretro.app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class AlipayPayment extends PaymentBase {
    public AlipayPayment(Activity activity) {
        super(activity);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this object, and results arrive there rather than on the pay thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String mResult = (String) msg.obj;
                    // An empty result returns without calling either callback.
                    if (TextUtils.isEmpty(mResult)) {
                        return;
                    }
                    String[] results = mResult.split(";");
                    String resultStatus = null;
                    for (String r : results) {
                        if (r.startsWith("resultStatus")) {
                            resultStatus = extractField(r, "resultStatus");
                        }
                        if (r.startsWith("result")) {
                            extractField(r, "result");
                        }
                        if (r.startsWith("memo")) {
                            extractField(r, "memo");
                        }
                    }
                    // Status 9000 or 8000 calls onSuccess; any other status, or no resultStatus
                    // segment at all, calls onFailure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onSuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        onSuccess();
                    } else {
                        onFailure();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    // Returns the text between "<field>={" and the last "}".
    private String extractField(String result, String field) {
        // Example: for resultStatus={9000}, name is found at index 0, so the substring runs from
        // 14 up to the closing brace at 18 and gives 9000.
        String name = field + "={";
        int nameStart = result.indexOf(name);
        return result.substring(nameStart + name.length(),
                result.lastIndexOf("}"));
    }

    @Override
    public void pay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // PayTask.pay blocks until the payment ends, so it runs on its own thread.
        new Thread(payRunnable).start();
    }
}
