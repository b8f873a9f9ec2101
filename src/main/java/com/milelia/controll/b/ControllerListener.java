/*
 * Receives a popup controller at the start and end of showing and of hiding.
 */
package com.milelia.controll.b;

import com.milelia.controll.PopupController;

public interface ControllerListener {

    void onShowStart(PopupController controller);

    void onShowEnd(PopupController controller);

    void onHideStart(PopupController controller);

    void onHideEnd(PopupController controller);

}
