/*
 * Builds each cell of a live-stream grid: a square cover half the screen wide, the host's
 * nickname, area, title, watch count, and a horizontal strip of tags parsed from a comma-separated
 * label string. Tapping the cover opens the live room with the stream's type, conversation id,
 * cover, status and anchor category.
 */
package com.talretro.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.home.TagAdapter;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class LiveGridAdapter extends BaseQuickAdapter<OpenLive, BaseViewHolder> {
    public LiveGridAdapter(List<OpenLive> data) {
        super(R.layout.item_live_grid, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OpenLive item) {
        SimpleDraweeView liveBg = holder.getView(R.id.recommend_live_bg);
        TextView name = holder.getView(R.id.recommend_live_name);
        RecyclerView tagList = (RecyclerView) holder.getView(R.id.tag_recycler);
        TextView distance = (TextView) holder.getView(R.id.distance);
        TextView number = (TextView) holder.getView(R.id.number_people);
        TextView liveState = (TextView) holder.getView(R.id.live_state);
        TextView titleTv = holder.getView(R.id.textView2);
        RelativeLayout container = holder.getView(R.id.container);
        container.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // Width and height both take half the screen width, so covers stay square; on a
        // 1080-pixel-wide screen the cover is 540 by 540 pixels.
        liveBg.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext) / 2;

        liveBg.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) / 2;
        ImageLoader2.getInstance().load(liveBg, item.getCoverUrl(), false, R.drawable.zhanweitu_half);
        name.setText(item.getNickName());
        List<String> labels = new ArrayList<String>();
        if (!TextUtils.isEmpty(item.getLabel())) {
            // "a,b,c" yields three tags. String.split drops trailing empty pieces, so "a,b," still
            // yields two. An empty or null label leaves the list empty.
            String[] label = item.getLabel().split(",");

            for (int i = 0; i < label.length; i++) {
                labels.add(label[i]);
            }
        }
        if (TextUtils.isEmpty(item.getAreaFullName())) {
            // An empty area name falls back to the fixed text "火星".
            liveState.setText("火星");
        } else {
            liveState.setText(item.getAreaFullName());
        }


        // A fresh tag adapter and layout manager are set on every bind, so a recycled cell's inner
        // list shows only this stream's tags.
        TagAdapter titlAdapter = new TagAdapter(labels);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagList.setLayoutManager(layoutManager);
        tagList.setAdapter(titlAdapter);
        // Prefixing an empty string turns the count into text; a bare int passed to setText would
        // be read as a string resource id.
        number.setText("" + item.getAllWatchCount());
        titleTv.setText(item.getTitle());

        liveBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openLiveRoom(mContext, item.getType(), item.getConversationId(), item.getCoverUrl(), item.getStatus(), item.getAnchorCateType());
            }
        });
    }
}
