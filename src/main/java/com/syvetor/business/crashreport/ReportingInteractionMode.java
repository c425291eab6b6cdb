package com.syvetor.business.crashreport;

/** How the user is asked about a crash report: by a notification that opens CrashReportDialog. */
public enum ReportingInteractionMode {
    NOTIFICATION
}
