/*
 * Plain data holder for a chat contact, with a name, a header value and a pinyin string, all read
 * through getters only; it takes part in index-bar sorting through BaseIndexBean.
 */
package com.talretro.app.model;

import com.talretro.app.widget.IndexBar.bean.BaseIndexBean;

public class ChatFriendInfo extends BaseIndexBean {


    private String name;
    private String header;
    private String pinyin;


    public String getPinyin() {
        return pinyin;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name as the index target, so the contact is indexed by its name and not by the
     * pinyin field.
     */
    @Override
    public String getTarget() {
        return name;
    }

    /**
     * Prints header and name only; pinyin is left out of the text.
     */
    @Override
    public String toString() {
        return "ChatFriendInfo{" +
                "header='" + header + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
