/*
 * Holds crash report constants, including the notification id that CrashReportDialog cancels when
 * it opens.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {

    public static final int NOTIFICATION_ID = 1008;
    public static final String LOG_PREFIX = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
}
