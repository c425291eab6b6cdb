/*
 * One shared clock: getInstance returns a single instance, and getCurrentTime wraps
 * currentTimeMillis so both methods read the same source.
 */
package com.syvetor.base.utils;

import java.util.Date;

/** The clock the date helpers read. */
public class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Date getCurrentTime() {
        return new Date(currentTimeMillis());
    }
}
