/*
 * Binds saved delivery addresses into rows that show contact, phone, and area plus detail address,
 * each with set-default, edit and delete actions. Set-default and delete go through the owning
 * fragment's presenter with the row's position. Edit opens the add-address screen with the address
 * in a bundle. Delete first asks for confirmation in an action sheet. Which row shows as default
 * comes from selectedPosition together with each address's own default flag.
 */
package com.talretro.app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.AddressAddFragment;
import com.talretro.app.fragment.AddressManageFragment;
import com.talretro.app.presenter.AddressManagePresenter;
import com.work.api.open.model.client.OpenAddress;
import com.pelrono.dialog.ActionSheetDialog;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<OpenAddress, BaseViewHolder> {

    private AddressManageFragment fragment;
    /**
     * Position of the row shown as default; -1 means none is chosen yet, and the first bound
     * address that is flagged default claims it.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public AddressManageAdapter(List<OpenAddress> data, AddressManageFragment fragment) {
        super(R.layout.item_address_manage, data);
        this.fragment = fragment;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final OpenAddress address) {
        holder.setText(R.id.contact_name, address.getConsignee());
        holder.setText(R.id.contact_phone, address.getPhone_number());
        holder.setText(R.id.address, address.getAreaName() + " " + address.getDetail_address());
        holder.getView(R.id.address_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the row is clicked rather than when it is bound, so it
                // stays correct after rows above it are inserted or removed.
                fragment.presenter.setDefaultAddress(address.getAddress_id(),
                        holder.getLayoutPosition());

            }
        });
        holder.getView(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current row position on the address, so the edit screen receives it
                // inside the parcelable.
                address.setItemPosition(holder.getLayoutPosition());
                Bundle bundle = new Bundle();
                bundle.putParcelable("address", address);
                fragment.open(new AddressAddFragment(), bundle);
            }
        });
        holder.getView(R.id.address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ActionSheetDialog dialog = new ActionSheetDialog();
                dialog.setTitle("是否删除?");
                // The first button only closes the sheet; the second asks the presenter to delete
                // this address at its current position, then closes the sheet.
                fragment.showDialog(dialog)
                        .setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new com.flyco.dialog.listener.OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                fragment.dismissDialog();
                            }
                        }, new com.flyco.dialog.listener.OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                fragment.presenter.deleteAddress(address.getAddress_id(),
                                        holder.getLayoutPosition());
                                fragment.dismissDialog();
                            }

                        }});

            }
        });
        TextView addressDefault = holder.getView(R.id.address_default);
        // A row shows as default if it is the selected position or still carries the default flag.
        // For example, before anything is chosen, an address flagged 1 at position 2 is shown
        // selected and then makes 2 the selected position.
        if (getSelectedPosition() == holder.getLayoutPosition() ||1==address.getIs_default()) {

            addressDefault.setSelected(true);
        } else {
            addressDefault.setSelected(false);
        }
        // The default flag is cleared after its first bind, and its row becomes selectedPosition if
        // none is selected yet, so after that only selectedPosition decides which row shows as default.
        if (1==address.getIs_default()) {
            if (getSelectedPosition() == -1)
                setSelectedPosition(holder.getLayoutPosition());
            address.setIs_default(0);
        }
    }


}
