/*
 * Lets the user choose whether an order needs a paper invoice and, if so, whether it is personal
 * or for a company with a title and tax number. onInitValue loads an InvoiceEvent from the
 * arguments and sets the selection state from it. onClick then updates that same object and the
 * isCompanyInvoice flag. On commit it posts the object on the default EventBus and finishes the
 * host activity.
 */
package com.talretro.app.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.event.InvoiceEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;

import org.greenrobot.eventbus.EventBus;

public class OrderInvoiceFragment extends BaseFragment {


    @BindView(R.id.noneedCheck)
    TextView noneedCheck;
    @BindView(R.id.paperTypeCheck)
    TextView paperTypeCheck;
    @BindView(R.id.personalCheck)
    TextView personalCheck;
    @BindView(R.id.companyCheck)
    TextView companyCheck;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.commit)
    StateButton commit;
    @BindView(R.id.tvTitle)
    ClearEditText tvTitle;
    @BindView(R.id.tvNumber)
    ClearEditText tvNumber;
    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;

    /**
     * Shared between onInitValue and onClick; onClick assumes onInitValue has already put a
     * non-null InvoiceEvent here.
     */
    InvoiceEvent invoiceEvent;

    /**
     * Decides on commit whether the typed title and tax number are sent or cleared; set from the
     * initial data and by the personal and company buttons.
     */
    private boolean isCompanyInvoice;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_order_invoice;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitleText("发票信息");
        Bundle bundle = getArguments();
        if (bundle != null) {
            invoiceEvent = bundle.getParcelable("invoiceEvent");
        }
        // Missing arguments and a missing parcelable both fall back to a default InvoiceEvent, so
        // the code below never sees null.
        if (invoiceEvent == null) {
            invoiceEvent = new InvoiceEvent();
        }
        tvNumber.setText(invoiceEvent.getTaxno());
        tvTitle.setText(invoiceEvent.getInvoiceHead());
        // Only type 1 counts as paper; any other value is shown as no invoice. For example, type 1
        // with a non-empty head selects paper and company, shows the title row and sets
        // isCompanyInvoice; type 1 with an empty head selects personal and hides the title row.
        if (invoiceEvent.getInvoiceType() == 1) {
            paperTypeCheck.setSelected(true);
            noneedCheck.setSelected(false);
            if (!TextUtils.isEmpty(invoiceEvent.getInvoiceHead())) {
                companyCheck.setSelected(true);
                isCompanyInvoice=true;
                titleLayout.setVisibility(View.VISIBLE);
                personalCheck.setSelected(false);
            } else {
                companyCheck.setSelected(false);
                titleLayout.setVisibility(View.GONE);
                personalCheck.setSelected(true);
            }
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            noneedCheck.setSelected(true);
            paperTypeCheck.setSelected(false);
            typeLayout.setVisibility(View.GONE);

        }
    }


    @OnClick({R.id.noneedCheck, R.id.paperTypeCheck, R.id.personalCheck, R.id.companyCheck, R.id.commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noneedCheck:
                // Switching to no invoice leaves isCompanyInvoice as it was, so a later commit
                // still copies the title and tax number if company was chosen earlier.
                invoiceEvent.setInvoiceType(0);
                noneedCheck.setSelected(true);
                paperTypeCheck.setSelected(false);
                typeLayout.setVisibility(View.GONE);
                break;
            case R.id.paperTypeCheck:
                invoiceEvent.setInvoiceType(1);
                noneedCheck.setSelected(false);
                paperTypeCheck.setSelected(true);
                typeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.personalCheck:
                isCompanyInvoice = false;
                personalCheck.setSelected(true);
                companyCheck.setSelected(false);
                titleLayout.setVisibility(View.GONE);

                break;
            case R.id.companyCheck:
                isCompanyInvoice = true;
                personalCheck.setSelected(false);
                companyCheck.setSelected(true);
                titleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.commit:

                // The text fields are read only at commit time; for a personal choice both values
                // are set to null, not to empty strings.
                if (isCompanyInvoice){
                    invoiceEvent.setTaxno(tvNumber.getText().toString());
                    invoiceEvent.setInvoiceHead(tvTitle.getText().toString());
                }else {
                    invoiceEvent.setTaxno(null);
                    invoiceEvent.setInvoiceHead(null);
                }
                // Any EventBus subscriber for InvoiceEvent receives this object; the activity is
                // finished straight after posting.
                EventBus.getDefault().post(invoiceEvent);
                activity.finish();
                break;
        }
    }
}
