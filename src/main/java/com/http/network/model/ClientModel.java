package com.http.network.model;

import java.io.Serializable;

/**
 * Base of the data items inside responses (the Open* models). Serializable, so items travel in
 * Bundles. Items shown in multi-type lists override the type and the span.
 */
public class ClientModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list view type of this item; 0 unless a subclass says otherwise.
     */
    public int getItemType() {
        return 0;
    }

    /**
     * How many grid columns this item takes; 1 unless a subclass says otherwise.
     */
    public int getSpanSize() {
        return 1;
    }
}
