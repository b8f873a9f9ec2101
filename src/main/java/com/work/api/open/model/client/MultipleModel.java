/*
 * Base model for list items that need a view type and a span size. Subclasses inherit both values,
 * which default here and change through the setters.
 */
package com.work.api.open.model.client;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.http.network.model.ClientModel;

public class MultipleModel extends ClientModel implements MultiItemEntity {

    /**
     * Span of 2 versus 1 for WRAP_SIZE; every new item starts at WRAP_SIZE.
     */
    public static final int Full_SIZE = 2;
    public static final int WRAP_SIZE = 1;
    /**
     * Starts at -1, so an item whose type is never set reports -1 from getItemType.
     */
    private int itemTypeModel = -1;
    private int spanSize = WRAP_SIZE;

    @Override
    public int getItemType() {
        return itemTypeModel;
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    public void setItemType(int itemTypeModel) {
        this.itemTypeModel = itemTypeModel;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
