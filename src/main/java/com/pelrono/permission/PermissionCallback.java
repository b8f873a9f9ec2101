package com.pelrono.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.http.network.util.NetLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Receives the outcome of a permission request on the main thread.
 */
public abstract class PermissionCallback {

	/**
	 * Requested permissions that have not been answered yet; duplicates in a request collapse to
	 * one entry.
	 */
	private final Set<String> grantedPermissions;
	private Looper looper;

	public PermissionCallback() {
		this.grantedPermissions = new HashSet<String>(1);
		// User hooks always run on the main looper, whatever thread delivers the result.
		this.looper = Looper.getMainLooper();
	}

	/**
	 * Adds an array of permission to wait based on granting or denying a
	 * permission
	 * 
	 * @param permissions
	 *            An array with the name of the permissions to wait If all
	 *            permissions were granted, the onAllGranted() callback is
	 *            called.<br>
	 *            This function must be called before the async permission
	 *            requests callback.
	 */

	protected final synchronized void addPendingPermissions(String[] permissions) {
		Collections.addAll(this.grantedPermissions, permissions);
	}

	/**
	 * Notify the grant result of a requested permission
	 * 
	 * @param permission
	 *            The permission name
	 * @param grantResult
	 *            The granted result
	 * 
	 * @return True if all permission were granted or if a denied permission has
	 *         been notified
	 */

	protected final synchronized boolean onPermissionResult(final String permission, final int grantResult) {
		// Any value other than PERMISSION_GRANTED counts as denied.
		if (grantResult == PackageManager.PERMISSION_GRANTED)
			return dispatchResult(permission, Permissions.GRANTED);
		else
			return dispatchResult(permission, Permissions.DENIED);
	}

	/**
	 * Notify that the permission is or not be granted.
	 * 
	 * @param permission
	 *            The permission name
	 * @param status
	 *            The permission status
	 * 
	 * @return True if all permission was granted or if a denied permission has
	 *         been notified
	 */

	protected final synchronized boolean dispatchResult(final String permission, final Permissions status) {
		// Removed first so the last answered permission leaves the set empty.
		grantedPermissions.remove(permission);
		if (status == Permissions.GRANTED) {
			if (grantedPermissions.isEmpty()) {
				new Handler(looper).post(new Runnable() {
					@Override
					public void run() {
						NetLog.log("Permissions.GRANTED");
						onAllGranted();
					}
				});
				return true;
			}
		} else if (status == Permissions.DENIED) {
			// A single denial ends the wait; returning true lets the manager drop this callback.
			new Handler(looper).post(new Runnable() {
				@Override
				public void run() {
					NetLog.log("Permissions.DENIED");
					onPermissionDenied(permission);
				}
			});
			return true;
		} else if (status == Permissions.NOT_FOUND) {
			// An undeclared name counts as denied unless isPermissionSupported accepts it, in
			// which case it counts like a grant.
			if (!isPermissionSupported(permission)) {
				new Handler(looper).post(new Runnable() {
					@Override
					public void run() {
						NetLog.log("NOT_FOUND Permissions.DENIED");
						onPermissionDenied(permission);
					}
				});
				return true;
			} else if (grantedPermissions.isEmpty()) {
				new Handler(looper).post(new Runnable() {
					@Override
					public void run() {
						NetLog.log("NOT_FOUND Permissions.GRANTED");
						onAllGranted();
					}
				});
				return true;
			}
		}

		// Still waiting on other permissions.
		return false;
	}

	/**
	 * This method will be called with the name of a permission when it can't be
	 * granted to the require permission
	 * 
	 * @param permission
	 *            The name of the permission
	 */
	public abstract void onPermissionDenied(String permission);

	/**
	 * This method will be called when all requested permissions have been
	 * granted.
	 */
	public abstract void onAllGranted();

	/**
	 * Decides whether a permission that is not declared in Manifest.permission
	 * counts as granted
	 * 
	 * @param permission
	 *            The name of the permission to check
	 * @return True if the permission can be granted
	 */
	public synchronized boolean isPermissionSupported(String permission) {
		// Every undeclared name is accepted by default; override to have such names reported as
		// denied.
		return true;
	}

}
