/*
 * Receives the show and hide start and end events of a popup controller, each with the parent
 * ViewGroup involved.
 */
package com.milelia.controll.b;

import android.view.ViewGroup;

import com.milelia.controll.PopupController;

public interface ContainerListener {

    void onShowStart(PopupController controller, ViewGroup parent);

    void onShowEnd(PopupController controller, ViewGroup parent);

    void onHideStart(PopupController controller, ViewGroup parent);

    void onHideEnd(PopupController controller, ViewGroup parent);

}
