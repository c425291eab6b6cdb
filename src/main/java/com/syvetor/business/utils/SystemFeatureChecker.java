/*
 * Asks a class loaded by reflection whether some check reports true, and answers false whenever
 * the check can't be made. It loads the class by a decoded name, calls a decoded no-argument
 * method to get an object, then calls a second no-argument method on that object and returns its
 * Boolean result.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.FeatureSwitch;

public class SystemFeatureChecker {
    public static boolean hasHardwareFeature() {
        try {
            // Below API level 21 no lookup is tried.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            //通过反射查找类
            Class customQueryClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (customQueryClass == null) {
                return false;
            }
            Method method_sys = customQueryClass.
                    getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (method_sys == null) {
                return false;
            }
            // invoke with a null receiver works only for a static method; for an instance method
            // it throws, and the catch turns that into false.
            Object customeObj = method_sys.invoke(null);
            if (customeObj == null) {
                return false;
            }
            Method method_sn = customQueryClass.
                    getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (method_sn == null) {
                return false;
            }
            Object result = method_sn.invoke(customeObj);
            // A null or non-Boolean result falls through to the false at the end.
            if (result instanceof Boolean) {
                //判断result是否是Boolean类型
                //将result转换为Boolean类型
                return (boolean) result;
            }
        } catch (Throwable e) {
            //如果FeatureSwitch.isEnabled()为true，则打印堆栈信息
            if (FeatureSwitch.isEnabled()) {
                e.printStackTrace();
            }
            // Any Throwable, such as a missing class or method, gives false; the stack trace is
            // printed only when FeatureSwitch.isEnabled() returns true.
            return false;
        }
        return false;
    }
}
