/*
 * Shows a bottom-sheet dialog where the shopper picks one item per spec group and a quantity, then
 * either opens order filling or adds the product to the cart. onCreateView binds the views and
 * runs refreshViews, which builds the spec groups, the SKU list and the image lists from the
 * product response. setUiBeforShow then wires the quantity and image controls and reads those
 * lists, so it depends on that order. Each pick arrives through selectSpec, which rebuilds the
 * selection labels and looks for the SKU matching every chosen item. It copies that SKU's price,
 * stock, image and spec group id into this dialog and into the caller's button and label, and the
 * buy handler relies on that label and id.
 */
package com.talretro.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.ProductBigPicActivity;
import com.talretro.app.fragment.business.ProductFragment;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.talretro.app.holder.BaseViewHolder;
import com.talretro.app.holder.HolderAdapter;
import com.talretro.app.holder.SpecGroupsHolder;
import com.talretro.app.model.ProductSku;
import com.talretro.app.model.SelectedSpec;
import com.talretro.app.model.SpecGroup;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.client.OpenArrayNode;
import com.work.api.open.model.client.OpenImage;
import com.work.api.open.model.client.OpenItem;
import com.work.util.PriceFormatter;
import com.work.util.ToastUtils;
import com.pelrono.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecGroupSelectDialog extends BottomBaseDialog<ProductSpecGroupSelectDialog> {
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.tv_product_price_a)
    TextView tvProductPriceA;
    @BindView(R.id.tv_product_remain_number)
    TextView tvProductRemainNumber;
    @BindView(R.id.tv_has_be_selected)
    TextView tvHasBeSelected;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.riv_product_imageURL)
    SimpleDraweeView rivProductImageURL;
    @BindView(R.id.rv_spec_classify)
    RecyclerView rvSpecClassify;
    @BindView(R.id.tv_number_plus)
    TextView tvNumberPlus;
    @BindView(R.id.tv_number_show)
    EditText tvNumberShow;
    @BindView(R.id.tv_number_decrease)
    TextView tvNumberDecrease;
    @BindView(R.id.sb_add_to_cart)
    StateButton sbAddToCart;
    @BindView(R.id.sb_buy_it_now)
    StateButton sbBuyItNow;

    /**
     * Created on the first refreshViews and reused afterwards; it is cleared and refilled from
     * specGroups on each refresh.
     */
    private HolderAdapter<SpecGroup> specAdapter;

    /**
     * Natural content height of llDialog, measured in refreshViews and exposed through
     * getDialogHeight; it stays zero until onCreateView has run.
     */
    private int dialogHeight;
    /**
     * Mirrors the number in tvNumberShow. The text watcher and selectSpec write it and push it to
     * the fragment, and the buy handler sends it as the sell count.
     */
    private int quantity;

    private ProductFragment fragment;

    private GetProductDetailsResp product;

    /**
     * Chooses what the buy button does and which label it shows: true opens order filling under
     * "立即购买", false adds to the cart under "加入购物车".
     */
    private boolean buyNow = false;

    /**
     * Filled only on the first buildSpecData, so the selected flags stored on these objects
     * survive later refreshes.
     */
    private ArrayList<SpecGroup> specGroups = new ArrayList<>();
    /**
     * Product-level images whose type is not 3. Index 0 is the fallback image in several places,
     * so the product needs at least one such image.
     */
    private ArrayList<String> imageUrls;
    /**
     * Holds the single image currently shown, which is what the big picture screen receives; it is
     * replaced whenever the shown image changes.
     */
    private ArrayList<String> currentImages;
    /**
     * One entry per array node, with item names kept in node order; it is rebuilt on every
     * buildSpecData.
     */
    private ArrayList<ProductSku> skuList;
    /**
     * Group id sent with an order or a cart add. It is taken from the first node when that node
     * has no items; otherwise only a matching SKU sets it.
     */
    private String specGroupId;

    private StateButton buyNowButton;
    private TextView selectedTextView;

    /**
     * buyNowButton and selectedTextView belong to the caller's screen, and selectSpec keeps them
     * in step with sbBuyItNow and tvHasBeSelected.
     */
    public ProductSpecGroupSelectDialog(ProductFragment fragment, GetProductDetailsResp product,
                                        StateButton buyNowButton, TextView selectedTextView) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.product = product;
        this.buyNowButton = buyNowButton;
        this.selectedTextView = selectedTextView;
    }

    /**
     * Must run after ButterKnife binding because it writes to bound views. It also creates
     * currentImages, which setUiBeforShow and selectSpec both use.
     */
    private void refreshViews() {
        buildSpecData();

        tvProductPriceA.setText(PriceFormatter.format(product.getMinUnitPrice(), tvProductPriceA));
        tvProductRemainNumber.setText("库存" + product.getStockNum() + "件");

        ImageLoader.getInstance().loadImage(rivProductImageURL, imageUrls.get(0),5);
        updateSelectedSpecText();

        if (specAdapter == null) {
            specAdapter = new HolderAdapter<SpecGroup>(fragment) {
                @Override
                public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                    return new SpecGroupsHolder(parent, fragment);
                }
            };
        }

        // One column with vertical orientation, so each spec group takes a full row.
        rvSpecClassify.setLayoutManager(new GridLayoutManager(fragment.getContext(),1, GridLayoutManager.VERTICAL, false));
        rvSpecClassify.setAdapter(specAdapter);

        // Clearing before addAll keeps repeat refreshes from listing the groups twice.
        specAdapter.clear();
        specAdapter.addAll(specGroups);

        // A spec of 0 is UNSPECIFIED mode, so the measured height is the layout's full content
        // height, not one capped by a parent.
        llDialog.measure(0, 0);

        dialogHeight = llDialog.getMeasuredHeight();

        currentImages = new ArrayList<>();
    }

    /**
     * 构建规格数据
     */
    private void buildSpecData() {
        //第一次进入展示的数据
        if (specGroups.isEmpty()) {
            // The group count comes from the first node's items, and item i is read from every
            // node, so each node needs at least that many items. Example: nodes [Red,S] and
            // [Red,M] give two groups with items [Red] and [S,M], named by the first node's spec
            // names.
            List<OpenItem> items = product.getArrayNode().get(0).getItems();

            if (!items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    ArrayList<String> array = new ArrayList<>();
                    SpecGroup sg = new SpecGroup();
                    for (OpenArrayNode node : product.getArrayNode()) {
                        array.add(node.getItems().get(i).getItemName());
                    }

                    // The cast holds because removeDuplicates returns the very list it was given.
                    ArrayList<String> arrayList = (ArrayList<String>) removeDuplicates(array);
                    sg.setSpecName(items.get(i).getSpecName());
                    sg.setItems(arrayList);

                    specGroups.add(sg);
                }
            }else{
                // With no spec items there is nothing to choose, so the first node's group id is
                // used for buying directly.
                specGroupId = product.getArrayNode().get(0).getSpecgroupId();
                tvHasBeSelected.setText("");
            }
        }

        skuList = new ArrayList<>();
        for (OpenArrayNode node : product.getArrayNode()) {
            ProductSku sku = new ProductSku();
            ArrayList<String> itemNames = new ArrayList<>();
            for (OpenItem item : node.getItems()) {
                itemNames.add(item.getItemName());
            }
            sku.setItemNames(itemNames);
            sku.setSpecGroupId(node.getSpecgroupId());

            ArrayList<String> imageUrls = new ArrayList<>();
            for (OpenImage image : node.getImages()) {
                // Images of type 3 go to the SKU and all others go to the product list below, so
                // each image lands in exactly one of the two.
                if (image.getImageType() == 3) {
                    imageUrls.add(image.getImageUrl());
                }
            }
            sku.setImageUrls(imageUrls);
            // Stock is stored as a string, and selectSpec parses it back with Integer.parseInt.
            sku.setStockNum(node.getStockNum() + "");
            sku.setUnitPrice(node.getUnitPrice());

            skuList.add(sku);
        }

        imageUrls = new ArrayList<>();
        for (OpenImage image : product.getImages()) {
            if (image.getImageType() != 3) {
                imageUrls.add(image.getImageUrl());
            }
        }
    }

    /**
     * 更新选择的规格文字
     */
    private void updateSelectedSpecText() {
        // Groups are joined with a "\b" separator. Example: groups Color and Size give
        // "请选择\bColor\bSize"; with no groups the label is just "请选择".
        String selectedText = "请选择";
        for (SpecGroup sp : specGroups) {
            selectedText += "\b" + sp.getSpecName();
        }

        tvHasBeSelected.setText(selectedText);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_spec_select, null);
        ButterKnife.bind(this, inflate);

        refreshViews();

        return inflate;
    }

    /**
     * Removes later copies in place and keeps the first occurrence of each value in its original
     * order. The inner loop runs downward, so a removal never shifts an index not yet visited.
     * Example: for [a,b,a,a], i=0 removes indexes 3 and then 2, leaving [a,b].
     */
    public List removeDuplicates(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Sets or clears the selection on the group named defaultSpecName, with specName as its chosen
     * item unless remove is true. It then recomputes labels, price, stock, image and both buttons
     * from the whole selection. It parses tvNumberShow first, so that field must hold a number
     * when it is called.
     */
    public void selectSpec(int position, String defaultSpecName, String specName, boolean remove) {
        quantity = Integer.parseInt(tvNumberShow.getText().toString());
        fragment.setQuantity(quantity);

        String selectedText = "已选";
        String noSelectText = "请选择";

        if (!specGroups.isEmpty()) {
            for (SpecGroup specGroup : specGroups) {
                SelectedSpec selectedSpec = new SelectedSpec();
                String sgName = specGroup.getSpecName();

                // Only the group whose name matches changes; the other groups keep their earlier
                // picks.
                if (specGroup.getSpecName() != null && specGroup.getSpecName().equals(defaultSpecName)) {
                    if (!remove) {
                        //已选中规格
                        specGroup.setSelected(true);
                        specGroup.setSelectedItem(specName);
                    } else {
                        //取消选中规格
                        specGroup.setSelected(false);
                    }
                }

                // Example: with Color picked as Red and Size not picked, noSelectText becomes
                // "请选择\bSize" and selectedText "已选\bRed". With both picked, noSelectText stays
                // exactly "请选择".
                if (specGroup != null && specGroup.isSelected()) {
                    selectedSpec.setSpecName(specGroup.getSpecName());
                    selectedSpec.setItemName(specGroup.getSelectedItem());

                    noSelectText = noSelectText  + "";
                    selectedText = selectedText + "\b" + specGroup.getSelectedItem();
                } else {
                    noSelectText = noSelectText + "\b" + sgName;
                }
            }

            // Both labels list the unpicked groups for now; the branch below overwrites them once
            // every group is picked.
            selectedTextView.setText(noSelectText);
            tvHasBeSelected.setText(noSelectText);
        }

        // Resets to the product's total stock first, so that total is what shows when no SKU
        // matches.
        tvProductRemainNumber.setText("库存" + product.getStockNum()  + "件");
        // The text equals the bare prefix only when every group is picked or there are no groups,
        // and that is when the SKU search runs.
        if (noSelectText.equals("请选择")) {
            tvHasBeSelected.setText(selectedText);
            selectedTextView.setText(selectedText);
            //这个是检索的列表
            ArrayList<String> chooseList = new ArrayList<>();
            for (SpecGroup specGroup : specGroups) {
                chooseList.add(specGroup.getSelectedItem());
            }

            boolean matched = false;
            for (ProductSku productSku : skuList) {
                if (isSameItems(productSku.getItemNames(), chooseList)) {
                    matched = true;
                    tvProductPriceA.setText(PriceFormatter.format(productSku.getUnitPrice(), tvProductPriceA));
                    tvProductRemainNumber.setText("库存" + productSku.getStockNum()+"件");

                    if (buyNow) {
                        // Zero stock disables both buttons the same way in either mode; buyNow
                        // only changes the label shown on enabled buttons.
                        if (Integer.parseInt(productSku.getStockNum()) == 0) {
                            sbBuyItNow.setEnabled(false);
                            buyNowButton.setEnabled(false);
                            sbBuyItNow.setText("货存不足");
                            buyNowButton.setText("货存不足");
                            sbBuyItNow.setUnableBackgroundColor(fragment.getContext().getResources().getColor(R.color.text_66));
                            buyNowButton.setUnableBackgroundColor(fragment.getContext().getResources().getColor(R.color.text_66));
                        } else {
                            sbBuyItNow.setEnabled(true);
                            buyNowButton.setEnabled(true);
                            sbBuyItNow.setText("立即购买");
                            buyNowButton.setText("立即购买");
                            sbBuyItNow.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                            sbBuyItNow.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
                            buyNowButton.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                            buyNowButton.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));

                        }
                    } else {
                        if (Integer.parseInt(productSku.getStockNum()) == 0) {
                            sbBuyItNow.setEnabled(false);
                            buyNowButton.setEnabled(false);
                            sbBuyItNow.setText("货存不足");
                            buyNowButton.setText("货存不足");
                            sbBuyItNow.setUnableBackgroundColor(fragment.getContext().getResources().getColor(R.color.text_66));
                            buyNowButton.setUnableBackgroundColor(fragment.getContext().getResources().getColor(R.color.text_66));
                        } else {
                            sbBuyItNow.setEnabled(true);
                            buyNowButton.setEnabled(true);
                            sbBuyItNow.setText("加入购物车");
                            buyNowButton.setText("加入购物车");
                            sbBuyItNow.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                            sbBuyItNow.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
                            buyNowButton.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                            buyNowButton.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }

                    String imagePath;
                    // A SKU without images of its own falls back to the first product image.
                    if (productSku.getImageUrls().isEmpty()) {
                        imagePath = imageUrls.get(0);
                    } else {
                        imagePath = (String) productSku.getImageUrls().get(0);
                    }

                    // The id changes only when a SKU matches the full selection. Otherwise the
                    // label is reset below, so the buy check rejects the selection.
                    specGroupId = productSku.getSpecGroupId();
                    fragment.setSpecGroupId(specGroupId);

                    currentImages.clear();
                    currentImages.add(imagePath);

                    ImageLoader.getInstance().loadImage(rivProductImageURL, imagePath, 3);

                    // Caps the quantity at SKU stock. Example: with 5 typed and stock 3, the field
                    // becomes "3" and the text watcher sets quantity to 3. An empty field counts
                    // as 1.
                    int num = Integer.parseInt(tvNumberShow.getText().toString().equals("") ? "1" : tvNumberShow.getText().toString());
                    int skuNum = Integer.parseInt(productSku.getStockNum());
                    if (num > skuNum) {
                        tvNumberShow.setText(productSku.getStockNum());
                    }
                }
            }
            // With every group picked, noSelectText is just "请选择", so that is what both labels
            // show.
            if (!matched) {
                tvHasBeSelected.setText(noSelectText);
                selectedTextView.setText(noSelectText);
            }
        } else {
            // Some group is still unpicked, so this shows the product-level price, stock and first
            // image. It also re-enables both buttons even if an earlier SKU had disabled them.
            tvProductPriceA.setText(PriceFormatter.format(product.getMinUnitPrice(), tvProductPriceA));
            tvProductRemainNumber.setText("库存" + product.getStockNum()+"件");
            ImageLoader.getInstance().loadImage(rivProductImageURL, imageUrls.get(0), 3);
            currentImages.clear();
            currentImages.add(imageUrls.get(0));

            if (buyNow) {
                sbBuyItNow.setEnabled(true);
                buyNowButton.setEnabled(true);
                sbBuyItNow.setText("立即购买");
                buyNowButton.setText("立即购买");
                sbBuyItNow.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                sbBuyItNow.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
                buyNowButton.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                buyNowButton.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
            } else {
                sbBuyItNow.setEnabled(true);
                buyNowButton.setEnabled(true);
                sbBuyItNow.setText("加入购物车");
                buyNowButton.setText("加入购物车");
                sbBuyItNow.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                sbBuyItNow.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
                buyNowButton.setNormalBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimary));
                buyNowButton.setPressedBackgroundColor(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * selectSpec reads this flag for the button labels and onViewClicked reads it for the action,
     * so it should be set before the user starts picking.
     */
    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    /**
     * Respects order: the n-th item name must equal the n-th chosen item, and a SKU matches only
     * when it has as many item names as there are groups.
     */
    public boolean isSameItems(List A, List B) {
        return A.equals(B);
    }

    /**
     * Reads imageUrls and currentImages, so onCreateView must have run first. The field is reset
     * to "1" before the watcher below is added, so on the first call that reset does not update
     * quantity.
     */
    @Override
    public void setUiBeforShow() {

        currentImages.clear();
        currentImages.add(imageUrls.get(0));

        tvNumberShow.setText("1");
        tvNumberPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 1, so pressing plus on an empty field gives 2.
                int num = Integer.parseInt(tvNumberShow.getText().toString().equals("") ? "1" : tvNumberShow.getText().toString());
                tvNumberShow.setText("" + (num + 1));
            }
        });

        tvNumberDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tvNumberShow.getText().toString().equals("") ? "1" : tvNumberShow.getText().toString());
                // Decreasing stops at 1.
                if (num > 1) {
                    tvNumberShow.setText("" + (--num));
                } else {
                    tvNumberShow.setText("" + num);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rivProductImageURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ProductBigPicActivity.class);
                // Only the currently shown image is passed, opened at index 0.
                intent.putStringArrayListExtra("image", currentImages);
                intent.putExtra("currentItem",0);
                fragment.startActivity(intent);
            }
        });

        tvNumberShow.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or below 1 resets the field to "1". That setText fires this watcher again,
                // which then takes the else branch and reads 1.
                if (s.toString().equals("") || Integer.parseInt(s.toString()) < 1) {
                    tvNumberShow.setText("1");
                    quantity = 1;
                } else {
                    quantity = Integer.parseInt(tvNumberShow.getText().toString());
                }
                fragment.setQuantity(quantity);
            }
        });
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public StateButton getAddToCartButton() {
        return sbAddToCart;
    }

    public StateButton getBuyNowButton() {
        return sbBuyItNow;
    }

    /**
     * Only sb_buy_it_now has a case, so a click on sb_add_to_cart does nothing here. A logged-out
     * user sees a toast, the dialog closes and login opens. A logged-in user must first complete
     * the selection; then buyNow picks between opening FillOrderFragment and adding to the cart
     * through the presenter.
     */
    @OnClick({R.id.sb_add_to_cart, R.id.sb_buy_it_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_buy_it_now:
                boolean isUserLogin = fragment.isLogin();
                if (isUserLogin) {
                    // The label contains "已选" only after selectSpec matched a SKU for a full
                    // selection; a product with no groups skips this check.
                    String selectHint = tvHasBeSelected.getText().toString();
                    if (!selectHint.contains("已选")
                            && !specGroups.isEmpty()
                            ) {
                        ToastUtils.show(fragment.getContext(), "规格尚未选择完成，继续选择规格");
                        return;
                    }
                    if(buyNow){
                        Bundle bundle = new Bundle();
                        bundle.putString("productId",product.getProductId());
                        bundle.putString("specGroupId", specGroupId);
                        bundle.putString("storeId",product.getStoreId());
                        bundle.putInt("shopType",1);
                        bundle.putInt("sellNum",quantity);
                        fragment.startFragment(FillOrderFragment.class,bundle);
                    }else{
                        fragment.presenter.addProductCart(specGroupId,quantity);
                    }
                } else {
                    ToastUtils.show(fragment.getContext(), "您尚未登录，请先登录");
                    this.dismiss();
                    fragment.startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }
}
