/*
 * Compares the device maker with names from StringDecoder.decode. Each of the seven public
 * one-letter methods checks one decoded name through maker and reads Build.MANUFACTURER afresh on
 * every call.
 */
package com.syvetor.base.qmui;

import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

/** Which vendor ROM the device runs, told by its maker (DeviceInfo asks for the vendors it treats apart). */
public class RomVendor {

    private static boolean maker(String name) {
        // Case is ignored, so "X" and "x" match the same name, and a null name gives false.
        return Build.MANUFACTURER.equalsIgnoreCase(name);
    }

    public static boolean j() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean k() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean l() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean m() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean n() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean p() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean q() {
        return maker(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
