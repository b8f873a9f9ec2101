/*
 * Binds a mixed home feed into one RecyclerView: section titles, live rooms as list rows and grid
 * cells, an advert banner footer, business-district maps, stores and products. The constructor
 * maps type codes 0 to 6 to layouts and reads the screen width once. convert then casts each item
 * to the model class for its code and fills the views, sizing every grid image as a square half
 * the screen wide. A click on a title's "more" text goes to the SelectCallback given to
 * setClickListener, while other clicks open pages through AppHelper or the host fragment's
 * openPage. shouldHideDivider tells the divider decoration to skip the first row and every title
 * row.
 */
package com.talretro.app.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.business.ShoppingCenterFragment;
import com.talretro.app.fragment.home.FootInfo;
import com.talretro.app.fragment.home.SelectCallback;
import com.talretro.app.fragment.home.TagAdapter;
import com.talretro.app.fragment.home.TitleInfo;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;
import com.work.api.open.model.client.MultipleModel;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing VisibilityProvider lets a FlexibleDividerDecoration ask, position by position,
 * whether to draw its divider, through shouldHideDivider.
 */
public class HomeMultipleAdapter extends BaseMultiItemQuickAdapter<MultipleModel, BaseViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Stays null until setClickListener is called, and the title "more" click does nothing while
     * it is null.
     */
    private SelectCallback clickListener;
    /**
     * Host fragment, used by openPage for navigation from banner and map clicks; its context is
     * also what the screen width is measured from.
     */
    private BaseFragment fragment;
    /**
     * Screen width in pixels, fixed at construction; grid images get screenWidth/2 on both sides,
     * so a 1080-pixel-wide screen gives 540×540 images.
     */
    private int screenWidth;

    /**
     * The fragment's context is read here to measure the screen, so the fragment should have one
     * when the adapter is built.
     */
    public HomeMultipleAdapter(List<MultipleModel> data, BaseFragment fragment) {
        super(data);
        // These codes must match what each model's getItemType returns, because convert casts by
        // the same codes; a model whose code does not fit its class fails with a
        // ClassCastException.
        addItemType(0, R.layout.item_live_title);
        addItemType(1, R.layout.item_live_linear);
        addItemType(2, R.layout.item_live_grid);
        addItemType(3, R.layout.item_live_foot);
        // Types 4 and 5 share one layout, so both fill the same recommend_live_bg,
        // recommend_live_name, tag and container views.
        addItemType(4, R.layout.item_shopping_grid);
        addItemType(5, R.layout.item_shopping_grid);
        addItemType(6, R.layout.item_product_grid);
        this.fragment = fragment;
        screenWidth = ScreenUtil.getScreenWidth(fragment.getContext());
    }

    /**
     * Runs for every bind, often on a recycled holder, so each branch sets text, visibility and
     * listeners on every call instead of relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultipleModel item) {
        switch (item.getItemType()) {
            case 0: // title
                final TitleInfo t = (TitleInfo) item;
                TextView titleTv = helper.getView(R.id.title);
                TextView moreTv = helper.getView(R.id.more);

                titleTv.setText(t.getName());
                String moreString = t.getMoreString();
                moreTv.setText(moreString);
                // An empty "more" text hides the view; otherwise the trailing icon depends on
                // TitleInfo.getType, with type 0 getting one drawable and any other type a
                // different one.
                if (!TextUtils.isEmpty(moreString)){
                    moreTv.setVisibility(View.VISIBLE);
                    if (((TitleInfo)item).getType() == 0) {
                        moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.shouye_icon_xiangxia_chen, 0);
                    } else {
                        moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_right, 0);
                    }
                } else {
                    moreTv.setVisibility(View.GONE);
                }
                // The listener is replaced on each bind so it holds the current item; the position
                // it reports is the index into the data list, so with one header, adapter position
                // 5 is reported as 4.
                moreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onSelect(item,
                                    helper.getAdapterPosition() - getHeaderLayoutCount());
                        }
                    }
                });

                break;
            case 1: // live, horizontal
                final OpenLive live = (OpenLive) item;
                SimpleDraweeView liveBgSdv = helper.getView(R.id.recommend_live_bg);
                SimpleDraweeView iconSdv = helper.getView(R.id.recommend_live_hand_image);
                TextView nameTv = helper.getView(R.id.recommend_live_name);
                TextView distanceTV = helper.getView(R.id.distance);
                RecyclerView tagRV = helper.getView(R.id.tag_recycler);
                TextView numberTV = helper.getView(R.id.number_people);
                TextView stateTV = helper.getView(R.id.live_state);
                TextView tvTitle = helper.getView(R.id.textView2);
                ImageLoader2.getInstance().load(liveBgSdv, live.getCoverUrl(), false, R.drawable.zhanweitu_full);
                ImageLoader2.getInstance().load(iconSdv, live.getPhoto(), true);
                nameTv.setText(live.getNickName());
                // The distance value is shown as is with "km" appended, with no rounding or
                // formatting.
                distanceTV.setText(live.getDistance() + "km");
                List<String> tags;
                // Labels are comma-separated, so "a,b" becomes the tags ["a","b"]; a null or empty
                // label gives an empty list, which clears tags left over from a recycled row.
                if (!TextUtils.isEmpty(live.getLabel())) {
                    tags = Arrays.asList(live.getLabel().split(","));
                } else {
                    tags = new ArrayList<>();
                }
                // An empty area name falls back to a fixed text so the field is never blank.
                if (TextUtils.isEmpty(live.getAreaFullName())) {
                    stateTV.setText("火星");
                } else {
                    stateTV.setText(live.getAreaFullName());
                }

                // The tag RecyclerView stores its TagAdapter in its view tag, so a recycled row
                // reuses the same adapter and horizontal layout manager and only swaps the tag
                // data.
                TagAdapter tagAdapter = (TagAdapter) tagRV.getTag();
                if (tagAdapter == null) {
                    tagAdapter = new TagAdapter(null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    tagRV.setLayoutManager(layoutManager);
                    tagRV.setAdapter(tagAdapter);
                    tagRV.setTag(tagAdapter);
                }
                tagAdapter.setData(tags);

                numberTV.setText(String.valueOf(live.getAllWatchCount()));
                String titleStr = live.getTitle();
                if (TextUtils.isEmpty(titleStr)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(titleStr);
                    tvTitle.setVisibility(View.VISIBLE);
                }
                // A tap on the cover opens the live room with the type, conversation id, cover,
                // status and anchor category of the item bound at that time.
                liveBgSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.openLiveRoom(mContext, live.getType(), live.getConversationId(),live. getCoverUrl(), live.getStatus(), live.getAnchorCateType());
                    }
                });
                break;
            case 2: // live, grid
                OpenLive gridLive = (OpenLive) item;
                SimpleDraweeView gridLiveBgSdv = helper.getView(R.id.recommend_live_bg);
                TextView gridNameTv = helper.getView(R.id.recommend_live_name);
                RecyclerView gridTagRV = helper.getView(R.id.tag_recycler);
                TextView gridNumberTV = helper.getView(R.id.number_people);
                TextView gridDistanceTv = helper.getView(R.id.distance);
                TextView gridStateTV = helper.getView(R.id.live_state);
                TextView gridTvTitle = helper.getView(R.id.textView2);

                // The container is measured with unspecified specs before the image is resized;
                // the image then becomes a square half the screen wide, whatever size it had
                // before.
                RelativeLayout container = helper.getView(R.id.container);
                container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        gridLiveBgSdv.getLayoutParams();
                // Params are created only when the image has none and are otherwise changed in
                // place; the cast assumes the image sits in a RelativeLayout.
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/2);
                } else {
                    layoutParams.width = screenWidth/2;
                    layoutParams.height = screenWidth/2;
                }
                gridLiveBgSdv.setLayoutParams(layoutParams);
                ImageLoader2.getInstance().load(gridLiveBgSdv, gridLive.getCoverUrl(), false, R.drawable.zhanweitu_half);
                gridNameTv.setText(gridLive.getNickName());
                List<String> gridTags;
                if (!TextUtils.isEmpty(gridLive.getLabel())) {
                    gridTags = Arrays.asList(gridLive.getLabel().split(","));
                } else {
                    gridTags = new ArrayList<>();
                }

                // This branch finds the existing adapter through getAdapter rather than the view
                // tag; once set, both hold the same TagAdapter.
                TagAdapter gridTagAdapter = (TagAdapter) gridTagRV.getAdapter();
                if (gridTagAdapter == null) {
                    gridTagAdapter = new TagAdapter(null);
                    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
                    gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    gridTagRV.setLayoutManager(gridLayoutManager);
                    gridTagRV.setAdapter(gridTagAdapter);
                    gridTagRV.setTag(gridTagAdapter);
                }
                gridTagAdapter.setData(gridTags);
                gridNumberTV.setText(String.valueOf(gridLive.getAllWatchCount()));
                gridDistanceTv.setText(gridLive.getDistance() + "km");
                if (TextUtils.isEmpty(gridLive.getAreaFullName())) {
                    gridStateTV.setText("火星");
                } else {
                    gridStateTV.setText(gridLive.getAreaFullName());
                }

                String titleString = gridLive.getTitle();
                if (TextUtils.isEmpty(titleString)) {
                    gridTvTitle.setVisibility(View.GONE);
                } else {
                    gridTvTitle.setText(titleString);
                    gridTvTitle.setVisibility(View.VISIBLE);
                }

                gridLiveBgSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.openLiveRoom(mContext, gridLive.getType(), gridLive.getConversationId(),gridLive. getCoverUrl(), gridLive.getStatus(), gridLive.getAnchorCateType());
                    }
                });

                break;
            case 3: // footer banner
                final FootInfo footInfo = (FootInfo) item;
                List<OpenAdvert> openAdverts = footInfo.getOpenAdvertList();
                // A footer with no advert list binds nothing, so the banner keeps whatever it
                // showed before.
                if (openAdverts == null) break;
                List<String> images = new ArrayList<>();
                // URLs are collected in list order so that banner position i maps back to advert i
                // in the click handler.
                for (int i = 0; i < openAdverts.size(); i++) {
                    images.add(footInfo.getOpenAdvertList().get(i).getImageUrl());
                }
                final Banner banner = helper.getView(R.id.banner);
                // One BannerViewHelper is created per banner view and kept in its tag, so the
                // setup (40dp height, auto-play off, page reset) runs only the first time that
                // view is bound.
                BannerViewHelper bannerViewHelper = (BannerViewHelper) banner.getTag();
                if (bannerViewHelper == null) {
                    bannerViewHelper = new BannerViewHelper(mContext, banner);
                    bannerViewHelper.setBannerHeight(DensityUtil.dp2px(mContext, 40.0F));
                    bannerViewHelper.setAutoPlay(false);
                    bannerViewHelper.resetPage();
                    banner.setTag(bannerViewHelper);
                }
                // Called on every bind, passing the current image URLs and a fresh click listener
                // for this footer item.
                bannerViewHelper.startAutoPlay(images, new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // The advert list is read again at click time, so the position indexes
                        // whatever list the FootInfo holds at that moment.
                        OpenAdvert advert = footInfo.getOpenAdvertList().get(position);
                        int opreateType = advert.getOpreateType();
                        String linkUrl = advert.getLinkUrl();
                        // An empty link does nothing. opreateType 1 opens the link in
                        // WebViewFragment under the "url" key, and opreateType 2 passes the link
                        // to AppHelper.openStore with an empty second argument. Any other type is
                        // ignored.
                        if (!TextUtils.isEmpty(linkUrl)) {
                            Bundle bundle = new Bundle();
                            if (opreateType == 1) {
                                bundle.putString("url", linkUrl);
                                fragment.openPage(WebViewFragment.class, bundle);
                            } else if (opreateType == 2) {
                                AppHelper.openStore(mContext, linkUrl, "");
                            }
                        }
                    }
                });

                break;
            case 4: // business district map
                // A business-district map cell: square image, map name, and distance shown in the
                // tag view.
                final OpenBusinessDistrictMap map = (OpenBusinessDistrictMap) item;
                SimpleDraweeView imageSdv = helper.getView(R.id.recommend_live_bg);
                nameTv = helper.getView(R.id.recommend_live_name);
                TextView tagTv = helper.getView(R.id.tag);

                container = helper.getView(R.id.container);
                container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                layoutParams = (RelativeLayout.LayoutParams)
                        imageSdv.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/2);
                } else {
                    layoutParams.width = screenWidth/2;
                    layoutParams.height = screenWidth/2;
                }
                imageSdv.setLayoutParams(layoutParams);
                ImageLoader2.getInstance().load(imageSdv, map.getImgUrl(), false, R.drawable.zhanweitu_half);
                nameTv.setText(map.getMapName());
                tagTv.setText(map.getDistance() + "km");
                // Opens ShoppingCenterFragment with the map's id, name and detail address under
                // the keys mapId, mallName and mallAddress.
                imageSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mapId", map.getMapId());
                        bundle.putString("mallName", map.getMapName());
                        bundle.putString("mallAddress", map.getDetailAddress());
                        fragment.openPage(ShoppingCenterFragment.class, bundle);
                    }
                });

                break;
            case 5: // store
                // A store cell, sized like the map cell and showing the store logo, name and
                // distance.
                final OpenStore store = (OpenStore) item;
                imageSdv = helper.getView(R.id.recommend_live_bg);
                container = helper.getView(R.id.container);

                container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                layoutParams = (RelativeLayout.LayoutParams)
                        imageSdv.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/2);
                } else {
                    layoutParams.width = screenWidth/2;
                    layoutParams.height = screenWidth/2;
                }
                imageSdv.setLayoutParams(layoutParams);
                ImageLoader2.getInstance().load(imageSdv, store.getLogoUrl(), false, R.drawable.zhanweitu_half);
                imageSdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store by its id together with its industries value.
                        AppHelper.openStore(mContext, store.getStoreId(), store.getIndustrys());
                    }
                });

                nameTv = helper.getView(R.id.recommend_live_name);
                nameTv.setText(store.getStoreName());
                TextView shopTv = helper.getView(R.id.tag);
                shopTv.setText(store.getDistance() + "km");
                break;
            case 6: // product, grid
                // A product cell: square image, product name and a styled price.
                final OpenProduct product = (OpenProduct) item;
                SimpleDraweeView iv = helper.getView(R.id.recommend_live_bg);
                container = helper.getView(R.id.container);
                TextView tvTitle3 = helper.getView(R.id.tv_title);
                TextView tvPrice = helper.getView(R.id.tv_price);

                container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                layoutParams = (RelativeLayout.LayoutParams)
                        iv.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/2);
                } else {
                    layoutParams.width = screenWidth/2;
                    layoutParams.height = screenWidth/2;
                }
                iv.setLayoutParams(layoutParams);
                ImageLoader2.getInstance().load(iv, product.getImageUrl(), false, R.drawable.zhanweitu_half);
                tvTitle3.setText(product.getProductName());
                // The price text is a span built by TextStyles.priceSpan from the product's
                // minimum unit price.
                tvPrice.setText(TextStyles.priceSpan(product.getMinUnitPrice(), tvPrice));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the product id, store id and industries to
                        // AppHelper.openProductOrStore.
                        AppHelper.openProductOrStore(mContext, product.getProductId(), product.getStoreId(), product.getIndustrys());
                    }
                });
                break;
            // Item types not registered in the constructor are left unbound.
            default:
                break;
        }
    }

    /**
     * Sets the receiver of title "more" clicks; passing null turns those clicks off.
     */
    public void setClickListener(SelectCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A true result hides the divider for that position. The first position hides it, and so does
     * any row whose item is a title (type 0). When no item is found the result is false and the
     * divider is drawn. With one header, position 3 reads item 2.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Data rows sit after the header; the header row (position 0) reads the first item.
        MultipleModel item = getItem(Math.max(position - getHeaderLayoutCount(), 0));
        if (item != null) {
            return position == 0 || item.getItemType() == 0;
        }

        return false;
    }

}
