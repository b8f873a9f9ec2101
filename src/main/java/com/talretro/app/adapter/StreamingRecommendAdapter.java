/*
 * Shows products a streamer can recommend. Tapping a row's button posts the product on the default
 * event bus and starts a five-second countdown on that button, driven by a handler that reposts
 * itself once a second. Binding cancels any countdown tied to the recycled button and resets the
 * button to its idle state.
 */
package com.talretro.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class StreamingRecommendAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {
    /**
     * Created without a looper argument, so it runs on the thread that built the adapter. Each
     * message holds the seconds left in what and the button in obj. For example, 5 shows "5", then
     * 4, 3, 2 and 1 follow a second apart, and at 0 the button reads "推送" and is enabled again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int num = msg.what;
            TextView textView = (TextView) msg.obj;
            if (num <= 0) {
                textView.setText("推送");
                textView.setEnabled(true);
                return;
            }
            textView.setText(num + "");
            Message message = new Message();
            message.what = num - 1;
            message.obj = msg.obj;
            handler.sendMessageDelayed(message, 1000);

        }
    };

    public StreamingRecommendAdapter(List<OpenProduct> data) {
        super(R.layout.item_streaming_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OpenProduct products) {
        SimpleDraweeView goodsImg = holder.getView(R.id.goods_img);
        ImageLoader2.getInstance().load(goodsImg, products.getProductImageUrl());
        holder.setText(R.id.goods_name, products.getProductName());
        TextView price = holder.getView(R.id.goods_price);
        price.setText(TextStyles.priceSpan(products.getCashPrice(), price));
        final TextView recommendBtn = holder.getView(R.id.recommend);
        // Removes pending messages whose obj is this button, so a countdown started for an earlier
        // row stops writing to the view now reused here.
        handler.removeCallbacksAndMessages(recommendBtn);
        recommendBtn.setText("推荐");
        recommendBtn.setEnabled(true);
        recommendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendBtn.setEnabled(false);
                EventBus.getDefault().post(products);
                Message message = new Message();
                message.obj = recommendBtn;
                message.what = 5;
                handler.sendMessage(message);
            }
        });

    }
}
