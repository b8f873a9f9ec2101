package com.pelrono.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * task of background
 */
public abstract class BackgroundTask implements Runnable {

	// 1 init, 2 running, 4 finished, 8 cancelled
	private AtomicInteger status = new AtomicInteger(1);
	private Thread worker;
	
	private static ResultHandler handler = null;
		
	static {
		// All results go to the main looper, so onComplete always runs on the UI thread.
		handler = new ResultHandler(Looper.getMainLooper());
	}

	/**
	 * work to do in background
	 */
	public abstract void doInBackground();

	/**
	 * call back on completely
	 * @param cancelled true if the task was cancelled
	 */
	public abstract void onComplete(boolean cancelled);
	
	protected void onCancel() {}
	
	public boolean isCancelled() {
		return status.get() == 8;
	}
	
	public boolean isFinished() {
		return status.get() == 4;
	}
	
	/**
	 * cancel work
	 */
	public void cancel() {
		// 4 and 8 are the two highest codes, so this check covers both finished and cancelled.
		if (status.get() >= 4) { // can not cancel if finished or cancelled
			return;
		}
		
        if (status.get() == 2 && worker != null) {
            try {
                worker.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		// A cancel before run() makes run() skip the work, so onComplete is never called.
		status.set(8);
		onCancel();
	}
	

	/**
	 * run work
	 */
	@Override
	public void run() {
		// Only the first run() proceeds; any later or concurrent call does nothing.
		if (status.compareAndSet(1, 2)) {
		    worker = Thread.currentThread();
			doInBackground();
			handler.obtainMessage(1, this).sendToTarget();
		}
	}
	
	/**
	 * handler message
	 */
	private static class ResultHandler extends Handler {


		ResultHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			BackgroundTask task = (BackgroundTask) msg.obj;
			switch (msg.what) {
			case 1:
				// This is read before status becomes 4, because isCancelled returns false
				// afterwards.
				boolean cancelled = task.isCancelled();
				task.status.set(4);
				task.onComplete(cancelled);
				break;
			default:
				break;
			}
		}
	}
}
