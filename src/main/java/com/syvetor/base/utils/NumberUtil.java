/*
 * Number helpers: a digit check, a file-size formatter that divides by 1024 until the value drops
 * below 1, a maximum over an int array, format-string output for amounts, prices and rates, and
 * rounding to one decimal place.
 */
package com.syvetor.base.utils;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * An empty string returns true because the loop never runs; Character.isDigit also accepts
     * non-ASCII Unicode digits, while signs and decimal points fail.
     */
    public static boolean isNumeric(String str){
        if(str == null){
            return  false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static String formatFileSize(double fileS,int scale) {
        String fileSizeString = "";
        double fs = fileS/1024;
        if(fs<1){
            // Below 1024 the raw double is concatenated unrounded, e.g. 500 becomes "500.0"
            // followed by the suffix.
            return fileS + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
        // 保留上一级单位的数值，当下一级不足1时用它来显示
        String arg0 = fs + "";
        fs = fs/1024;
        if (fs < 1) {
            BigDecimal bg = new BigDecimal(arg0);
            fileSizeString = bg.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        } else {
            arg0 = fs + "";
            fs = fs / 1024;
            if (fs < 1) {
                BigDecimal bg = new BigDecimal(arg0);
                fileSizeString = bg.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            } else {
                arg0 = fs + "";
                fs = fs / 1024;
                if (fs < 1) {
                    BigDecimal bg = new BigDecimal(arg0);
                    fileSizeString = bg.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else {
                    // Past the fourth division there is no higher level, so the current value is
                    // shown even if it is 1024 or more.
                    BigDecimal bg = new BigDecimal(fs);
                    fileSizeString = bg.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                }
            }
        }
        return fileSizeString;
    }

    public static int maxOf(int[] list) {
        // An empty array throws ArrayIndexOutOfBoundsException here; a null array throws
        // NullPointerException.
        int max = list[0];
        for (int num : list) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    public static String formatAmount(double amount) {
        return String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), amount);
    }

    public static String formatPrice(double price) {
        return String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), price);
    }

    public static String formatRate(double rate) {
        return String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), rate);
    }

    public static double roundToOneDecimal(double value){
        // new BigDecimal(double) uses the exact binary value, so 2.25 rounds to 2.3, but 0.15,
        // stored just below 0.15, rounds to 0.1.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
