/*
 * Binds each reservation into an item_service_oreder row with its store name, creation time, logo,
 * and a content line whose form depends on resType: 1 shows the price, 2 shows the head count with
 * hall or private room. The cancel button, status label and bottom bar are hidden on every bind
 * and then shown according to the status code, so a recycled row does not keep an earlier item's
 * state. A tap on the cancel button goes to the ChildClickListener given through setListener, with
 * 0, the item and the row's current adapter position.
 */
package com.talretro.app.fragment.catering.orderService;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenReservation;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class ReservationAdapter extends BaseQuickAdapter<OpenReservation, BaseViewHolder> {
    /**
     * Stays null until setListener is called; a tap on cancel then does nothing.
     */
    private ChildClickListener listener;

    public ReservationAdapter(List<OpenReservation> data) {
        super(R.layout.item_service_oreder, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenReservation item) {
        //餐厅名称
        helper.setText(R.id.title, item.getStoreName());
        //创建时间
        helper.setText(R.id.times, item.getCreateTime());
        TextView cancel = (TextView) helper.getView(R.id.cancel);
        TextView canceled = (TextView) helper.getView(R.id.canceled);
        LinearLayout bottom = (LinearLayout) helper.getView(R.id.layout);
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.simple);
        // Views are recycled, so each bind starts from this hidden state. The bottom bar is made
        // INVISIBLE and not GONE, so it keeps its space in the row.
        cancel.setVisibility(View.GONE);
        canceled.setVisibility(View.GONE);
        bottom.setVisibility(View.INVISIBLE);
        TextView content = (TextView) helper.getView(R.id.content);
        if (item.getResType() == 1) {
            //点餐，显示价格
            content.setText("￥" + item.getPrice());
            content.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else if (item.getResType() == 2) {
            //预订，显示人数
            content.setTextColor(mContext.getResources().getColor(R.color.text_sub));
            if (item.getPrivateRoom() == 0) {
                helper.setText(R.id.content, TextStyles.colorSegments(mContext.getResources().getColor(R.color.colorPrimary), "人数：", item.getPeopleNo() + "/大厅"));
            } else if (item.getPrivateRoom() == 1) {
                helper.setText(R.id.content, TextStyles.colorSegments(mContext.getResources().getColor(R.color.colorPrimary), "人数：", item.getPeopleNo() + "/包间"));
            }
        }
        ImageLoader2.getInstance().load(image, item.getLogoUrl());
        //预约状态
        switch (item.getStatus()) {
            case 1:
                bottom.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                canceled.setVisibility(View.VISIBLE);
                canceled.setText("已完成");
                break;
            case 3:
                canceled.setVisibility(View.VISIBLE);
                canceled.setText("已取消");
                break;
        }
        // A new click listener is set on every bind so that it captures this row's item.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it follows any
                // move of the row since it was bound.
                if (listener != null)
                    listener.onChildClick(0, item, helper.getAdapterPosition());
            }
        });
    }

    /**
     * The click handler reads this field at tap time, so a listener set after binding still
     * receives taps.
     */
    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }
}
