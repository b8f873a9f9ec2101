/*
 * Renders one favorited shop row: a rounded logo, the name, and a follower count formatted by
 * CountFormatter. The delete button forwards the item and its current adapter position to the
 * fragment's deleteFavorite, and the content area opens the shop through openShop.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.center.FavoriteShopFragment;
import com.talretro.app.util.CountFormatter;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenCollect;
import com.pelrono.image.ImageLoader;

public class FavoriteShopHolder extends BaseHolder<FavoriteShopFragment,OpenCollect> {

    @BindView(R.id.item_favorites_shop_img)
    SimpleDraweeView itemFavoritesShopImg;
    @BindView(R.id.item_favorites_shop_name)
    TextView itemFavoritesShopName;
    @BindView(R.id.tv_focus_number)
    TextView tvFocusNumber;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.item_shop_del)
    StateButton sbShopDel;
    @BindView(R.id.ll_shop_content)
    LinearLayout llShopContent;

    public FavoriteShopHolder(ViewGroup parent, FavoriteShopFragment favoriteShopFragment) {
        super(parent, R.layout.item_favorite_shop, favoriteShopFragment);
    }

    @Override
    public void bind(final OpenCollect openCollect) {
        ImageLoader.getInstance().displayRound(itemFavoritesShopImg, openCollect.getImageUrl(), true);
        itemFavoritesShopName.setText(openCollect.getTitle());
        // The formatted count is followed by the fixed suffix "人关注".
        tvFocusNumber.setText(CountFormatter.format(openCollect.getCount()) + "人关注");
        sbShopDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the fragment gets the row's
                // position after any earlier removals.
                fragment.deleteFavorite(openCollect, getAdapterPosition());
            }
        });

        llShopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole OpenCollect is handed over, so the fragment decides which of its
                // fields identify the shop.
                fragment.openShop(openCollect);
            }
        });
    }
}
