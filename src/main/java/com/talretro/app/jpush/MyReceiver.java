/*
 * Handles JPush broadcasts. When a notification arrives, it posts a BooleanFlagEvent and turns the
 * JSON extras into a Bundle through parseExtras. By the message type it then shows a floating
 * live-start bar or sets the messageTips cache flag. When a notification is opened, it starts
 * MainActivity or routes through handleNotificationClick. The bar is added straight to the
 * WindowManager and kept in static liveMessageView. The handler removes it after a five-second
 * countdown thread or a tap. Screens register their classes in the static activeClasses list, and
 * canShowMessage hides the bar while any class in a fixed set is listed.
 */
package com.talretro.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talretro.app.R;
import com.talretro.app.activity.AccountLoginActivity;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.activity.LoadingActivity;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.MainActivity;
import com.talretro.app.activity.RegisterActivity;
import com.talretro.app.activity.video.MediaVideoActivity;
import com.talretro.app.activity.video.PublishVideoActivity;
import com.talretro.app.event.BooleanFlagEvent;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.fragment.LiveStreamingFragment;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.fragment.live.StreamingFragment;
import com.talretro.app.fragment.live.VideoFragment;
import com.talretro.app.fragment.news.NewsHomeFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.util.AppStateUtil;
import com.work.util.CacheUtil;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Shared by all receiver instances. It stores classes, not instances, with no duplicates, so
     * two open instances of one screen count once and unregistering either one removes the class.
     */
    private static ArrayList<Class> activeClasses = new ArrayList<>();
    /**
     * Static, so it is shared across receiver instances. showLiveMessage reuses it while it is
     * non-null, and removeMessageView resets it to null.
     */
    public static LinearLayout liveMessageView;
    /**
     * Set together with liveMessageView and cleared with it. removeMessageView does nothing while
     * either one is null.
     */
    private WindowManager windowManager;
    private Thread countdownThread;
    /**
     * Seconds left before the bar is removed. Each showLiveMessage call resets it to 5, and the
     * countdown thread decrements it.
     */
    private int countdown;
    /**
     * Created with the looper of the thread that builds the receiver, so removal runs there even
     * when the countdown thread sends the message. Any message, whatever its what value, removes
     * the bar.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            removeMessageView();
        }
    };

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(
                intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(
                intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(
                intent.getAction())) {
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            EventBus.getDefault().post(new BooleanFlagEvent());
            Bundle extras = parseExtras(bundle);
            // 根据不同的消息,展示不同的视图
            if (AppStateUtil.isLogin(context)) {
                // When isLogin reports true, the method returns here, so the bar and the
                // messageTips flag are reached only when it reports false.
                return;
            }
            // These are the keys parseExtras writes, including the pohto spelling. If the pushed
            // JSON had no id field, the strings are null, liveType is 0, and neither branch below
            // matches.
            String type = extras.getString("type");
            String covId = extras.getString("covId");
            String nickName = extras.getString("nickName");
            String photo = extras.getString("pohto");
            int liveType = extras.getInt("liveType");
            if ("a3".equals(type)) {// 直播开播
                showLiveMessage(context, covId, nickName, photo, liveType);
            } else if ("a5".equals(type)) {// 新闻更新
                CacheUtil.put("messageTips", true);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(
                intent.getAction())) {
            // 用户点击了通知
            Bundle extras = parseExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
            // CLEAR_TOP drops any activities above an existing MainActivity, which receives all
            // parsed extras.
            if (AppStateUtil.isLogin(context)) {
                Intent main = new Intent(context, MainActivity.class);
                main.putExtras(extras);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(main);
            } else {
                handleNotificationClick(context, extras);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(
                intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(
                intent.getAction())) {
            intent.getBooleanExtra(
                    JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }

    // 处理推送过来的数据
    private Bundle parseExtras(Bundle bundle) {
        String extra = bundle
                .getString(JPushInterface.EXTRA_EXTRA);
        Bundle extras = new Bundle();
        // With no extra string, or when the JSON fails to parse, the returned Bundle stays empty,
        // so later getString calls give null.
        if (extra != null) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    // 解析id字段,格式为 类型_id
                    if ("id".equals(name)) {
                        // For a value of "a3_42" this gives type "a3" and id "42".
                        String[] array = jsonObject.optString(name)
                                .split("_");
                        extras.putString("type", array[0]);
                        extras.putString("id", array[1]);
                        // optInt and optString give 0 and an empty string for absent keys, so
                        // these four entries are present whenever id is.
                        extras.putInt("liveType",
                                jsonObject.optInt("liveType"));
                        extras.putString("covId", jsonObject.optString("covId"));
                        extras.putString("nickName",
                                jsonObject.optString("nickName"));
                        extras.putString("pohto", jsonObject.optString("pohto"));
                    }
                }
            } catch (JSONException e) {
            }
        }
        return extras;
    }

    /**
     * Removing the view and clearing both references makes the next showLiveMessage inflate and
     * add a fresh bar.
     */
    private void removeMessageView() {
        if (liveMessageView != null && windowManager != null) {
            windowManager.removeView(liveMessageView);
            windowManager = null;
            liveMessageView = null;
        }
    }

    private void handleNotificationClick(Context context, Bundle extras) {
        String type = extras.getString("type");
        String id = extras.getString("id");
        // Nothing is opened unless both type and id were parsed.
        if (type == null || id == null) {
            return;
        }
        Intent groupIntent = new Intent(context, GroupActivity.class);
        groupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle newsArgs = new Bundle();
        // a1 to a4 delegate to AppHelper. Only a5 starts groupIntent, and it passes the empty
        // bundle newsArgs.
        if ("a1".equals(type)) {
            AppHelper.openProductOrStore(context, id, "", "");
        } else if ("a2".equals(type)) {
            AppHelper.openStore(context, id, "");
        } else if ("a3".equals(type)) {// 直播消息
            // This branch opens the room by covId, not by the id parsed from the type_id value.
            int liveType = extras.getInt("liveType");
            AppHelper.openLiveRoom(context, 1, extras.getString("covId"),
                    null, 2, liveType);
        } else if ("a4".equals(type)) {
            AppHelper.openUserHome(context, id);
        } else if ("a5".equals(type)) {// 新闻信息
            // GroupActivity receives NewsHomeFragment's class under the direction key.
            groupIntent.putExtra("direction",
                    NewsHomeFragment.class);
            groupIntent.putExtra("bundle", newsArgs);
            context.startActivity(groupIntent);
        }
    }

    private void showLiveMessage(final Context context, final String covId,
            String nickName, String photo, final int liveType) {
        // While a blocking screen is registered, the whole call is skipped, countdown included.
        if (!canShowMessage()) {
            return;
        }
        // A bar already on screen is reused, and only its text, image and countdown are refreshed
        // below. The click listeners set in this block keep the covId and liveType of the call
        // that created the bar.
        if (liveMessageView == null) {
            liveMessageView = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.dialog_live_message, null);
            windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params =
                    new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            params.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE keeps key input going to the window behind the bar. With bottom
            // gravity and x and y at 0, the bar sits centred on the bottom edge.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ImageView dismissImage =
                    (ImageView) liveMessageView.findViewById(R.id.dismiss_image);
            dismissImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击关闭直播入口
                    handler.sendEmptyMessage(0);
                }
            });
            TextView liveStart =
                    (TextView) liveMessageView.findViewById(R.id.live_start);
            liveStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.openLiveRoom(context, 1, covId,
                            null, 2, liveType);
                    handler.sendEmptyMessage(0);
                }
            });
            if (liveMessageView != null) {
                // Measuring with unspecified width and height gives the view its wrap-content size
                // before it is added.
                int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                liveMessageView.measure(unspecifiedSpec, unspecifiedSpec);
            }
            windowManager.addView(liveMessageView, params);
        }

        // Reset on every call. The countdown thread sends the removal message once this reaches 0.
        countdown = 5;
        StringBuilder sb = new StringBuilder();
        sb.append("你关注的");
        // start and end bracket the nickname for colouring. The prefix is 4 characters, so a
        // 3-character nickname gives start 4 and end 7. A null nickName is appended as the text
        // null.
        int start = sb.length();
        sb.append(nickName);
        int end = sb.length();
        sb.append("开播了");
        final TextView userName =
                (TextView) liveMessageView.findViewById(R.id.user_name);
        userName.setText(TextStyles.colorRange(sb.toString(),
                context.getResources().getColor(R.color.color_ff9600),
                start, end));
        final SimpleDraweeView headerSimple =
                (SimpleDraweeView) liveMessageView.findViewById(R.id.header_simple);
        ImageLoader2.getInstance().displayImage(headerSimple, photo, true);
        startCountdown();
    }

    /**
     * Adds the activity's class only once. The class stays listed, and keeps blocking the bar if
     * it is one canShowMessage checks, until unregisterActivity is called.
     */
    public static void registerActivity(BaseActivity activity) {
        if (!activeClasses.contains(activity.getClass()))
            activeClasses.add(activity.getClass());
    }

    public static void registerFragment(BaseFragment fragment) {
        if (!activeClasses.contains(fragment.getClass()))
            activeClasses.add(fragment.getClass());
    }

    private void startCountdown() {
        // The thread is built only once per receiver instance. Its loop sleeps one second per step
        // and sends the removal message when countdown reaches 0, so starting from 5 the bar goes
        // after about five seconds. An interrupted sleep is printed, and the loop still
        // decrements.
        if (countdownThread == null) {
            countdownThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (countdown > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        countdown--;
                        if (countdown <= 0) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            });
        }
        countdownThread.start();
    }

    /**
     * Entries are per class, so this removes the class even while another instance of it is still
     * open.
     */
    public static void unregisterActivity(BaseActivity activity) {
        if (activeClasses.contains(activity.getClass()))
            activeClasses.remove(activity.getClass());
    }

    public static void unregisterFragment(BaseFragment fragment) {
        if (activeClasses.contains(fragment.getClass()))
            activeClasses.remove(fragment.getClass());
    }

    /**
     * 判断是否能够显示通知
     */
    private boolean canShowMessage() {
        // Returns false as soon as any one of these classes is registered.
        return !activeClasses.contains(AccountLoginActivity.class) &&
                !activeClasses.contains(LoadingActivity.class) &&
                !activeClasses.contains(LoginActivity.class) &&
                !activeClasses.contains(RegisterActivity.class) &&
                !activeClasses.contains(LiveStartFragment.class) &&
                !activeClasses.contains(LiveStreamingFragment.class) &&
                !activeClasses.contains(LiveVideoFragment.class) &&
                !activeClasses.contains(StreamingFragment.class) &&
                !activeClasses.contains(VideoFragment.class) &&
                !activeClasses.contains(PublishVideoActivity.class) &&
                !activeClasses.contains(MediaVideoActivity.class);
    }
}
