/*
 * Lists gifts for a ListView or GridView-style widget. Each cell shows the gift picture at 41 dp
 * square, its name and price, a "x N" quantity and a border when the gift is checked. Views are
 * reused through convertView, with the ViewHolder stored as the view's tag.
 */
package com.talretro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.model.Gift;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.util.DensityUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class VoteGifAdapter extends BaseAdapter {

    private List<Gift> gifts;
    private Context context;


    public VoteGifAdapter(Context context,List<Gift> gifts) {
        this.gifts = gifts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when there is none to reuse. Otherwise the holder saved in
        // the tag is reused, which skips the view lookups.
        if (convertView == null){
            // The view is inflated with a null parent, so layout params from the item's root are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote_gif,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Gift gift = gifts.get(position);
        holder.itemLiveGifMoney.setText(gifts.get(position).getGiftPrice() + "");
        ViewGroup.LayoutParams params = holder.itemLiveGifImage.getLayoutParams();
        // The picture is fixed at 41 dp on both sides, converted to pixels for the device's
        // density.
        params.width = DensityUtil.dip2px(context, 41);
        params.height = DensityUtil.dip2px(context, 41);
        ImageLoader2.getInstance().load(holder.itemLiveGifImage,gifts.get(position).getGiftPic(),false, -1);
        holder.itemLiveGifName.setText(gifts.get(position).getGiftName());
        // The quantity is shown as "x " followed by the gift count, for example "x 3".
        holder.topDesc.setText("x " + gift.getGiftNum());
        // Each branch sets the background explicitly, so a reused view never keeps the border from
        // a previously checked gift.
        if (gifts.get(position).isCheck){
            holder.giftItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_border_primary));
        } else {
            holder.giftItem.setBackgroundDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_live_gif_image)
        SimpleDraweeView itemLiveGifImage;
        @BindView(R.id.item_live_gif_name)
        TextView itemLiveGifName;
        @BindView(R.id.item_live_gif_money)
        TextView itemLiveGifMoney;
        @BindView(R.id.giftItem)
        RelativeLayout giftItem;
        @BindView(R.id.topDesc)
        TextView topDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
