/*
 * Builds and sends product search requests for a category, with sorting, an optional price range
 * and paging. A single request object is kept and reused across calls. onResponse is empty, so
 * results reach the fragment only through its onResult.
 */
package com.talretro.app.presenter;

import android.text.TextUtils;

import com.talretro.app.fragment.CategoryProductFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetListByAppReq;

public class CategoryProductPresenter extends BasePresenter<CategoryProductFragment> {
	public CategoryProductPresenter(CategoryProductFragment fragment) {
		super(fragment);
	}
	
	@Override
	protected void onResponse(final RequestWork rw, final ResponseWork sw, final CategoryProductFragment object) {
		
	}

	/**
	 * Created on first use and then reused, so every field must be set again on each call or old
	 * values would carry over.
	 */
	private GetListByAppReq byappReq;

	/**
	 * app商品搜索
	 */
	public void getListByAPP(String industryId, String orderName, String orderType, String minPrice, String maxPrice, int pageNum){
		// Every field is reset below, including the price range, so earlier searches leave nothing
		// behind; pages hold 10 products.
		if (byappReq == null)
			byappReq = new GetListByAppReq();

		byappReq.setPageSize(10);
		byappReq.setPageNum(pageNum);
		byappReq.setOrderName(orderName);
		byappReq.setIndustryId(industryId);
		byappReq.setOrderType(orderType);
		// The range is sent only when both bounds are non-empty and the maximum is not "0": "10"
		// and "50" give "10-50", while "10" and "0" or an empty bound clear it to null.
		if(!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice) && !"0".equals(maxPrice)){
			byappReq.setMinUnitPrice(minPrice + "-" + maxPrice);
		}else {
			byappReq.setMinUnitPrice(null);
		}
		StoreProductApi.getInstance().getListByApp(byappReq, this);
	}

}
