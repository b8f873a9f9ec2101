/*
 * Assigns four distinct consecutive int codes, starting at a random value from 10 to 10009.
 */
package com.talretro.app.navigation;

import java.util.Random;

/**
 * 从随机起点依次递增分配的码值
 */
public class RandomCodeCounter {

    /**
     * Static initializers run in order, so if nextInt returns 0 the codes are 10, 11, 12 and 13,
     * and counter ends at 14.
     */
    public static int counter = new Random().nextInt(10000) + 10;
    public static final int firstCode = counter++;
    public static final int secondCode = counter++;
    public static final int thirdCode = counter++;
    public static final int imageSelectorRequestCode = counter++;

}
