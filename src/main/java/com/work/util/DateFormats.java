/*
 * Holds one shared date-time pattern and formats a Date with whatever SimpleDateFormat is passed
 * in.
 */
package com.work.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {

  public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public static String format(Date mDate, SimpleDateFormat mSdf) {
    return mSdf.format(mDate);
  }
}
