/*
 * Holds one spec's values and the user's choice. Several getters and setters are aliases over the
 * same two fields, specName and specValues.
 */
package com.talretro.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组规格 (如"颜色"及其可选值) 和当前选中的值。
 * 名称和可选值各有几个读写名字, 都指同一个字段。
 */
public class SpecGroup {

    private String specName;
    /**
     * Never null: it starts empty, and its only writer, setSpecValues (also reached through
     * setItems), swaps null for a new empty list.
     */
    private ArrayList<String> specValues = new ArrayList<>();
    /**
     * selected, selectedItem and selectedIndex are set separately; no setter keeps them consistent
     * with each other or with specValues.
     */
    private boolean selected;
    private String selectedItem;
    /**
     * Stays -1 until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getName() {
        return specName;
    }

    public String getTitle() {
        return specName;
    }

    public List<String> getSpecValues() {
        return specValues;
    }

    public void setSpecValues(ArrayList<String> specValues) {
        this.specValues = specValues == null ? new ArrayList<String>() : specValues;
    }

    public void setItems(ArrayList<String> items) {
        setSpecValues(items);
    }

    public List<String> getValues() {
        return specValues;
    }

    public List<String> getSpecs() {
        return specValues;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
