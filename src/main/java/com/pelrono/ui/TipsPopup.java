/*
 * Shows a single tip strip as a popup under the activity's anchor view, with an entry animation.
 * show(String, long) inflates a new tip layout and hands it to showView. showView dismisses any
 * tip already showing and shows the new view only while the anchor is visible. The text and clear
 * button are wired only when the new view actually became the current tip, and an optional delayed
 * dismiss first checks that its tip is still current.
 */
package com.pelrono.ui;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrono.android.BaseHomeActivity;
import com.pelrono.android.R;

public class TipsPopup {
	
	/**
	 * Source of the anchor view, the layout inflater and string resources.
	 */
	private BaseHomeActivity activity;
	/**
	 * The view last handed to showView. dismiss does not clear it, so it can still point to a tip
	 * that is no longer showing.
	 */
	private View tipsView ;
	private Animation inAnimation;
	/**
	 * Created for the first shown tip and reused afterwards, with its content view replaced for
	 * each new tip.
	 */
	private PopupWindow popupWindow;
	private int state;
	
	public TipsPopup(BaseHomeActivity act){
		activity=act;
		// Loaded once and replayed on each new tip view.
		inAnimation= AnimationUtils.loadAnimation(activity.getApplication(), R.anim.push_login_start_in);
	}
	
	/**
	 * Does nothing unless a tip is showing. Errors from dismissing are printed and ignored, and
	 * state is then set to -1.
	 */
	public void dismiss(){
		if (popupWindow != null && popupWindow.isShowing()){
			try {
				popupWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			state = -1;
		}
	}
	
	
	/**
	 * -1 means the tip stays until its clear view is tapped.
	 */
	public void show(int resId){
		show(resId, -1);
	}
	
	public void show(int resId,long delayTime) {
		show(activity.getResources().getString(resId),delayTime);
	}
	
	
	/**
	 * When the anchor is null or not shown, nothing happens and tipsView keeps its old value,
	 * which show(String, long) detects. An exception while showing is ignored, but tipsView has
	 * already been replaced by then.
	 */
	public void showView(View currentTipsView) {
		final View rootView = activity.getAnchorView();
        if(rootView!=null && rootView.isShown()){
        	dismiss();
    		tipsView = currentTipsView;
    		if(popupWindow == null){
    			popupWindow = new PopupWindow();
    		}
    		
    		popupWindow.setContentView(tipsView);
    		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
    		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
    		popupWindow.setBackgroundDrawable(new BitmapDrawable());
    		try {
    			// Zero offsets place the full-width popup directly below the anchor's bottom edge.
    			popupWindow.showAsDropDown(rootView, 0, 0);
    			currentTipsView.startAnimation(inAnimation);
    		} catch (Exception e) {
    		}
        }
	}
	
	
	public void show(String text,long delayTime) {
		// Null or empty text returns before the current tip is touched.
		if (TextUtils.isEmpty(text)) return;
		// The text is set after showView, only when the new view was actually shown.
		View newTipsView = activity.getLayoutInflater().inflate(R.layout.tips_item_01, null);
		showView(newTipsView);
		if (getTipsView() != null && getTipsView() == newTipsView){
			((TextView)tipsView.findViewById(R.id.tips)).setText(text);
			
			tipsView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			// -1 keeps the tip until the clear view is tapped. The delayed dismiss is tied to
			// this tip and does nothing once another tip has replaced it.
			if (delayTime != -1) {//多久后自动消失
				final View shownTipsView = tipsView;
				tipsView.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (tipsView == shownTipsView) {
							dismiss();
						}
					}
				}, delayTime);
			}
			
		}
	}

	
	
	public View getTipsView() {
		return tipsView;
	}
	

}
