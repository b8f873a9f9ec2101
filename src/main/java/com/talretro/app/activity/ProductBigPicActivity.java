/*
 * Full-screen image gallery. The "image" URL list fills a swipeable pager opened at "currentItem",
 * and a row of grey dots beneath it carries a red marker that slides as the user swipes. The gap
 * between dots is measured once after the first layout and kept in pointSpacing. Both the scroll
 * listener and the initial placement multiply that gap by the page index.
 */
package com.talretro.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.adapter.PhotoPagerAdapter;
import com.talretro.app.widget.HackyViewPager;
import com.work.util.DensityUtil;

import java.util.ArrayList;

/**
 * 商品大图界面
 *
 */

public class ProductBigPicActivity extends AppCompatActivity {
	/**
	 * Pixel distance between the left edges of neighbouring dots. It stays 0 until the first
	 * layout pass, and stays 0 for good when there are fewer than two images.
	 */
	private int pointSpacing;
	/**
	 * Not set by the binder; onCreate looks it up with findViewById.
	 */
	HackyViewPager viewPager;
	@BindView(R.id.ll_container)
	LinearLayout llContainer;
	@BindView(R.id.iv_red_point)
	ImageView ivRedPoint;

	private int currentItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pruduct_bigpic);
		ButterKnife.bind(this);
		viewPager = (HackyViewPager) findViewById(R.id.viewPager);
		ArrayList<String> image = getIntent().getStringArrayListExtra("image");
		currentItem = getIntent().getIntExtra("currentItem", 0);
		PhotoPagerAdapter photoAdapter = new PhotoPagerAdapter(image, this);
		viewPager.setAdapter(photoAdapter);
		viewPager.setCurrentItem(currentItem);
		// 添加point
		for (int i = 0; i < image.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.bg_circle_gary);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot after the first gets a 10dp left margin, while the first sits flush so that
			// a zero marker margin lines up with it.
			if (i > 0) {
				params.leftMargin = DensityUtil.dpToPx(getApplication(), 10.0F);
			}
			imageView.setLayoutParams(params);
			llContainer.addView(imageView);
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 更新小红点位置
				System.out.println("当前位置:" + position + ";偏移百分比:" + positionOffset);
				// The marker offset is the spacing times the fractional page, rounded; for example
				// spacing 30, position 1 and offset 0.5 give 30 + 15 + 0.5 = 45.5, cast to 45.
				int leftMargin = (int) (pointSpacing * position + positionOffset * pointSpacing + 0.5f);// 四舍五入
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
				params.leftMargin = leftMargin;
				ivRedPoint.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// A second dot is needed to measure the gap; with one image the marker keeps its
				// layout position.
				if(llContainer.getChildAt(1) != null){
					// 计算两个point动态之间的距离
					pointSpacing = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
					// Places the marker under the opening page before any scroll; for example
					// currentItem 2 with spacing 30 gives a margin of 60.
					params.leftMargin = (int) (currentItem * pointSpacing + 0.5f);
					ivRedPoint.setLayoutParams(params);
				}
				// 执行一次就需要移除
				ivRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

	}
}
