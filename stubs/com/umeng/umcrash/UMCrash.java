// Stand-in for Umeng U-APM crash reporting (com.umeng.umsdk:apm, needs its native libcrashsdk.so): plain, nothing is collected or sent.
package com.umeng.umcrash;

public class UMCrash {
    public static void setAppVersion(String version, String subVersion, String buildId) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
