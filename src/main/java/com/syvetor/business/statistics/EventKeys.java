/*
 * Each name is decoded once, when the class loads, and every use shares that string.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/** Property names of the analytics events. */
public class EventKeys {
    public static final String PAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
