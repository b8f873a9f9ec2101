/*
 * Carries a scan request's JSON and JS callback across the permission prompt. Once every
 * permission is granted it replays them through ScanBridgeHandler.handleScan; a denial drops the
 * request without a reply.
 */
package com.talretro.app.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelrono.permission.PermissionCallback;

class ScanPermissionCallback extends PermissionCallback {
    final ScanBridgeHandler scanHandler;
    final String data;
    final CallBackFunction callback;

    ScanPermissionCallback(ScanBridgeHandler scanHandler, String data, CallBackFunction callback) {
        super();
        this.scanHandler = scanHandler;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onAllGranted() {
        scanHandler.handleScan(data, callback);
    }

    @Override
    public void onPermissionDenied(String permission) {
    }
}
