/*
 * Lists unread message groups. Each row shows the time, the kind name and a bubble icon that
 * carries the unread total, with the icon chosen by the group's kind code.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.widget.TextViewBubble;
import com.work.api.open.model.client.OpenUnreadMessage;
import com.work.util.DensityUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<OpenUnreadMessage, BaseViewHolder> {

    public MessageAdapter(List<OpenUnreadMessage> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenUnreadMessage item) {
        helper.setText(R.id.item_message_time, item.getCreateTime());
        helper.setText(R.id.item_message_name, item.getKindName());

        TextViewBubble bubble = (TextViewBubble) helper.getView(R.id.item_message_header);
        // Offsets the badge by -6dp and 1dp, with both values converted to pixels using the
        // context's display density.
        bubble.setBubbleOffset(-DensityUtil.dpToPx(mContext, 6), DensityUtil.dpToPx(mContext, 1));
        bubble.setNumber(item.getTotalCount());
        // 按消息类型设置图标
        switch (item.getKindCode()) {
            case 101:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaoxi05);
                break;
            case 102:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaoxi01);
                break;
            case 201:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaox03);
                break;
            case 401:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaox04);
                break;
            case 501:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaox02);
                break;
            case 1001:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaox06);
                break;
            case 2100:
                bubble.setDrawableId(R.mipmap.wode_icon_xiaoxi_official);
                break;

        }
    }
}
