// Stand-in for the maker's ad SDK (com.polestar.core, not served): small string helpers for request fields.
package com.polestar.core.base.utils;

public class BaseUtils {

    /** The string, or "" for null (protobuf fields take no null). */
    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A bidding token as a request field. */
    public static String asToken(String token) {
        return orEmpty(token);
    }
}
