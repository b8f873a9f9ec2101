/*
 * Lists the attribute rows of one product. onCreate reads the product id from the arguments, and
 * onInitValue asks the presenter to load that product's props. The result arrives in onResult,
 * where it is appended to a HeaderFooterAdapter whose item rows are ProductPropsHolder views. The
 * view binding class fills recyclerView from the layout given by onCustomContentId.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.ProductPropsHolder;
import com.talretro.app.presenter.ProductAttributesDetailPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.GetProductPropsResp;
import com.work.api.open.model.client.OpenProductProps;

public class ProductAttributesDetailFragment extends BaseFragment<ProductAttributesDetailPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 传递productId
    private String productId = "59a6460efb5a4d07a9bbf6b68af65d83";

    private HeaderFooterAdapter<OpenProductProps> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_product_attributes_detail;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The presenter's request ends in this fragment's onResult.
        presenter.getProductPros(productId);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each item row is built as a ProductPropsHolder that keeps a reference to this fragment.
        adapter = new HeaderFooterAdapter<OpenProductProps>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ProductPropsHolder(parent, ProductAttributesDetailFragment.this);
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onResult(RequestWork mRequest, ResponseWork mResponse) {
        super.onResult(mRequest, mResponse);
        // Every response is cast to a props response, so another request made by this fragment
        // would need a type check like the one in PriceComparisonFragment.
        GetProductPropsResp resp = (GetProductPropsResp) mResponse;
        // addData appends, so each result adds to the rows already shown.
        adapter.addData(resp.getProductProps());
    }
}
