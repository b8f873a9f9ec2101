/*
 * Base for the screen presenters: it holds the fragment it serves and is the network
 * ResponseListener for the requests it sends. Every result goes first to the fragment's onResult
 * and then to the subclass's onResponse, in that fixed order.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.BaseFragment;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;

import java.io.Serializable;

public abstract class BasePresenter<T extends BaseFragment> implements ResponseListener, Serializable {
    protected T fragment;

    public BasePresenter(T fragment) {
        this.fragment = fragment;
    }

    /**
     * Final, so subclasses cannot change the order: the fragment sees each result before
     * onResponse runs.
     */
    @Override
    public final void onResult(final RequestWork request, final ResponseWork response) {
        // Runs before onResponse, so any handling the fragment does in onResult has already
        // happened when a subclass reacts.
        fragment.onResult(request, response);
        onResponse(request, response, fragment);
    }


    protected abstract void onResponse(final RequestWork request, final ResponseWork response, final T object);

}
