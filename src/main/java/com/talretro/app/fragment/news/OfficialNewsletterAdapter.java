/*
 * Binds each OpenMessage to a row of the item_official_the_new_sletter layout: time, title and
 * content go into text views, and the picture at the message's pic URL is shown in an image view.
 * The image is resized on every bind so its height is half the screen width.
 */
package com.talretro.app.fragment.news;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.widget.live.gift.PercentLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMessage;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class OfficialNewsletterAdapter extends BaseQuickAdapter<OpenMessage, BaseViewHolder> {
    public OfficialNewsletterAdapter(List<OpenMessage> data) {
        super(R.layout.item_official_the_new_sletter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenMessage item) {
        helper.setText(R.id.time, item.getCreateTime());
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.drawable);
        // The view's existing params are reused where present, keeping their width and changing
        // only the height; if the view has none, new PercentLinearLayout params are made that
        // match the parent's width. On a screen 1080 px wide the height becomes (int)(0.5 × 1080)
        // = 540 px.
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.5 * ScreenUtil.getScreenWidth(mContext)));
        } else layoutParams.height = (int) (0.5 * ScreenUtil.getScreenWidth(mContext));
        // Setting the params back on the view is what applies the new height, including when the
        // existing object was only changed in place.
        simpleDraweeView.setLayoutParams(layoutParams);
        ImageLoader2.getInstance().load(simpleDraweeView, item.getPicUrl());
    }
}
