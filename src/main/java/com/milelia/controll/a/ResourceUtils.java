/*
 * Reads integer and pixel-size dimension resources by id through the application context held by
 * AppContextHolder.
 */
package com.milelia.controll.a;

public class ResourceUtils {

    public static int readInteger(int id) {
        return AppContextHolder.getContext().getResources().getInteger(id);
    }

    public static int readDimensionPixelSize(int id) {
        return AppContextHolder.getContext().getResources().getDimensionPixelSize(id);
    }


}
