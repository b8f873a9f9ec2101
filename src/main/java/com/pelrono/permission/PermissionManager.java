/*
 * Tracks permission requests made through activities and fragments and routes their results to
 * registered callbacks. Each request first registers the callback weakly. Below M it reports every
 * name from its current check; from M on it reports undeclared and already granted names at once,
 * sends only the missing names not already in flight, and marks those pending.
 * onRequestPermissionsResult feeds the returned pairs to the stored callbacks, drops those that
 * finish and clears the pending marks. The names read once from Manifest.permission decide which
 * permissions count as undeclared.
 */
package com.pelrono.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionManager {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static PermissionManager instance = null;

	/**
	 * Names already sent in a system request whose result has not come back, so a second request
	 * does not ask for them again.
	 */
	private final Set<String> pendingPermissions;
	/**
	 * Values of the public Manifest.permission fields; a requested name not in here is reported as
	 * NOT_FOUND.
	 */
	private final Set<String> manifestPermissions;
	/**
	 * Weak references, so a callback held only here can be collected; cleared entries are pruned
	 * when found.
	 */
	private final List<WeakReference<PermissionCallback>> callbacks;

	private PermissionManager() {
		pendingPermissions = new HashSet<String>(1);
		manifestPermissions = new HashSet<String>(1);
		callbacks = new ArrayList<WeakReference<PermissionCallback>>(1);
		loadManifestPermissions();
	}

	public static PermissionManager getInstance() {
		if (instance == null)
			instance = new PermissionManager();
		return instance;
	}

	/**
	 * Removes every entry for this callback and any entry whose referent is gone; with a null
	 * callback only the cleared entries go.
	 */
	private synchronized void removeCallback(PermissionCallback callback) {
		Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			WeakReference<PermissionCallback> wr = iterator.next();
			if (wr.get() == callback || wr.get() == null) {
				iterator.remove();
			}
		}
	}

	/**
	 * The callback's pending set must be filled before any result is dispatched, because
	 * dispatchResult reports all granted only once that set is empty.
	 */
	private synchronized void addCallback(String[] permissions, PermissionCallback callback) {
		if (callback != null) {
			callback.addPendingPermissions(permissions);
			callbacks.add(new WeakReference<PermissionCallback>(callback));
		}
	}

	private synchronized void loadManifestPermissions() {
		Class permissionClass = Manifest.permission.class;
		Field[] fields = permissionClass.getFields();
		for (Field field : fields) {
			String name = null;
			try {
				// Static fields ignore the object passed to get, so any placeholder works here.
				name = (String) field.get("");
			} catch (IllegalAccessException | IllegalArgumentException e) {
				// An instance field that the host adds to the class (Robolectric's) is no permission.
				e.printStackTrace();
			}
			manifestPermissions.add(name);
		}
	}

	/**
	 * Below M nothing is asked at runtime, so each name is reported from its current check; the
	 * callback stays in the list.
	 */
	private void notifyLegacyResults(Activity activity, String[] permissions, PermissionCallback callback) {
		for (String permission : permissions) {
			if (callback != null) {
				if (!manifestPermissions.contains(permission)) {
					callback.dispatchResult(permission, Permissions.NOT_FOUND);
				} else {
					if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
						callback.dispatchResult(permission, Permissions.DENIED);
					} else {
						callback.dispatchResult(permission, Permissions.GRANTED);
					}
				}
			}
		}
	}

	/**
	 * Reports undeclared and already granted names right away and returns the names still missing
	 * and not pending. After a NOT_FOUND dispatch finishes the callback, it is removed and nulled
	 * so later names skip it. Example: [android.permission.CAMERA, x.y] with CAMERA denied gives
	 * [CAMERA]; x.y alone does not finish, since CAMERA still waits.
	 */
	private List<String> collectPermissionsToRequest(Activity activity, String[] permissions,
			PermissionCallback callback) {
		List<String> permListRequest = new ArrayList<String>(permissions.length);
		for (String permission : permissions) {
			if (!manifestPermissions.contains(permission)) {
				if (callback != null && callback.dispatchResult(permission, Permissions.NOT_FOUND)) {
					removeCallback(callback);
					callback = null;
				}
			} else {
				int permissionCheck = ActivityCompat.checkSelfPermission(activity, permission);
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					if (!pendingPermissions.contains(permission)) {
						permListRequest.add(permission);
					}
				} else if (callback != null) {
					callback.dispatchResult(permission, Permissions.GRANTED);
				}
			}
		}
		return permListRequest;
	}

	/**
	 * True when a name is still in flight and not yet granted, so the callback has to stay for
	 * that result.
	 */
	private boolean waitsOnPendingRequest(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (pendingPermissions.contains(permission)
					&& ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
				return true;
		}
		return false;
	}

	public synchronized void requestPermissions(final Activity activity, final String[] permissions,
			PermissionCallback callback) {
		if (activity == null)
			return;
		addCallback(permissions, callback);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			notifyLegacyResults(activity, permissions, callback);
		} else {
			List<String> permListRequest = collectPermissionsToRequest(activity, permissions, callback);
			// Nothing new to send; the callback is done unless it still waits on an earlier request.
			if (permListRequest.isEmpty()) {
				if (!waitsOnPendingRequest(activity, permissions))
					removeCallback(callback);
			} else {
				String[] permArrayRequest = permListRequest.toArray(new String[permListRequest.size()]);
				pendingPermissions.addAll(permListRequest);
				// The request code is fixed; results are matched by permission name, not by code.
				ActivityCompat.requestPermissions(activity, permArrayRequest, 1);
			}
		}
	}

	/**
	 * Same flow as the activity overload, but the request goes through the fragment, so its result
	 * arrives at the fragment.
	 */
	public synchronized void requestPermissions(Fragment fragment, final String[] permissions,
			PermissionCallback callback) {
		FragmentActivity activity = fragment.getActivity();
		if (activity == null)
			return;
		addCallback(permissions, callback);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			notifyLegacyResults(activity, permissions, callback);
		} else {
			List<String> permListRequest = collectPermissionsToRequest(activity, permissions, callback);
			if (permListRequest.isEmpty()) {
				if (!waitsOnPendingRequest(activity, permissions))
					removeCallback(callback);
			} else {
				String[] permArrayRequest = permListRequest.toArray(new String[permListRequest.size()]);
				pendingPermissions.addAll(permListRequest);
				fragment.requestPermissions(permArrayRequest, 1);
			}
		}
	}

	/**
	 * Pairs are cut to the shorter array. Each callback gets the pairs in order until one call
	 * reports it finished; it is then removed and the loop moves to the next callback. Example: a
	 * callback waiting on CAMERA and RECORD_AUDIO, both granted, returns false for CAMERA and true
	 * for RECORD_AUDIO.
	 */
	public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
		int length = permissions.length;
		if (grantResults.length < length)
			length = grantResults.length;
		Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			WeakReference<PermissionCallback> wr = iterator.next();
			PermissionCallback callback = wr.get();
			for (int i = 0; i < length; i++) {
				if (callback == null || callback.onPermissionResult(permissions[i], grantResults[i])) {
					iterator.remove();
					break;
				}
			}
		}
		for (int i = 0; i < length; i++)
			pendingPermissions.remove(permissions[i]);
		// An interrupted request comes back with no names, so every mark is cleared.
		if (permissions.length == 0)
			pendingPermissions.clear();
	}

	/**
	 * A name not declared in Manifest.permission counts as held; a null context gives false.
	 */
	public synchronized boolean hasPermission(Context context, String permission) {
		return context != null && (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
				|| !manifestPermissions.contains(permission));
	}

	/**
	 * Checks every name without stopping early; an empty array gives true.
	 */
	public synchronized boolean hasPermissions(Context context, String[] permissions) {
		if (context == null)
			return false;
		boolean ret = true;
		for (String permission : permissions) {
			ret &= hasPermission(context, permission);
		}
		return ret;
	}

}
