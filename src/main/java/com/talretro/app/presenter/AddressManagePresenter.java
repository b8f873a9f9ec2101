/*
 * Loads the user's address list page by page and handles deleting an address and marking one as
 * default, all through OpenApi2. getAddressList advances the shared page counter before each
 * request; onResponse replaces the list for page 1, appends for later pages, and steps the counter
 * back when a later page fails. Deleting reloads from page 1, while setting a default marks the
 * row by the position sent with the request. onDataSynEvent either reloads the list or updates one
 * row, depending on whether the address has an id.
 */
package com.talretro.app.presenter;

import android.text.TextUtils;

import com.talretro.app.fragment.AddressManageFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.AddressListReq;
import com.work.api.open.model.AddressListResp;
import com.work.api.open.model.DeleteAddressReq;
import com.work.api.open.model.DeleteAddressResp;
import com.work.api.open.model.UpdateAddressDefaultReq;
import com.work.api.open.model.UpdateAddressDefaultResp;
import com.work.api.open.model.client.OpenAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressManagePresenter extends BasePresenter<AddressManageFragment> {
    private List<OpenAddress> addressList = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means nothing is loaded yet, so the next getAddressList
     * asks for page 1.
     */
    int page = 0;

    public AddressManagePresenter(AddressManageFragment fragment) {
        super(fragment);
    }

    /**
     * The page number is read from the request, not from the page field, so a late answer is still
     * placed by the page it was asked for.
     */
    @Override
    protected void onResponse(RequestWork rw, ResponseWork response, AddressManageFragment object) {
        if (response.isSuccess()) {
            if (response instanceof AddressListResp) {

                AddressListReq request = (AddressListReq) rw;
                List<OpenAddress> addresses = ((AddressListResp) response).getAddresses();
                if (addresses != null && addresses.size() > 0) {

                    // Page 1 replaces the whole list and later pages are appended. A non-empty
                    // page sets has-more to true even when it holds fewer than the 10 items asked
                    // for, so the end is only seen when the next page comes back empty.
                    if (request.getCurrentPage() == 1) {
                        fragment.showAddresses(addresses);

                    } else {

                        fragment.appendAddresses(addresses);
                    }
                    fragment.setHasMoreData2(true);

                } else {

                    // An empty or null first page is still handed to showAddresses so the list is
                    // cleared; an empty later page adds nothing and only stops further loading.
                    if (request.getCurrentPage() == 1) fragment.showAddresses(addresses);
                    fragment.setHasMoreData2(false);
                }
            } else if (response instanceof DeleteAddressResp) {
                // After a delete the whole list is reloaded from page 1 rather than removing the
                // row locally.
                refreshAddressList();
            } else if (response instanceof UpdateAddressDefaultResp) {
                // The first position parameter is cast to Integer, so it must be one;
                // setDefaultAddress passes its position as the extra argument of the request.
                fragment.markDefaultAddress(((Integer) response.getPositionParams(0)).intValue());
            }

        } else if (rw instanceof AddressListReq && page > 1) {
            // A failed list request steps the counter back only when it is above 1, so retrying
            // the next page asks for the same number again; for example, if page 3 fails, page
            // becomes 2 and the next call asks for 3 again.
            page--;
        }
    }

    /**
     * Increments page before building the request, with 10 items per page; calling this after a
     * refresh requests page 1, then 2, and so on.
     */
    public void getAddressList() {
        page++;
        AddressListReq addressListReq = new AddressListReq();
        addressListReq.setToken(fragment.getToken3());
        addressListReq.setCurrentPage(page);
        addressListReq.setPageNum(10);
        OpenApi2.getInstance().getAddressList(addressListReq, this);
    }

    public void setDefaultAddress(String addressId, int position) {
        fragment.showProgressLoading();
        UpdateAddressDefaultReq request = new UpdateAddressDefaultReq();
        request.setToken(fragment.getToken3());
        request.setAddressId(addressId);
        OpenApi2.getInstance().updateAddressDefault(request, this, position);

    }

    public void deleteAddress(String addressId, int position) {

        fragment.showProgressLoading();
        DeleteAddressReq req = new DeleteAddressReq();
        req.setToken(fragment.getToken3());
        req.setAddressId(addressId);
        OpenApi2.getInstance().deleteAddress(req, this, position);
    }

    /**
     * An address with no id, such as a new one posted by AddressAddPresenter, forces a full
     * reload, since it has no row yet; an edited address only updates its row at its item
     * position.
     */
    public void onDataSynEvent(OpenAddress model) {
        if (TextUtils.isEmpty(model.getAddress_id()))
            refreshAddressList();
        else
            fragment.updateAddress(model.getItemPosition(), model);


    }


    /**
     * Resetting page to 0 makes getAddressList request page 1, which onResponse treats as a full
     * replace.
     */
    public void refreshAddressList() {
        page = 0;
        getAddressList();
    }

}
