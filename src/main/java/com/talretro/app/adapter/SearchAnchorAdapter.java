/*
 * Binds anchor search results to rows that show an avatar, a nickname, an ID line and a fan count.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSearch;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class SearchAnchorAdapter extends BaseQuickAdapter<OpenSearch, BaseViewHolder> {
    public SearchAnchorAdapter(List<OpenSearch> data) {
        super(R.layout.item_search_content_anchor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenSearch item) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.image);
        ImageLoader2.getInstance().load(imageView, item.getPhoto(), true);
        helper.setText(R.id.name, item.getNickName());
        // A null or empty user code gives a blank line instead of a bare "ID:" prefix. A code of
        // 123 shows as ID:123.
        helper.setText(R.id.room_code, TextUtils.isEmpty(item.getUserCode()) ? "" : "ID:" + item.getUserCode());
        helper.setText(R.id.attention_number, String.valueOf(item.getFansCount()));
    }
}
