/*
 * Renders one favorited goods row: image, title, and a price parsed from the remark string, either
 * as a "low~high" range or as one number. The delete button and the content area forward to the
 * fragment's deleteFavorite and openGoods.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.center.FavoriteGoodsFragment;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenCollect;
import com.work.util.PriceFormatter;
import com.pelrono.image.ImageLoader;

public class FavoriteGoodsHolder extends BaseHolder<FavoriteGoodsFragment, OpenCollect> {

    @BindView(R.id.item_favorites_goods_img)
    SimpleDraweeView itemFavoritesGoodsImg;
    @BindView(R.id.item_favorites_goods_name)
    TextView itemFavoritesGoodsName;
    @BindView(R.id.item_favorites_goods_price)
    TextView itemFavoritesGoodsPrice;
    @BindView(R.id.item_goods_del)
    StateButton sbGoodsDel;
    @BindView(R.id.ll_goods_content)
    LinearLayout llGoodsContent;

    public FavoriteGoodsHolder(ViewGroup parent, FavoriteGoodsFragment favoriteGoodsFragment) {
        super(parent, R.layout.item_favorite_goods, favoriteGoodsFragment);
    }

    @Override
    public void bind(final OpenCollect openCollect) {
        ImageLoader.getInstance().display(itemFavoritesGoodsImg, openCollect.getImageUrl());
        itemFavoritesGoodsName.setText(openCollect.getTitle());

        // "12.5~30" is split into 12.5 and 30 and formatted as a range, while "8" is formatted as
        // a single price. A remark that is not numeric makes parseDouble throw
        // NumberFormatException.
        if (openCollect.getRemark().contains("~")) {
            String[] strs = openCollect.getRemark().split("~");
            double remark1 = Double.parseDouble(strs[0]);
            double remark2 = Double.parseDouble(strs[1]);
            itemFavoritesGoodsPrice.setText(PriceFormatter.formatRange(remark1, remark2, itemFavoritesGoodsPrice));
        } else {
            double remark = Double.parseDouble(openCollect.getRemark());
            itemFavoritesGoodsPrice.setText(PriceFormatter.format(remark, itemFavoritesGoodsPrice));

        }
        sbGoodsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is read at click time, so deleting earlier rows does not
                // send a stale index.
                fragment.deleteFavorite(openCollect, getAdapterPosition());
            }
        });

        llGoodsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.openGoods(openCollect);
            }
        });
    }
}
