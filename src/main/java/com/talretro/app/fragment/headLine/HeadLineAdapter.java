/*
 * Binds each OpenLine to a head_line_item row: title, browse count with a suffix, age in whole
 * hours, and the top image loaded through ImageLoader2.
 */
package com.talretro.app.fragment.headLine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenLine;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class HeadLineAdapter extends BaseQuickAdapter<OpenLine,BaseViewHolder>{

    public HeadLineAdapter(List<OpenLine> list) {
        super(R.layout.head_line_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenLine item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.browse_number,item.getBrowseCount()+"浏览");
        // Milliseconds are divided down to hours with integer division, so partial hours are
        // dropped; e.g. 9,000,000 ms gives 9000 s, then 150 min, then 2 hours.
        long diffTime=AppHelper.dateDiffMillis(item.getSoureTime(),item.getUpdateTime())/1000L/60L/60L;
        helper.setText(R.id.time,diffTime+"小时前");
        SimpleDraweeView imageView= (SimpleDraweeView) helper.getView(R.id.image);
        ImageLoader2.getInstance().load(imageView,item.getTopImage());

    }


}
