/*
 * Describes one background music track, with its id, title, singer, cover image and song location,
 * filled by Jackson with unknown fields ignored.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 背景音乐 (cloud list or a local track).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenMusic extends ClientModel {
    /**
     * A track built in code rather than from JSON keeps null for every field it doesn't set,
     * because the class supplies no defaults.
     */
    private String id;
    private String name;
    private String singerName;
    private String photoUrl;
    /**
     * A plain string, and nothing here checks whether it holds a remote URL or a local path.
     */
    private String songUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
