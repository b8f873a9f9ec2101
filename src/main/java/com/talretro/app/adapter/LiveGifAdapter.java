/*
 * Supplies gift cells for an AdapterView from a list it holds by reference, using the row index as
 * the id. getView inflates a row only when none is offered for reuse and keeps the row's holder in
 * its tag. It then fills in the price, the name and a 41 dp square image, and marks both text
 * views selected exactly when the gift's isCheck flag is true.
 */
package com.talretro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.model.Gift;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.util.DensityUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class LiveGifAdapter extends BaseAdapter {
    /**
     * Held, not copied, so edits to the caller's list show up after notifyDataSetChanged.
     */
    private List<Gift> gifts;
    private Context context;
    public LiveGifAdapter(Context context, List<Gift> gifts) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            // With a null parent the layout root's own layout parameters are dropped, and the list
            // view supplies its own.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_live_gif,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.itemLiveGifMoney.setText(gifts.get(position).getGiftPrice()+"花币");
        //动态设置大小
        ViewGroup.LayoutParams layoutParams = holder.itemLiveGifImage.getLayoutParams();
        // The size is written into the image's existing params on every bind, converted from dp to
        // pixels for this context.
        layoutParams.width= DensityUtil.dpToPx(context,41);
        layoutParams.height=DensityUtil.dpToPx(context,41);

        ImageLoader2.getInstance().load(holder.itemLiveGifImage, gifts.get(position).getGiftPic(),false,-1);
        holder.itemLiveGifName.setText(gifts.get(position).getGiftName());

        // Both branches are needed because a reused row may still carry the selected state of the
        // gift it showed before.
        if(gifts.get(position).isCheck){
            holder.itemLiveGifName.setSelected(true);
            holder.itemLiveGifMoney.setSelected(true);
        }else {
            holder.itemLiveGifName.setSelected(false);
            holder.itemLiveGifMoney.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.item_live_gif_image)
        SimpleDraweeView itemLiveGifImage;
        @BindView(R.id.item_live_gif_name)
        TextView itemLiveGifName;
        @BindView(R.id.item_live_gif_money)
        TextView itemLiveGifMoney;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
