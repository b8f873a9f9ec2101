/*
 * Renders several favorites and follow lists in one multi-type adapter: the constructor maps each
 * item type to a layout, and convert binds each type. Delete, open and cancel clicks are not
 * handled here; they cast the shared fragment to the concrete fragment class that owns that list
 * and call into it. Follow and unfollow taps on type-5 rows send requests through LiveApi with
 * this adapter as the listener, and every response is passed on to the same fragment's onResult.
 * The row's model and view are updated as soon as the tap happens, before any response arrives.
 */
package com.talretro.app.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.video.ProductGridAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveUserFollowFragment;
import com.talretro.app.fragment.center.FavoriteGoodsFragment;
import com.talretro.app.fragment.center.FavoriteMallFragment;
import com.talretro.app.fragment.center.FavoriteShopFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.DrawableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.umeng.socialize.utils.DeviceConfig;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.MultipleModel;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.api.open.model.client.OpenCollect;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.CancelFollowReq;
import com.work.api.open.model.live.FollowReq;
import com.work.util.PriceUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class FavoriteAdapter extends ProductGridAdapter implements ResponseListener {

    /**
     * Hosting fragment. It supplies the user, token and activity, and it receives click and
     * response callbacks. Its concrete class must match the item types it shows, because the click
     * handlers cast it.
     */
    private BaseFragment fragment;

    /**
     * Types 3 and 6 share item_favorite_shop, so store and mall rows look the same but are bound
     * from different models. Type 4 is the empty-state row.
     */
    public FavoriteAdapter(List<MultipleModel> data, BaseFragment fragment) {
        super(data);
        addItemType(0, R.layout.item_favorite_goods);
        addItemType(3, R.layout.item_favorite_shop);
        addItemType(4, R.layout.empty_collect_100);
        addItemType(5, R.layout.adapter_live_fans);
        addItemType(6, R.layout.item_favorite_shop);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultipleModel multipleModel) {
        // The parent binding runs first. This switch then adds the binding for the types listed
        // below, and any other type is left to the parent alone.
        super.convert(holder, multipleModel);
        switch (multipleModel.getItemType()) {
            case 0:
                SimpleDraweeView draweeView = holder.getView(R.id.item_favorites_goods_img);
                final OpenProduct product = (OpenProduct) multipleModel;
                ImageLoader2.getInstance().loadImage(draweeView, product.getImageUrl(), 3);
                TextView priceView = holder.getView(R.id.item_favorites_goods_price);
                // getPrice is a string, so it is parsed to a double before formatting. A price
                // that is not a number makes Double.parseDouble throw.
                priceView.setText(PriceUtil.formatPrice(Double.parseDouble(product.getPrice()), priceView));
                holder.setText(R.id.item_favorites_goods_name, product.getProductName());
                // The position is read when the click happens, not when the row is bound, so it
                // reflects the current layout after earlier rows were removed.
                holder.getView(R.id.item_goods_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FavoriteGoodsFragment) fragment).cancelCollect(product, holder.getLayoutPosition());
                    }
                });

                holder.getView(R.id.ll_goods_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.openProductOrStore(mContext, product.getProductId(), product.getStoreId(), product.getIndustrys());
                    }
                });
                break;
            case 3:
                SimpleDraweeView draweeView2 = holder.getView(R.id.image);
                final OpenCollect openCollect = (OpenCollect) multipleModel;
                ImageLoader2.getInstance().loadImage(draweeView2, openCollect.getImageUrl());
                holder.setText(R.id.item_favorites_shop_name, openCollect.getTitle());
                // The follower count gets a fixed suffix; a count of 12 becomes "12人关注".
                holder.setText(R.id.number, openCollect.getCount() + "人关注");
                holder.getView(R.id.item_shop_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FavoriteShopFragment) fragment).cancelCollectStore(openCollect, holder.getLayoutPosition());
                    }
                });

                holder.getView(R.id.ll_shop_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FavoriteShopFragment) fragment).openStore(openCollect.getRefId());
                    }
                });
                break;
            case 4:
                // The empty-state text depends on the fragment class. For any other fragment
                // class, including the goods list, the tips text is not set here.
                if (fragment instanceof FavoriteShopFragment) {
                    holder.setText(R.id.tips, "您还没有收藏店铺哦～");
                } else if (fragment instanceof LiveUserFollowFragment) {
                    holder.setText(R.id.tips, "您还没有关注的主播哦～");
                } else if (fragment instanceof FavoriteMallFragment) {
                    holder.setText(R.id.tips, "您还没有收藏的商城～");
                }

                break;
            case 5:
                SimpleDraweeView draweeView3 = holder.getView(R.id.icon);
                final OpenFans openFans = (OpenFans) multipleModel;

                ImageLoader2.getInstance().loadImage(draweeView3, openFans.getHeadImageUrl(), true);
                holder.setText(R.id.name, openFans.getNickName());

                // A status of 1 shows the followed icon and label. Any other value shows the
                // not-followed pair.
                int followStatus = openFans.getFocusStatus();
                final DrawableTextView follow = holder.getView(R.id.follow);
                follow.setTopImage(followStatus == 1 ? R.mipmap.icon_guanzhu_s : R.mipmap.personal_list_icon_yiguanzhu);
                holder.setText(R.id.follow, followStatus == 1 ? "已关注" : "未关注");
                // The follow button is hidden on the signed-in user's own row, matched by userId.
                // It is set back to visible on every other row because views are recycled.
                follow.setVisibility(openFans.getUserId().equals(fragment.getUser().getUserId()) ?
                        View.GONE : View.VISIBLE);
                follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Status 2 sends a follow and flips the row to 1. Every other status, 1
                        // included, sends a cancel and flips the row to 2.
                        if (openFans.getFocusStatus() == 2) {
                            FollowReq followReq = new FollowReq();
                            followReq.setToken(fragment.getToken3());
                            followReq.setUserId(openFans.getUserId());
                            // The current layout position goes along with the request. The
                            // response arrives in onResult, while the label and icon below change
                            // right away without waiting for it.
                            LiveApi.getInstance().sendFollow(followReq, FavoriteAdapter.this,
                                    holder.getLayoutPosition());
                            // The model is changed as well as the view, so a later rebind of this
                            // row shows the new state.
                            openFans.setFocusStatus(1);
                            follow.setText("已关注");

                            follow.setTopImage(R.mipmap.icon_guanzhu_s);

                        } else {

                            CancelFollowReq cancelFollowReq = new CancelFollowReq();
                            cancelFollowReq.setToken(fragment.getToken3());
                            cancelFollowReq.setUserId(openFans.getUserId());
                            LiveApi.getInstance().sendCancelFollow(cancelFollowReq, FavoriteAdapter.this,
                                    holder.getLayoutPosition());
                            openFans.setFocusStatus(2);
                            follow.setText("未关注");
                            follow.setTopImage(R.mipmap.personal_list_icon_yiguanzhu);
                        }
                    }
                });

                final TextView remark = holder.getView(R.id.remark);
                ImageView live = holder.getView(R.id.play);

                // A live status of 1 shows the play icon and a red "live now" label. Otherwise the
                // remark shows the user's signature in gray.
                if (openFans.getLiveStatus() == 1) {
                    live.setVisibility(View.VISIBLE);
                    remark.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.red_error));
                    remark.setText("正在直播");
                } else {
                    live.setVisibility(View.GONE);
                    remark.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.color_999999));
                    remark.setText(openFans.getSignautre());
                }

                // The remark is hidden whenever the text set above is empty, for example when the
                // user is not live and has no signature.
                remark.setVisibility(!TextUtils.isEmpty(remark.getText().toString()) ? View.VISIBLE : View.GONE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.openUserHome(DeviceConfig.context, openFans.getUserId());
                    }
                });
                break;

            case 6:
                SimpleDraweeView draweeView4 = holder.getView(R.id.image);
                // Type 6 reuses the shop layout, filled from a business district map: the map name
                // goes in the title and its collect count in the number field.
                final OpenBusinessDistrictMap openBusinessDistrictMap = (OpenBusinessDistrictMap) multipleModel;
                ImageLoader2.getInstance().loadImage(draweeView4, openBusinessDistrictMap.getImgUrl());
                holder.setText(R.id.item_favorites_shop_name, openBusinessDistrictMap.getMapName());
                holder.setText(R.id.number, openBusinessDistrictMap.getCollectNum() + "人关注");
                holder.getView(R.id.item_shop_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FavoriteMallFragment) fragment).cancelFollow(openBusinessDistrictMap, holder.getLayoutPosition());
                    }
                });

                holder.getView(R.id.ll_shop_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((FavoriteMallFragment) fragment).openMall(openBusinessDistrictMap);
                    }
                });
                break;
        }
    }

    /**
     * A row spans the full grid width only for item types 101 and 5. A position of -1 or a null
     * item returns false.
     */
    @Override
    public boolean isFullSpanItem(int position, RecyclerView recyclerView) {

        if (position != -1) {
            MultipleModel multipleModel = getItem(position);
            return multipleModel != null && (multipleModel.getItemType() == 101 || multipleModel.getItemType() == 5);
        } else {
            return false;
        }
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        // The adapter does not inspect follow or cancel responses; it hands them straight to the
        // fragment.
        fragment.onResult(requestWork, responseWork);
    }
}
