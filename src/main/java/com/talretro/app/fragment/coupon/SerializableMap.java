/*
 * Wraps a String-to-OpenCoupon map in a Serializable holder; Java serialization of it works only
 * when the held map and its values are serializable.
 */
package com.talretro.app.fragment.coupon;

import com.work.api.open.model.client.OpenCoupon;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

      private Map<String,OpenCoupon> map;

      public Map<String, OpenCoupon> getMap() {
            return map;
      }


      public void setMap(Map<String, OpenCoupon> map) {
            this.map = map;
      }



}
