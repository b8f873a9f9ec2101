/*
 * Hosts a video player view inside a parent layout. attach keeps the context and the inflated root
 * for subclasses, adds the root at index 0 filling the parent, then calls initView. The subclass
 * plays, pauses and stops by URL and reports readiness or failure through the Callback given to
 * setListener.
 */
package com.talretro.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseView {
	
	
	protected View rootView;
	protected Context context;
	protected Callback listener;
	
	/**
	 * Must run before play, pause or stop, because subclasses create their player objects in
	 * initView.
	 */
	public void attach(Context context,View parent){
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(getLayoutId(), null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ViewGroup viewGroup = (ViewGroup)parent;
		// Index 0 places the player behind the parent's existing children.
		viewGroup.addView(rootView, 0, params);
		initView(context,rootView);
	}
	
	protected abstract int getLayoutId();
	
	protected abstract void initView(Context context,View rootView);
	
	public void setListener(Callback listener){
		this.listener = listener;
	}
	
	public abstract void play(String url);
	
	public abstract void pause();
	
	public abstract void stop();
	
	
	public interface Callback{
		
		public void onError();
		
		public void onReady();
	}
}
