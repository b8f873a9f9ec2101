/*
 * Holds a city name, a category name and an extra string, and defines equality by whether one city
 * name contains the other.
 */
package com.talretro.app.fragment.home;

public class CityItem {
    private String categoryName;
    private String cityName;
    private String extra; //表示一些额外的属性
    /**
     * The city name comes first in this parameter list, unlike in the field order.
     */
    public CityItem(String cityName,String categoryName, String extra) {
        this.categoryName = categoryName;
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null){
            CityItem item = (CityItem)obj;
            // Treats any non-null argument as a CityItem. It matches when this city name contains
            // the other one, so a city "AB" equals a city "B", but "B" does not equal "AB".
            // Otherwise it falls back to identity.
            if (cityName.contains(item.getCityName())){
                return true;
            }
        }
        return super.equals(obj);
    }
}
