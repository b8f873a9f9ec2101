/*
 * Row holder that hosts a nested RecyclerView. On each bind it builds a new HolderAdapter whose
 * createHolder chooses a child holder class from the runtime type of the bound item. The choice
 * uses the captured outer item, not viewType, so every child row created during one bind uses the
 * same holder class. The adapter is then given a fixed list of six placeholder strings.
 */
package com.talretro.app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBrand;
import com.work.api.open.model.client.OpenProduct;

import java.util.ArrayList;
import java.util.List;

public class SearchContentHolder extends BaseViewHolder<BaseFragment, Object> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HolderAdapter adapter;

    @Override
    public void bind(Object item) {
        // A new adapter is made on every bind and replaces the one the RecyclerView held before.
        adapter = new HolderAdapter(hostFragment) {

            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                // OpenProduct gives the product holder, OpenAdvert the anchor holder and OpenBrand
                // the shop holder. Any other type, and null, falls through to PlaceholderHolder.
                if (item instanceof OpenProduct) {
                    return new SearchContentProductHolder(parent, SearchContentHolder.this.hostFragment);
                }
                if (item instanceof OpenAdvert) {
                    return new SearchContentAnchorHolder(parent, SearchContentHolder.this.hostFragment);
                }
                if (item instanceof OpenBrand) {
                    return new SearchContentShopHolder(parent, SearchContentHolder.this.hostFragment);
                }
                return new PlaceholderHolder(parent, SearchContentHolder.this.hostFragment);
            }
        };

        // The adapter is attached before it gets data; setData below supplies the rows.
        recyclerView.setAdapter(adapter);

        List<String> data = new ArrayList<String>() {{
            add("0");
            add("0");
            add("0");
            add("0");
            add("0");
            add("0");
        }};
        // Six entries mean six child rows, whatever the bound item contains.
        adapter.setData(data);
    }

    protected SearchContentHolder() {
        super(null, null);
    }
}
