/*
 * Binds CityItem rows into tiles that show a category label over a background image, plus a city
 * name. The category label decides how each tile looks. Its text size depends on the city name.
 * Its background comes from a nine-image cycle keyed on adapter position, or from a fixed image
 * for the "更多" entry. The surrounding RelativeLayout is then resized to the label's measured size.
 * Only the first position shows the positioning icon.
 */
package com.talretro.app.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CityItem,BaseViewHolder>{
    /**
     * The data comes first here, but the super constructor takes the layout id first.
     */
    public CategoryAdapter( List<CityItem> data,int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityItem item) {
        TextView textView = helper.getView(R.id.category_name);
        RelativeLayout relativeLayout = helper.getView(R.id.relative_layout);

        TextView cityName = helper.getView(R.id.city_name);
        // This is an exact match: a city name of "其他" gets text size 13, and every other name,
        // null included, gets 18.
        if ("其他".equals(item.getCityName())){
            textView.setTextSize(13);
        }else {
            textView.setTextSize(18);
        }
        cityName.setText(item.getCityName());
        ImageView positioning = helper.getView(R.id.positioning);
        // getAdapterPosition returns -1 when the holder has no position, so the icon is hidden in
        // that case too.
        if (helper.getAdapterPosition() == 0){
            positioning.setVisibility(View.VISIBLE);
        }else {
            positioning.setVisibility(View.GONE);
        }
        // Resetting to transparent first clears the background left by a recycled view. It also
        // covers a position of -1: -1 % 9 is -1, no case matches, and the tile keeps this
        // transparent background.
        textView.setBackgroundResource(R.color.transparent);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.setText(item.getCategoryName());
        // Backgrounds repeat every nine tiles; for example, position 10 gives 10 % 9 = 1 and uses
        // x2.
        switch (helper.getAdapterPosition() % 9) {
            case 0:
                textView.setBackgroundResource(R.mipmap.x1);
                break;
            case 1:
                textView.setBackgroundResource(R.mipmap.x2);
                break;
            case 2:
                textView.setBackgroundResource(R.mipmap.x3);
                break;
            case 3:
                textView.setBackgroundResource(R.mipmap.x4);
                break;
            case 4:
                textView.setBackgroundResource(R.mipmap.x5);
                break;
            case 5:
                textView.setBackgroundResource(R.mipmap.x6);
                break;
            case 6:
                textView.setBackgroundResource(R.mipmap.x7);
                break;
            case 7:
                textView.setBackgroundResource(R.mipmap.x8);
                break;
            case 8:
                textView.setBackgroundResource(R.mipmap.x9);
                break;


        }
        // This runs after the switch, so the "更多" tile ends up with its own image instead of the
        // cyclic one.
        if ("更多".equals(item.getCityName())){
            textView.setBackgroundResource(R.mipmap.more);
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }


        // Measuring with UNSPECIFIED specs gives the label's natural size for its current text,
        // text size and background, which the container then copies.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)relativeLayout.getLayoutParams(); //取控件relativeLayout当前的布局参数
        // A view without layout params gets new ones built from the measured size; otherwise the
        // existing params are resized in place.
        if (linearParams == null) {
            linearParams = new RelativeLayout.LayoutParams(textView.getMeasuredWidth(), textView.getMeasuredHeight());
        }else {
            linearParams.width = textView.getMeasuredWidth();
            linearParams.height = textView.getMeasuredHeight();
        }
        relativeLayout.setLayoutParams(linearParams);


    }
}
