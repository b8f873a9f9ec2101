/*
 * Shows one product line of an after-sale order: image, name, spec summary, quantity, and a price
 * whose integer part is drawn in a larger size. The item's child views are looked up on every bind
 * call, so the fields hold views only after bind has run. AfterSaleOrderHolder's nested adapter
 * creates these holders.
 */
package com.talretro.app.holder;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.AfterSaleFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenOrderDetail;
import com.pelrono.ui.ImageLoader2;

/*售后单*/
public class AfterSaleItemHolder extends FragmentViewHolder<AfterSaleFragment, OpenOrderDetail> {
    private SimpleDraweeView image;
    private TextView title;
    private TextView type;
    private TextView price;
    private TextView number;

    public AfterSaleItemHolder(ViewGroup parent, AfterSaleFragment fragment) {
        super(parent, R.layout.item_after_sale, fragment);
    }

    @Override
    public void bind(final OpenOrderDetail item) {
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        type = (TextView) itemView.findViewById(R.id.type);
        price = (TextView) itemView.findViewById(R.id.price);
        number = (TextView) itemView.findViewById(R.id.number);

        StringBuffer sb = new StringBuffer();
        sb.append("￥");

        // index marks where the digits start, just after the one-character ￥ prefix.
        final int index = sb.length();
        String[] strings = String.valueOf(item.getPrice()).split("\\.");
        sb.append(strings[0]);

        final int lastIndex = sb.length();

        sb.append(".").append(strings[1]);
        String totalPrice = sb.toString();

        // Example: a price whose string form is 12.5 splits into 12 and 5, giving index 1,
        // lastIndex 3 and the text ￥12.5. The range 1..3, covering 12, is passed to
        // createSizedText with a size 8 pixels above the view's current text size.
        SpannableStringBuilder spannableStringBuilder = AppHelper.createSizedText(totalPrice, (int) (price.getTextSize() + 8.0F), index, lastIndex);
        price.setText(spannableStringBuilder);
        number.setText("X" + item.getNumber());

        StringBuffer specText = new StringBuffer();
        // Each spec adds name:value followed by two spaces; an empty spec list leaves the type
        // text empty.
        for (int i = 0; i < item.getSpecs().size(); i++) {
            specText.append(item.getSpecs().get(i).getSpecName());
            specText.append(":");
            specText.append(item.getSpecs().get(i).getSpecValue());
            specText.append("  ");
        }
        type.setText(specText.toString());
        ImageLoader2.getInstance().load(image, item.getProductImage());
        title.setText(item.getProductName());
    }
}
