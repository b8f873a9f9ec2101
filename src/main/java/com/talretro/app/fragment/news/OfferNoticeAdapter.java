/*
 * Binds each OpenMessage to a row of the item_offer_notice layout, putting its creation time,
 * title and content into three text views and handing the image view to the shared ImageLoader2
 * instance.
 */
package com.talretro.app.fragment.news;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMessage;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class OfferNoticeAdapter extends BaseQuickAdapter<OpenMessage, BaseViewHolder> {
    public OfferNoticeAdapter(List<OpenMessage> data) {
        // The layout id and backing list go to BaseQuickAdapter, which inflates that layout for
        // each row and calls convert with the message at that position.
        super(R.layout.item_offer_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenMessage item) {
        // Views are fetched through the holder by id on every bind and cast, so the layout must
        // give these ids these view types.
        TextView time = (TextView) helper.getView(R.id.time);
        TextView title = (TextView) helper.getView(R.id.title);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.image);
        TextView content = (TextView) helper.getView(R.id.content);
        time.setText(item.getCreateTime());
        title.setText(item.getTitle());
        content.setText(item.getContent());
        // The message carries no image address, so an empty one is loaded.
        ImageLoader2.getInstance().load(simpleDraweeView, "");
    }
}
