/*
 * Shows a bottom sheet where the user picks one item per spec of a product and a quantity, then
 * resolves the picks to one spec group id with its price, stock and barcode. Details come from the
 * constructor or, when absent, from a request by product id. fillSpecGroups turns their nodes into
 * one SpecGroup per spec name for SpecGroupAdapter, plus maps keyed by spec group id.
 * refreshSelection updates the texts and posts a SelectSpecGroupEvent with do false. Commit runs
 * checkStock and posts one with do true, sharing specGroupId, selectedItems, content, specInfo and
 * type.
 */
package com.talretro.app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talretro.app.adapter.SpecGroupAdapter;
import com.talretro.app.event.SelectSpecGroupEvent;
import com.talretro.app.widget.StateButton;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.client.OpenArrayNode;
import com.work.api.open.model.client.OpenItem;
import com.work.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SpecGroupDialog extends BottomBaseDialog<SpecGroupDialog> implements ResponseListener {

    @BindView(R.id.specGroupRecycler)
    RecyclerView specGroupRecycler;
    @BindView(R.id.tvSpec)
    TextView tvSpec;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.tvBuyNum)
    EditText tvBuyNum;
    @BindView(R.id.decrease)
    ImageView decrease;
    @BindView(R.id.commit)
    StateButton commit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvStockNumber)
    TextView tvStockNumber;
    private String productId;
    /**
     * Quantity, kept at 1 or more by the decrease button and re-read from tvBuyNum before each
     * stock check, so typed values count too.
     */
    private int buyNum = 1;
    private GetProductDetailsResp productDetails;
    /**
     * One entry per distinct spec name, in the order first seen in the nodes; the adapter shows
     * these.
     */
    private List<SpecGroup> specGroups = new ArrayList();
    /**
     * Maps a spec group id to the items that make up that combination; a pick resolves to the id
     * whose list contains all chosen items. The next three maps give that id's unit price, stock
     * and barcode.
     */
    private Map<String, List<SpecGroupItem>> itemsByGroup = new HashMap<String, List<SpecGroupItem>>();
    private Map<String, Double> priceByGroup = new HashMap<String, Double>();
    private Map<String, Integer> stockByGroup = new HashMap<>();
    private Map<String, String> barcodeByGroup = new HashMap<String, String>();
    /**
     * Chosen items in specGroups order, rebuilt by checkStock and refreshSelection and carried by
     * the posted event.
     */
    List<SpecGroupItem> selectedItems = new ArrayList();
    private String useWhere;
    /**
     * When true, setUiBeforShow() neither sets up the list nor loads data.
     */
    private boolean skipLoad = false;
    /**
     * totalStock is the sum of stock over all nodes, shown while the pick is incomplete. type is
     * set to 1 by refreshSelection when every spec is chosen, and by checkStock for a product
     * without specs; it is set to 2 when a spec is still unchosen.
     */
    private int totalStock, type;
    private String content;
    /**
     * Set by setSpecGroupId as a preselection, by fillSpecGroups for a node without items, and
     * whenever a pick resolves; it keys every lookup in the price, stock and barcode maps.
     */
    private String specGroupId;
    private String specInfo;

    /**
     * productDetails must be non-null here because its product id is read at once; the id goes
     * into each event and any later details request.
     */
    public SpecGroupDialog(Context context, GetProductDetailsResp productDetails, String useWhere) {
        super(context);
        this.productDetails = productDetails;
        this.useWhere = useWhere;
        this.productId = productDetails.getProductId();
    }

    @Override
    public View onCreateView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_specgroup, null);

        view.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The header text is built from the first node's spec names when that node has items.
     */
    private void fillSpecGroups() {
        // Clears the adapter and every map first, so a second call, such as after a details reply,
        // rebuilds the lists instead of appending to them.
        adapter.clearData();
        specGroups.clear();
        itemsByGroup.clear();
        priceByGroup.clear();
        stockByGroup.clear();
        barcodeByGroup.clear();
        List<OpenArrayNode> nodes = productDetails.getArrayNode();
        // Shows the maximum unit price until a pick resolves to one group.
        tvPrice.setText("￥" + productDetails.getMaxUnitPrice());
        if (nodes != null) {
            totalStock = 0;
            String specNames = "请选择\t";
            if (nodes.get(0).getItems() != null) {
                for (OpenItem item : nodes.get(0).getItems()) {
                    specNames += item.getSpecName() + "\t";
                }
            }
            tvSpec.setText(specNames);
            // Example: node g1 with items Color:Red and Size:S and node g2 with Color:Red and
            // Size:M give specGroups Color [Red] and Size [S, M], and itemsByGroup g1 → [Red, S],
            // g2 → [Red, M].
            for (OpenArrayNode node : nodes) {

                totalStock += node.getStockNum();
                List<OpenItem> nodeItems = node.getItems();

                priceByGroup.put(node.getSpecgroupId(), node.getUnitPrice());
                stockByGroup.put(node.getSpecgroupId(), node.getStockNum());
                barcodeByGroup.put(node.getSpecgroupId(), node.getBarcode());
                if (nodeItems != null && nodeItems.size() > 0) {
                    for (OpenItem item : nodeItems) {
                        String specName = item.getSpecName();
                        SpecGroup specGroup = new SpecGroup();
                        specGroup.setSpecName(specName);
                        SpecGroupItem specGroupItem = new SpecGroupItem();
                        specGroupItem.setName(item.getItemName());
                        specGroupItem.setId(item.getSpecItemId());
                        specGroupItem.setSpecGroupName(item.getSpecName());

                        ArrayList<SpecGroupItem> groupItems;
                        // contains and indexOf use SpecGroup.equals, which compares spec names, so
                        // every item with the same spec name joins one shared SpecGroup.
                        if (specGroups.contains(specGroup)) {
                            specGroup = specGroups.get(specGroups.indexOf(specGroup));
                            groupItems = specGroup.getItems();
                        } else {
                            groupItems = new ArrayList<SpecGroupItem>();
                            specGroup.setItems(groupItems);
                            specGroups.add(specGroup);
                        }
                        String groupId = item.getSpecgroupId();
                        // Items compare by id, so Red from g1 and Red from g2 appear once in the
                        // Color list, even though each node builds its own SpecGroupItem object.
                        if (!groupItems.contains(specGroupItem)) {
                            groupItems.add(specGroupItem);
                        }
                        // the preselected group's item is marked and moved to the end of its list
                        if (groupId.equals(specGroupId)) {
                            specGroupItem.setSelected(true);
                            specGroup.setSelected(true);
                            groupItems.remove(specGroupItem);
                            groupItems.add(specGroupItem);
                        }
                        List<SpecGroupItem> list;
                        // These lists may hold different objects from the specGroups lists;
                        // containsAll in checkStock and refreshSelection still matches them
                        // because equality is by id.
                        if (itemsByGroup.containsKey(groupId)) {
                            list = itemsByGroup.get(groupId);
                        } else {
                            list = new ArrayList<SpecGroupItem>();
                        }
                        if (!list.contains(specGroupItem)) {
                            list.add(specGroupItem);
                        }
                        itemsByGroup.put(groupId, list);
                    }
                } else {
                    // A node without items stands for a product without specs; its id becomes
                    // specGroupId, which checkStock then uses directly.
                    specGroupId = node.getSpecgroupId();
                }
            }
            adapter.setData(specGroups);
        }
    }

    private SpecGroupAdapter adapter;

    @Override
    public void setUiBeforShow() {
        // The adapter is created once and reused across repeated setUiBeforShow() calls.
        if (adapter == null) {
            adapter = new SpecGroupAdapter(null, this);
        }
        // With skipLoad set, the quantity text, the list setup and the data are left as they were.
        if (!skipLoad) {
            tvBuyNum.setText(buyNum + "");
            specGroupRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            specGroupRecycler.setAdapter(adapter);
            // The adapter is attached before any request, so fillSpecGroups can fill it when
            // onResult arrives. When productDetails is null, details are fetched by the stored
            // productId.
            if (productDetails != null) {
                fillSpecGroups();
            } else {
                requestDetails();
            }
        }
    }

    public void setUseWhere(String useWhere) {
        this.useWhere = useWhere;
    }

    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }

    /**
     * Also resets the quantity to 1; the new details take effect at the next setUiBeforShow.
     */
    public void setProductDetails(GetProductDetailsResp productDetails) {
        this.buyNum = 1;
        this.productDetails = productDetails;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setSkipLoad(boolean noLoading) {
        this.skipLoad = noLoading;
    }

    /**
     * The reply arrives in onResult, which rebuilds the lists.
     */
    private void requestDetails() {
        GetProductDetailsReq req = new GetProductDetailsReq();
        req.setProductId(productId);
        StoreProductApi.getInstance().getProductDetails(req, this);
    }

    @OnClick({R.id.commit, R.id.decrease, R.id.plus})
    public void onClick(View v) {
        switch (v.getId()) {
            // Posts only when checkStock passes. That check also resolves specGroupId and
            // selectedItems, which the event then carries. do true marks a confirmed choice,
            // unlike the events from refreshSelection.
            case R.id.commit:
                if (checkStock()) {

                    SelectSpecGroupEvent event = new SelectSpecGroupEvent();
                    event.setPrice(priceByGroup.get(specGroupId).doubleValue());
                    event.setBarCode(barcodeByGroup.get(specGroupId));
                    event.setProductId(productId);
                    event.setBuyNum(buyNum);
                    event.setSpecGroupId(specGroupId);
                    event.setUseWhere(useWhere);
                    event.setType(type);
                    event.setSpecInfo(specInfo);
                    event.setContent(content);
                    event.setSpecGroupItems(selectedItems);
                    event.setDo(true);
                    EventBus.getDefault().post(event);
                    dismiss();
                }
                break;
            // Floors at 1: from 1, the decrement gives 0, which is reset to 1.
            case R.id.decrease:
                buyNum--;
                if (buyNum < 1) {
                    buyNum = 1;
                }
                tvBuyNum.setText(buyNum + "");
                break;
            case R.id.plus:
                // Starts from the typed text, not buyNum, so edits count. With text 3 and a stock
                // of 3 for the current group, 4 exceeds the stock, a toast shows and the value
                // goes back to 3. If the text isn't a number, parseInt throws before buyNum
                // changes, and the catch leaves both unchanged.
                try {
                    buyNum = Integer.parseInt(tvBuyNum.getText().toString()) + 1;
                    if (buyNum > stockByGroup.get(specGroupId).intValue()) {
                        ToastUtil.showText(getContext(), "库存不足");
                        buyNum--;
                    }
                    tvBuyNum.setText(buyNum + "");
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Returns true when every spec has a chosen item, those items resolve to a spec group, and the
     * typed quantity does not exceed that group's stock. Otherwise it shows a toast and returns
     * false.
     */
    public boolean checkStock() {
        if (specGroups.size() > 0) {
            Map<String, SpecGroupItem> groupFields = adapter.getSelectedItems();
            selectedItems.clear();
            for (SpecGroup specGroup : specGroups) {
                if (!specGroup.isSelected()) {
                    ToastUtil.showText(getContext(), "请选择" + specGroup.getSpecName());
                    return false;
                }
                // The adapter's picks are keyed by spec name, one per spec.
                SpecGroupItem field = groupFields.get(specGroup.getSpecName());
                selectedItems.add(field);
            }

            specGroupId = null;
            // If several groups contain all chosen items, the last one in HashMap iteration order
            // is kept. If none does, that combination has no group and the out-of-stock toast is
            // shown.
            for (String groupId : itemsByGroup.keySet()) {
                List<SpecGroupItem> list = itemsByGroup.get(groupId);
                if (list.containsAll(selectedItems)) {
                    specGroupId = groupId;
                }
            }
            if (specGroupId == null) {
                ToastUtil.showText(getContext(), "库存不足");
                return false;
            }
        } else {
            // Without specs, specGroupId keeps the id that fillSpecGroups took from the node
            // without items.
            specInfo = "";
            this.type = 1;
        }
        // A quantity that can't be parsed keeps the previous buyNum.
        try {
            buyNum = Integer.parseInt(tvBuyNum.getText().toString());
        } catch (Exception e) {
        }
        if (buyNum > stockByGroup.get(specGroupId).intValue()) {
            ToastUtil.showText(getContext(), "库存不足");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Recomputes the header, price and stock texts from the adapter's current picks and posts a do
     * false event describing the choice so far.
     */
    public void refreshSelection() {
        if (specGroups.size() > 0) {
            Map<String, SpecGroupItem> groupFields = adapter.getSelectedItems();
            selectedItems.clear();
            // content starts as 已选 and becomes 请选择 when any spec is still unchosen; the prefix
            // later decides type.
            content = "已选";
            specInfo = "";
            for (SpecGroup specGroup : specGroups) {
                if (!specGroup.selected) {
                    content = "请选择";
                }
            }
            selectedItems.clear();
            // Only chosen specs contribute here, so the group match below works on a partial pick.
            for (SpecGroup specGroup : specGroups) {
                if (specGroup.isSelected()) {
                    SpecGroupItem field = groupFields.get(specGroup.getSpecName());
                    selectedItems.add(field);
                }
            }
            // With a partial pick, several groups may match, and the last in iteration order sets
            // specGroupId and the price. With nothing picked, the empty list is contained in every
            // list, so every group matches.
            for (String groupId : itemsByGroup.keySet()) {
                List<SpecGroupItem> list = itemsByGroup.get(groupId);
                if (list.containsAll(selectedItems)) {
                    specGroupId = groupId;
                    tvPrice.setText("￥" + String.valueOf(priceByGroup.get(specGroupId)));
                }
            }
            // All specs chosen: with Color Red and Size S, content becomes 已选“Red”“S” and specInfo
            // becomes Color:Red\t\tSize:S\t\t, and the stock of the resolved group is shown.
            if ("已选".equals(content)) {
                selectedItems.clear();
                for (SpecGroup specGroup : specGroups) {
                    SpecGroupItem field = groupFields.get(specGroup.getSpecName());
                    selectedItems.add(field);
                    content += "“" + field.getName() + "”";
                    specInfo += field.getSpecGroupName() + ":" + field.getName() + "\t\t";
                }
                tvStockNumber.setText("库存" + String.valueOf(stockByGroup.get(specGroupId)) + "件");
            } else {
                // Appends each unchosen spec name, e.g. 请选择\tSize, and shows the total stock
                // because no single group is resolved.
                for (SpecGroup specGroup : specGroups) {
                    if (!specGroup.isSelected()) {
                        content = content + "\t" + specGroup.getSpecName();
                    }
                }
                tvStockNumber.setText("总库存" + totalStock + "件");
            }
            tvSpec.setText(content);
        }
        try {
            buyNum = Integer.parseInt(tvBuyNum.getText().toString());
        } catch (Exception e) {
        }
        SelectSpecGroupEvent event = new SelectSpecGroupEvent();
        // type is 1 only when every spec was chosen, and only then are the resolved group's price,
        // barcode, id and items set; for type 2 they stay unset.
        type = content.startsWith("已选") ? 1 : 2;
        if (1 == type) {
            event.setPrice(priceByGroup.get(specGroupId).doubleValue());
            event.setBarCode(barcodeByGroup.get(specGroupId));
            event.setSpecGroupId(specGroupId);
            event.setSpecGroupItems(selectedItems);
        }
        event.setProductId(productId);
        event.setBuyNum(buyNum);
        event.setType(type);
        event.setDo(false);
        event.setSpecInfo(specInfo);
        event.setContent(content);
        event.setUseWhere(useWhere);
        EventBus.getDefault().post(event);
    }

    /**
     * A failed reply, or a response of another type, is ignored and the previous lists stay.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        if (response.isSuccess()) {
            if (response instanceof GetProductDetailsResp) {
                productDetails = (GetProductDetailsResp) response;
                fillSpecGroups();
            }
        }
    }

    /**
     * One spec with its distinct items; selected is read by checkStock and refreshSelection to
     * tell whether an item of this spec is picked.
     */
    public class SpecGroup {
        private String specName;
        private ArrayList<SpecGroupItem> items;
        private boolean selected;

        public String getSpecName() {
            return specName == null ? "" : specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setItems(ArrayList<SpecGroupItem> items) {
            this.items = items;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public ArrayList<SpecGroupItem> getItems() {
            return items;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Equal when the spec names match, otherwise falls back to identity; fillSpecGroups relies
         * on this for contains and indexOf.
         */
        @Override
        public boolean equals(Object object) {
            if (object instanceof SpecGroup) {
                SpecGroup specGroup = (SpecGroup) object;
                if (specGroup.getSpecName() != null && specGroup.getSpecName().equals(specName)) {
                    return true;
                }
            }
            return super.equals(object);
        }

    }


    /**
     * One choosable item of a spec, identified by its spec item id; specGroupName holds the spec's
     * name, which refreshSelection writes into specInfo.
     */
    public class SpecGroupItem implements Serializable {
        private String id;
        private String name, specGroupName;

        public String getSpecGroupName() {
            return specGroupName;
        }

        public void setSpecGroupName(String specGroupName) {
            this.specGroupName = specGroupName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Equal when the ids match, otherwise falls back to identity; this lets containsAll match
         * item objects built from different nodes.
         */
        @Override
        public boolean equals(Object object) {
            if (object instanceof SpecGroupItem) {
                SpecGroupItem item = (SpecGroupItem) object;
                if (item.getId() != null && item.getId().equals(id)) {
                    return true;
                }
            }
            return super.equals(object);
        }

    }

}
