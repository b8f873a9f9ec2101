/*
 * Serializable wrapper for a list of Hobby; the list starts empty, though setList can replace it
 * with null.
 */
package com.talretro.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一组兴趣爱好 (可在 Bundle 中传递)。
 */
public class HobbyInfo implements Serializable {

    private List<Hobby> list = new ArrayList<>();

    public List<Hobby> getList() {
        return list;
    }

    public void setList(List<Hobby> list) {
        this.list = list;
    }
}
