/*
 * Describes one result group: an id and name, a total count, the products in the group, and an
 * isCheck flag that callers can toggle. It has no ignoreUnknown annotation, so how Jackson treats
 * extra JSON properties depends on the mapper's settings.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

import java.util.List;

public class OpenSearchProduct extends ClientModel {

    private boolean isCheck;
    private String id;
    private String name;
    private String oderType;
    private int total;
    private List<OpenProduct> list;

    /**
     * Through the isCheck/setCheck pair Jackson sees this property as "check", and the flag starts
     * as false.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOderType() {
        return oderType;
    }

    public int getTotal() {
        return total;
    }

    public List<OpenProduct> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOderType(String oderType) {
        this.oderType = oderType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<OpenProduct> list) {
        this.list = list;
    }
}
