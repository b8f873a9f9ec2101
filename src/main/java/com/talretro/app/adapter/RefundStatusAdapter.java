/*
 * Shows a refund's log entries in a RecyclerView with two kinds of row. getItemViewType picks the
 * header row (type 0) for position 0 and for any entry whose image is non-null, and the plain row
 * (type 1) otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it after checking the holder's class. A header row shows the title, the remark and a horizontal
 * nested list of the entry's comma-separated image URLs, each drawn by RefundStatusImgHolder. A
 * plain row shows the remark and the creation time.
 */
package com.talretro.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.holder.RefundStatusImgHolder;
import com.talretro.app.widget.DividerItemDecoration;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.work.api.open.model.client.OpenRefundLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefundStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    private List<OpenRefundLog> logs;
    private Context context;

    public RefundStatusAdapter(Context context, List<OpenRefundLog> logs) {
        inflater = LayoutInflater.from(context);
        this.logs = logs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever requested from it.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: entries with images null, null and "a.jpg" give types 0, 1 and 0. Position 0
        // always gets the header row even without an image, and an empty but non-null image string
        // also counts as type 0.
        return (logs.get(position).getImage() == null && position != 0) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpenRefundLog log = logs.get(position);
        if (holder instanceof UserItemViewHolder) {
            ((UserItemViewHolder) holder).title.setText(log.getTitle());
            ((UserItemViewHolder) holder).remark.setText(log.getRemark());
            // A null or empty image string takes the else branch, which also clears any adapter a
            // reused header row kept from its previous entry.
            if (log.getImage() != null && !TextUtils.isEmpty(log.getImage())) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((UserItemViewHolder) holder).recyclerView.setLayoutManager(manager);
                String image = log.getImage();
                List<String> list = new ArrayList<>();
                if (image != null) {
                    // Example: "a.jpg,b.jpg" gives two items; split drops trailing empty strings,
                    // so "a.jpg," gives one.
                    String[] split = image.split(",");
                    list.addAll(Arrays.asList(split));
                }
                // A new adapter and layout manager are built on every bind; the adapter only has
                // to say which holder draws each URL.
                RecyclerArrayAdapter<String> myImgAdapter = new RecyclerArrayAdapter<String>(context, list) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new RefundStatusImgHolder(parent);
                    }
                };
                ((UserItemViewHolder) holder).recyclerView.setAdapter(myImgAdapter);
            } else {
                ((UserItemViewHolder) holder).recyclerView.setAdapter(null);
            }
        } else if (holder instanceof StoreItemViewHolder) {
            String s = log.getRemark();
            ((StoreItemViewHolder) holder).remark.setText(s != null ? s : "");
            String createTime = log.getCreateTime();
            ((StoreItemViewHolder) holder).datatime.setText(createTime != null ? createTime : "");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 0 gets the plain row, matching the two values getItemViewType
        // returns.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_order_refund_status_header, parent, false);
            holder = new UserItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_order_refund_status, parent, false);
            holder = new StoreItemViewHolder(view);
        }
        return holder;
    }

    public class UserItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.imgs)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        TextView title;

        public UserItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Adding the transparent spacing decoration here, once per holder, keeps rebinding
            // from stacking decorations on the nested list.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 20, context.getResources().getColor(R.color.transparent)));
        }
    }

    public class StoreItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.datatime)
        TextView datatime;

        public StoreItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
