/*
 * End-of-live summary screen. It hides the title bar, loads the cover named in the arguments, and
 * fills duration, visitor count and income from the OffLiveResp passed in. The head image url
 * decides between a streamer layout and a viewer layout. With no summary object, the two
 * description blocks are hidden and only the cover and buttons remain.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.live.OffLiveResp;
import com.pelrono.ui.ImageLoader2;

public class LiveEndFragment extends BaseFragment {

    @BindView(R.id.liveCover)
    SimpleDraweeView liveCover;
    @BindView(R.id.backToMain)
    TextView backToMain;
    @BindView(R.id.liveAgain)
    TextView liveAgain;
    @BindView(R.id.liveTime)
    TextView liveTime;
    @BindView(R.id.vistorNum)
    TextView vistorNum;
    @BindView(R.id.flowerIcon)
    TextView flowerIcon;
    @BindView(R.id.timeDesc)
    TextView timeDesc;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.centerdesc)
    LinearLayout centerdesc;
    @BindView(R.id.topdesc)
    LinearLayout topdesc;
    @BindView(R.id.incomeLayout)
    LinearLayout incomeLayout;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.incomeName)
    TextView incomeName;

    /**
     * Read from the arguments in onInitValue: endinfo as a Parcelable, coverUrl and from as
     * strings. All three stay null when no arguments are given.
     */
    OffLiveResp endInfo;
    String coverUrl;
    String from;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_liveend;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        baseActivity.hideTitleBar();

        Bundle data = getArguments();

        if(data != null){
            endInfo = data.getParcelable("endinfo");
            coverUrl = data.getString("coverUrl");
            from = data.getString("from");
        }

        ImageLoader2.getInstance().load(liveCover, coverUrl, false, R.drawable.zhanweitu_full);

        if(endInfo != null){
            // The value is split as a count of seconds. For example, 3725 gives hour 1, min 2 and
            // second 5, so the text is 1小时2分5秒. 125 shows 2分5秒, because units above the first
            // non-zero one are left out. 3600 shows 1小时0分0秒, because a larger non-zero unit forces
            // the smaller ones.
            int time = endInfo.getLiveMinutes();
            int hour = time / 3600;
            int min = time % 3600 / 60;
            int second = time % 60;
            StringBuffer sb = new StringBuffer();

            if(hour > 0){
                sb.append(hour + "小时");
            }
            if(hour > 0 || min > 0){
                sb.append(min + "分");
            }
            if(hour > 0 || min > 0 || second > 0){
                sb.append(second + "秒");
            }

            liveTime.setText(sb.toString());

            String inputVister = endInfo.getVisitCount();
            // A missing or empty visitor count shows as 0.
            vistorNum.setText(TextUtils.isEmpty(inputVister) ? "0" : inputVister);

            String sco = "" + (int)endInfo.getScoreIncome();
            flowerIcon.setText(TextUtils.isEmpty(sco)?"0":sco);

            // A non-empty head image url selects the streamer layout. The time is labelled 直播时长,
            // and the tips line appears when time/60 is below 2, that is when the value is under
            // 120. Otherwise the viewer layout applies: the time is labelled 观看时长, and both the
            // tips line and the income block are hidden.
            if(!TextUtils.isEmpty(endInfo.getHeadImageUrl())){
                timeDesc.setText("直播时长");
                if(time / 60 < 2){
                    tips.setVisibility(View.VISIBLE);
                }else{
                    tips.setVisibility(View.GONE);
                }

            }else{
                timeDesc.setText("观看时长");
                tips.setVisibility(View.GONE);
                incomeLayout.setVisibility(View.GONE);
            }
            // When the screen is opened with from equal to "activity", the income label reads 人气值
            // instead.
            if ("activity".equals(from)) {
                incomeName.setText("人气值");
            }
        }else{
            centerdesc.setVisibility(View.GONE);
            topdesc.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.close, R.id.backToMain, R.id.liveAgain})
    public void onClick(View v) {
        // Close, backToMain and liveAgain are not told apart: each tap finishes the hosting
        // activity.
        v.getId();
        baseActivity.finish();
    }
}
