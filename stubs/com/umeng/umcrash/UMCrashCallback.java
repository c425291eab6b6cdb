// Stand-in for Umeng U-APM crash reporting (com.umeng.umsdk:apm, needs its native libcrashsdk.so): the callback that adds text to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
