/*
 * Shows a product's specification groups so a cart entry's variant can be changed, then sends the
 * chosen variant back through the owning fragment's cart presenter. setProductData stores the
 * response and the cart entry's ids. setUiBeforeShow builds the list adapter and runs
 * buildSpecData, which turns the response's SKU nodes into one value list per spec column plus a
 * flat SKU list. Selecting a value calls onSpecSelected. That rebuilds the selected names and runs
 * refreshSelection, which finds the SKU whose names match and updates price, stock, image and the
 * "已选" summary. The spec lists, SKU list and selected names are shared state rebuilt by these
 * calls.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dialog.widget.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.holder.BaseViewHolder;
import com.talretro.app.holder.CartSpecHolder;
import com.talretro.app.holder.HolderAdapter;
import com.talretro.app.model.ProductSku;
import com.talretro.app.model.SpecGroup;
import com.pelrono.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.client.OpenArrayNode;
import com.work.api.open.model.client.OpenImage;
import com.work.api.open.model.client.OpenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车编辑弹窗(商品规格选择)
 */

public class CartSpecGroupDialog extends BaseDialog<CartSpecGroupDialog> {

    /**
     * Supplies the context, the adapter's holder owner and the cartPresenter used on commit.
     */
    private ShoppingCartFragment fragment;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_product_price_a)
    TextView tvProductPriceA;
    @BindView(R.id.tv_product_remain_number)
    TextView tvProductRemainNumber;
    @BindView(R.id.tv_has_be_selected)
    TextView tvHasBeSelected;
    @BindView(R.id.riv_product_imageURL)
    SimpleDraweeView rivProductImageURL;

    @BindView(R.id.rv_spec_classify)
    RecyclerView rvSpecClassify;


    @BindView(R.id.commit)
    TextView commit;

    /**
     * Set once ButterKnife has bound the views; setProductData and setUiBeforeShow only touch the
     * views after this is true.
     */
    private boolean viewCreated;

    private int shopId, promotionId, quantity;
    private String cartId;

    /**
     * One entry per spec column, each holding that column's distinct values and the currently
     * selected index.
     */
    private ArrayList<SpecGroup> specClassifies = new ArrayList<>();
    private ArrayList<String> detailImageUrls = new ArrayList<>();
    private ArrayList<ProductSku> skuList = new ArrayList<>();
    /**
     * Current selection, one value name per spec column in column order, compared by position
     * against each SKU's item names.
     */
    List<String> selectedSpecNames = new ArrayList<>();

    StringBuffer selectedText = new StringBuffer();

    HolderAdapter adapter;

    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Starts as the cart entry's spec group and is replaced by the group id of whichever SKU
     * refreshSelection last matched; commit sends this value.
     */
    private String selectedSpecGroupId;

    private GetProductDetailsResp productDetails;

    public CartSpecGroupDialog(ShoppingCartFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }


    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cart_spec_select, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    /**
     * 除去list中的重复元素
     */
    public List removeDuplicates(List list) {
        // Keeps the first occurrence of each value and removes later equal ones, scanning j from
        // the end so removals don't shift unvisited indexes; the same list is changed and
        // returned, e.g. [a,b,a,c,b] becomes [a,b,c].
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    private void buildSpecData() {

        specClassifies.clear();
        selectedSpecNames.clear();
        // The first node's items define the spec columns; every node must have at least as many
        // items, since column i reads get(i) from each node.
        List<OpenItem> items = productDetails.getArrayNode().get(0).getItems();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            OpenItem item = items.get(i);
            List<String> sku = new ArrayList<>();
            SpecGroup specGroup = new SpecGroup();
            int index = 0;
            // Collects the i-th item name from every SKU node, and records the name from any item
            // whose spec group id equals the starting selection, so the initial selection is built
            // column by column.
            for (OpenArrayNode a : productDetails.getArrayNode()) {
                OpenItem oi = a.getItems().get(i);
                sku.add(oi.getItemName());
                if (oi.getSpecgroupId().equals(selectedSpecGroupId)) {
                    selectedSpecNames.add(oi.getItemName());
                }
                index++;
            }
            // E.g. nodes [Red,M], [Red,L], [Blue,M] give column 0 values [Red,Blue] and column 1
            // values [M,L]; the cast holds because removeDuplicates returns the ArrayList it was
            // given.
            List<String> deskuList = removeDuplicates(sku);
            specGroup.setSpecName(item.getSpecName());
            specGroup.setSpecValues((ArrayList<String>) deskuList);

            specClassifies.add(specGroup);
        }


        skuList.clear();

        // Each node becomes one SKU with its item names in column order, its group id, its type-3
        // image URLs, stock as text and unit price.
        for (OpenArrayNode a : productDetails.getArrayNode()) {

            ProductSku g = new ProductSku();
            ArrayList<String> sku = new ArrayList<>();
            for (OpenItem oi : a.getItems()) {
                sku.add(oi.getItemName());

            }
            g.setItemNames(sku);
            g.setSpecGroupId(a.getSpecgroupId());

            ArrayList<String> urls = new ArrayList<>();
            for (OpenImage oi : a.getImages()) {
                if (oi.getImageType() == 3)
                    urls.add(oi.getImageUrl());

            }
            g.setImageUrls(urls);
            g.setStockNum(a.getStockNum() + "");
            g.setUnitPrice(a.getUnitPrice());
            skuList.add(g);
        }


        // Product-level images of any type other than 3 are kept separately from the per-SKU
        // type-3 images.
        detailImageUrls.clear();
        for (OpenImage imag : productDetails.getImages()) {
            if (imag.getImageType() != 3) {
                detailImageUrls.add(imag.getImageUrl());
            }
        }

        // The adapter must already exist, so buildSpecData only runs after setUiBeforeShow has
        // created it.
        adapter.clear();
        adapter.addAll(specClassifies);


        refreshSelection();

    }

    private void refreshSelection() {
        // The first SKU whose item names equal the selection in the same order wins; if none
        // matches, price, stock, image and group id keep their previous values.
        for (ProductSku gs : skuList) {
            if (containsSameItems(gs.getItemNames(), selectedSpecNames)) {
                int index1 = 0;
                for (String name : selectedSpecNames) {
                    // Selected names line up with spec columns by position, so the k-th name sets
                    // the selected index of column k, e.g. "Blue" in [Red,Blue] sets index 1.
                    List<String> specNames = specClassifies.get(index1).getSpecValues();
                    for (int index2 = 0; index2 < specNames.size(); index2++) {
                        if (name.equals(specNames.get(index2))) {
                            specClassifies.get(index1).setSelectedIndex(index2);
                            break;
                        }
                    }
                    index1++;
                }
                selectedSpecGroupId = gs.getSpecGroupId();
                // The image is only updated when the matched SKU has a type-3 image.
                this.selectedImages.clear();
                if (!gs.getImageUrls().isEmpty()) {
                    ImageLoader.getInstance().display(rivProductImageURL, (String) gs.getImageUrls().get(0), 3);
                    selectedImages.add(gs.getImageUrls().get(0));
                }
                tvProductPriceA.setText("￥" + gs.getUnitPrice());
                tvProductRemainNumber.setText("库存" + gs.getStockNum() + "件");
                break;
            }

        }

        // The buffer is reused, so it is emptied first; each name is appended as a space and a
        // quoted name, e.g. ["Blue","M"] gives 已选 "Blue" "M".
        selectedText.delete(0, selectedText.length());
        for (String item : selectedSpecNames) {
            selectedText.append(" \"" + item + "\"");
        }
        this.tvHasBeSelected.setText("已选" + selectedText.toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * 规格选择事件
     *
     * @param classifyIndex
     * @param specIndex
     */
    public void onSpecSelected(int classifyIndex, int specIndex) {
        // The new index is stored first, then the full selection is rebuilt from every column's
        // stored index.
        specClassifies.get(classifyIndex).setSelectedIndex(specIndex);

        selectedSpecNames.clear();

        for (int index = 0; index < specClassifies.size(); index++) {
            String specName = (String) specClassifies.get(index).getSpecValues().get(specClassifies.get(index).getSelectedIndex());
            selectedSpecNames.add(specName);
        }

        refreshSelection();
    }


    /**
     * 显示商品详情
     */
    public void setProductData(GetProductDetailsResp product, String cartId, String specGroupId, int quantity, int shopId, int promotionId) {
        // Only stores values while the views are unbound; the UI is built later when
        // setUiBeforeShow runs with both product data and views available.
        this.productDetails = product;
        this.selectedSpecGroupId = specGroupId;
        this.shopId = shopId;
        this.promotionId = promotionId;
        this.cartId = cartId;
        this.quantity = quantity;

        if (viewCreated) {
            setUiBeforeShow();
        }


    }

    /**
     * Respects order: the sizes must match and each element of listOne must equal the element of
     * listTwo at the same position.
     */
    public boolean containsSameItems(List listOne, List listTwo) {
        if (listOne.size() != listTwo.size()) {
            return false;
        }
        return listOne.equals(listTwo);
    }

    @Override
    public void setUiBeforeShow() {

        selectedImages.clear();
        // Needs both the response and bound views; without either it stops after clearing the
        // images.
        if (productDetails == null || !viewCreated) return;

        // A fresh adapter is created on each call, replacing the previous one on the RecyclerView.
        adapter = new HolderAdapter<SpecGroup>(fragment) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new CartSpecHolder(parent, fragment);
            }
        };
        // A one-column vertical grid lays the spec groups out as a single vertical list.
        rvSpecClassify.setLayoutManager(new GridLayoutManager(fragment.getContext(), 1, GridLayoutManager.VERTICAL, false));
        rvSpecClassify.setAdapter(adapter);


        buildSpecData();

    }


    @OnClick({R.id.iv_close, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();

                break;
            case R.id.commit:

                // Sends the stored cart id, quantity, shop and promotion with the currently
                // matched spec group; this branch does not dismiss the dialog.
                fragment.cartPresenter.modifyCart(cartId, quantity, selectedSpecGroupId, true, shopId, promotionId);

                break;
            default:
                break;
        }
    }


}
