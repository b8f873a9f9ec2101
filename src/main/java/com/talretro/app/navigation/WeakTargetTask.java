/*
 * An AsyncTask base class that holds its target only weakly, so a running task does not keep it
 * alive. Each of the three lifecycle steps reads the reference again and skips the subclass hook
 * once the target is cleared, so subclasses always receive a non-null target.
 */
package com.talretro.app.navigation;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * target持有弱引用的AsyncTask
 */
public abstract class WeakTargetTask<Params, Progress, Result, WeakTarget>
		extends AsyncTask<Params, Progress, Result> {

	/**
	 * Read again at each step, because the target may be cleared between the background and
	 * main-thread phases.
	 */
	protected WeakReference<WeakTarget> target;

	public WeakTargetTask(WeakTarget target) {
		this.target = new WeakReference<>(target);
	}

	protected abstract Result executeInBackground(WeakTarget target,
			Params... params);

	protected void beforeExecute(WeakTarget target) {
		// default do nothing.
	}

	protected void afterExecute(WeakTarget target, Result result) {
		// default do nothing.
	}

	@Override
	protected final Result doInBackground(Params... params) {
		// A cleared target skips the work and returns null, so afterExecute must not assume its
		// work ran.
		WeakTarget _target = this.target.get();
		if (_target != null)
			return executeInBackground(_target, params);
		else
			return null;
	}

	@Override
	protected final void onPostExecute(Result result) {
		WeakTarget _target = this.target.get();
		if (_target != null)
			afterExecute(_target, result);
	}

	@Override
	protected final void onPreExecute() {
		WeakTarget _target = this.target.get();
		if (_target != null)
			beforeExecute(_target);
	}

}
