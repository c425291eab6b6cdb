/*
 * Groups web-module constants in nested interfaces: label, key and text strings that
 * StringDecoder.decode computes, plus four integer levels numbered 1 to 4.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * Web 模块常量。
 */
public interface WebConstants {

    /**
     * Interface fields are implicitly public static final. Because each value comes from a method
     * call, none is a compile-time constant, and decode runs once when LabelStrings is first
     * initialized.
     */
    interface LabelStrings {
        String labelA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelD3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These are built like LabelStrings, so a change in StringDecoder changes these values as
     * well.
     */
    interface KeyStrings {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These ints are compile-time constants, so callers get the values inlined, and reading them
     * does not initialize this interface.
     */
    interface Levels {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
        int levelFour = 4;
    }

    interface TextValues {
        String textFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textSecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textThird = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
