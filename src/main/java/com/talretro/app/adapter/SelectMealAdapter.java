/*
 * Lets the user pick meal items with plus and minus buttons. Each tap changes the product's buy
 * count in place, redraws the list, and then tells the listener so it can react to the new counts.
 * The adapter starts without data and receives products later.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenProduct;

public class SelectMealAdapter extends BaseQuickAdapter<OpenProduct,BaseViewHolder> {
    public SelectMealAdapter() {
        super(R.layout.item_select_meal,null);
    }
    /**
     * The listener is read at click time, so it may be set after rows are bound; when it is null,
     * counts still change but nothing is notified.
     */
    private OnCountChangeListener listener;
    @Override
    protected void convert(BaseViewHolder holder, final OpenProduct product) {
        holder.setText(R.id.productName,product.getProductName());
        holder.setText(R.id.price,"￥"+product.getUnitPrice());
        ImageView decreaseImg= (ImageView) holder.getView(R.id.decrease);
        decreaseImg
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count=product.getBuyCount()-1;
                        // The count is clamped at zero: a tap at 0 gives −1, which is stored as 0.
                        if (count<0) count=0;
                        product.setBuyCount(count);
                        notifyDataSetChanged();
                      if (listener!=null)  listener.onCountChanged();
                    }
                });
        TextView num=holder.getView(R.id.buyNum);
        ImageView plus= (ImageView) holder.getView(R.id.plus);
        // With a count of zero, the minus button and number are made INVISIBLE rather than GONE,
        // so the row keeps its layout space.
        if (product.getBuyCount()>0){
            decreaseImg.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
        }else {
            decreaseImg.setVisibility(View.INVISIBLE);
            num.setVisibility(View.INVISIBLE);
        }
        // The empty-string prefix keeps setText from reading the count as a resource id.
        num.setText(""+product.getBuyCount());
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count=product.getBuyCount()+1;
                product.setBuyCount(count);
                notifyDataSetChanged();
                if (listener!=null) listener.onCountChanged();
            }
        });


    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

   public interface  OnCountChangeListener{
        void  onCountChanged();
   }

}
