/*
 * Downloads an HTTP or HTTPS URL into a file at a given path on BackgroundTask's worker thread and
 * reports to a DownloadListener. doInBackground records a numeric state (1 done, 2 bad URL, 3
 * error, 4 not enough space), and onComplete hands that state to onFinish once BackgroundTask
 * posts completion to the main looper. Progress is reported from the worker thread during the
 * copy.
 */
package com.pelrono.download;

import android.webkit.URLUtil;

import com.work.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends BackgroundTask {
	
	private DownloadListener listener;
	private String url;
	// 1 finished, 2 invalid url, 3 error, 4 not enough space
	private int state = 1;
	private String path;

	public FileDownloadTask(DownloadListener listener, String url, String path) {
		super();
		this.listener = listener;
		this.url = url;
		this.path = path;
	}
	
	private void setState(int state) {
		this.state = state;
	}

	/**
	 * do actually download
	 */
	@Override
	public void doInBackground() {
		if (!URLUtil.isNetworkUrl(url)) {
			setState(2);
			return;
		}

		URL httpURL;
		int length;
		int position = 0;
		try {
			httpURL = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) httpURL.openConnection();
			connection.setConnectTimeout(30000);
			connection.connect();
			length = connection.getContentLength();
			int percent = 0;
			File file = new File(path);
			if (file.exists()) {
				// An existing file whose size equals the reported content length counts as already
				// downloaded; any other size is deleted and fetched again.
				if (length == file.length()) {
					connection.disconnect();
					setState(1);
					return;
				} else {
					file.delete();
				}
			}
			File parentFile = file.getParentFile();
			if(!parentFile.exists() && !parentFile.mkdirs()) {
				connection.disconnect();
				setState(3);
				return;
			}

			// check space
			if (FileUtils.getAvailableSpace(parentFile) < length) {
				connection.disconnect();
				setState(4);
				return;
			}

			InputStream reader = connection.getInputStream();
			if (reader == null) {
				setState(3);
				return;
			}

			FileOutputStream writer = new FileOutputStream(file);
			try {
			byte[] buffer = new byte[8192];
			int read = 0;
			int times = 0;
			// Cancellation is checked before every read, so after cancel() the loop stops at the
			// next chunk.
			while (!isCancelled() && (read = reader.read(buffer)) > 0) {
				writer.write(buffer, 0, read);
				position += read;
				if (length > 0) {
					// Float math avoids the int overflow that 100 * position would hit past about
					// 21 MB; e.g. 4096 of 16384 bytes gives 25.
					percent = (int) (100F * position / length);
				}
				times++;
				// update after write x times
				if (!isCancelled() && times == 50) {
					// Reported every 50 reads, at most about 400 KiB with the 8 KiB buffer.
					listener.onProgress(percent);
					times = 0;
				}
			}
			} finally {
			try {
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			connection.disconnect();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			setState(3);
			return;
		}
		// State is left as it was; the listener learns of the cancel through the cancelled flag in
		// onFinish.
		if (isCancelled()) {
			return;
		}
		
		// A length of -1 means the server sent no size, so the check is skipped; e.g. length 1000
		// with 900 bytes read gives state 3.
		if (length >= 0 && position != length) {
			setState(3);
		} else {
			FileUtils.chmod("666", path); 
			setState(1);
		}
	}

	/**
	 * call back on completely
	 */
	@Override
	public void onComplete(boolean cancelled) {
		// Runs on the main thread, after BackgroundTask's handler marks the task finished.
		listener.onFinish(cancelled, state);
	}
	
	@Override
	protected void onCancel() {
		// Called by cancel() on the caller's thread, before the worker loop sees the cancel.
		listener.onCancel();
	}
}
