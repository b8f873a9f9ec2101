package com.prinevo.refresh.listener;

/**
 * What a header or footer of a pull-to-refresh view offers: it follows the pull distance and the
 * refresh state.
 */
public interface ILoadingLayout {

    /**
     * States of a header or footer, from idle through pulling to refreshing.
     */
    enum State {
        /** Not set yet. */
        NONE,
        /** Idle; the layout is hidden or about to be. */
        RESET,
        /** Pulled, but not far enough to start on release. */
        PULL_TO_REFRESH,
        /** Pulled far enough: releasing starts the refresh. */
        RELEASE_TO_REFRESH,
        /** Refreshing (header) or loading the next page (footer). */
        REFRESHING,
        /** The list has no further page; a footer in this state starts no load. */
        NO_MORE_DATA,
    }

    void setState(State state);

    State getState();

    /**
     * Height in pixels that must be pulled for the layout to show completely.
     */
    int getContentSize();

    /**
     * @param scale pulled distance divided by getContentSize(), 1 when fully shown
     */
    void onPull(float scale);
}
