/*
 * Jackson-readable tree of addresses. The root holds the top level in list, and each Address nests
 * the next level in child, so one recursive type covers province, city and district. Unknown JSON
 * keys are skipped at both levels.
 */
package com.talretro.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 省/市/区三级地址 (assets/address.txt): {"list":[{"id","name","child":[...]}]}。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressModel implements Serializable {

    private List<Address> list;

    public List<Address> getList() {
        return list;
    }

    public void setList(List<Address> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Address implements Serializable {

        private String id;
        private String name;
        /**
         * Stays null when the JSON has no child key, so code walking the tree must check for it.
         */
        private List<Address> child;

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

        public List<Address> getChild() {
            return child;
        }

        public void setChild(List<Address> child) {
            this.child = child;
        }
    }
}
