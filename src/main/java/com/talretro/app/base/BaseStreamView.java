/*
 * Hosts a camera-streaming view inside a parent layout. attach inflates the subclass's layout and
 * inserts it so that it fills the parent. It then calls initView with the publish URL and camera
 * id so the subclass can build its streaming objects. Subclasses supply the camera, audio and
 * lifecycle controls, and report connection events through the StreamCallback given to
 * setListener.
 */
package com.talretro.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseStreamView {

	/**
	 * Stays null until setListener is called, so subclasses must null-check before calling it.
	 */
	protected StreamCallback listener;
	
	public void attach(Context context,View parent,String url,int cameraId){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the layout params used are the ones passed to addView
		// below.
		View rootView = inflater.inflate(getLayoutId(), null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ViewGroup viewGroup = (ViewGroup)parent;
		// Index 0 puts the view behind any children the parent already has.
		viewGroup.addView(rootView, 0, params);
		// Runs after the view is in the hierarchy, so initView can look up child views by id.
		initView(context,rootView,url,cameraId);
	}

	protected abstract int getLayoutId();

	protected abstract void initView(Context context, View rootView, String url, int cameraId);

	public void setListener(StreamCallback listener) {
		this.listener = listener;
	}
	
	public abstract void focusAt(int touchX,int touchY);

	public abstract void setMuted(boolean muted);
	
	public abstract void setBeauty(int... params);
	
	public abstract void switchCamera();
	
	public abstract void setTorch(boolean on);
	
	public abstract void pause();
	
	public abstract void resume();
	
	public abstract void stop();
	
	
	
	public interface StreamCallback{
		
		public void onError();

		public void onConnecting();
		
	}

}
