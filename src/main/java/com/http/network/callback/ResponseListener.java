package com.http.network.callback;

/**
 * The same listener under its older package name. It extends the listener type so that its
 * implementors are accepted wherever a com.http.network.listener.ResponseListener is taken.
 */
public interface ResponseListener extends com.http.network.listener.ResponseListener {
}
