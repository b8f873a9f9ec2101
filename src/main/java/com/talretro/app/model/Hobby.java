/*
 * Serializable pair of a hobby name and a checked flag, set together by the constructor and
 * changed later through setters.
 */
package com.talretro.app.model;

import java.io.Serializable;

public class Hobby implements Serializable {
    private String hobbyName;
    private boolean isChecked;

    /**
     * Both fields must be given at construction; there is no no-argument constructor.
     */
    public Hobby(String hobbyName, boolean isChecked) {
        this.hobbyName = hobbyName;
        this.isChecked = isChecked;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }
}
