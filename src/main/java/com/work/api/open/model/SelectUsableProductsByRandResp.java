/*
 * Product list response with no annotation; Jackson's default naming from getList and setList
 * already yields the JSON key list.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class SelectUsableProductsByRandResp extends  BaseResp {

        private  List<OpenProduct> list;

        public List<OpenProduct> getList() {
                return list;
        }

        public void setList(List<OpenProduct> list) {
                this.list = list;
        }


}
