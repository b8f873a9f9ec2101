/*
 * Shows business activities as image banners, with an optional title and time block below each.
 * Tapping a row opens GroupActivity, with the target fragment class passed as "direction" and its
 * arguments as "bundle". The fragment is chosen by the activity type. Activity type 6 opens a web
 * page and every other type opens the activity's goods list.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenActivity;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class BusinessActivityAdapter extends BaseQuickAdapter<OpenActivity, BaseViewHolder> {
    /**
     * This flag is read only in convert, so changing it affects rows as they are bound next, not
     * rows already on screen.
     */
    private boolean hideDesc; //隐藏活动介绍

    public BusinessActivityAdapter(List<OpenActivity> data) {
        super(R.layout.item_bussiness_activity_list, data);
        // The click listener is set once in the constructor and reads the activity from the
        // adapter's data at the clicked position when the click happens.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                OpenActivity openActivity = (OpenActivity) baseQuickAdapter.getData().get(position);
                int acType = openActivity.getAcType();
                Intent intent = new Intent(mContext, GroupActivity.class);
                Bundle bundle = new Bundle();
                // For web activities, activityDesc holds the page address and is passed as "url"
                // to WebViewFragment. Other types send the whole activity as a Parcelable to
                // ActivityGoodsFragment.
                if (acType == 6) {//网页活动
                    bundle.putString("title", openActivity.getTitle());
                    bundle.putString("url", openActivity.getActivityDesc());
                    intent.putExtra("direction", WebViewFragment.class);
                    intent.putExtra("bundle", bundle);
                } else {
                    bundle.putParcelable("activity", openActivity);
                    intent.putExtra("direction", ActivityGoodsFragment.class);
                    intent.putExtra("bundle", bundle);
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenActivity item) {
        SimpleDraweeView img = helper.getView(R.id.activityImg);
        // The image height keeps a 750:350 ratio to the screen width. On a 1080-pixel screen, 1080
        // * 350 / 750 = 504. The multiplication comes first so the integer division does not
        // truncate 350 / 750 to 0.
        img.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) * 350 / 750;
        ImageLoader2.getInstance().load(img, item.getPicurl());
        LinearLayout postMsg = helper.getView(R.id.activityDesc);
        if (!hideDesc) {
            postMsg.setVisibility(View.VISIBLE);
            //以下对活动时间，名称赋值
            TextView activityName = helper.getView(R.id.activityName);
            TextView activityTime = helper.getView(R.id.activityTime);
            activityName.setText(item.getTitle());
            // This is plain string joining, so a missing begin or end time shows up as "null".
            activityTime.setText(item.getBeginTime() + " - " + item.getEndTime());
        } else {
            postMsg.setVisibility(View.GONE);
        }
    }

    public void setHideDesc(boolean hideDesc) {
        this.hideDesc = hideDesc;
    }
}
