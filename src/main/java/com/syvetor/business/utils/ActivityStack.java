package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/** The app's open activities (tracked by utilcode): the top one, and the page below it. */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The class of the page the user came from, or "". */
    public String getLastPageId() {
        Activity last = getLastPage();
        return last == null ? "" : last.getClass().getName();
    }

    /** The title of the page the user came from, or "". */
    public String getLastPageName() {
        Activity last = getLastPage();
        return last == null ? "" : String.valueOf(last.getTitle());
    }

    private Activity getLastPage() {
        List<Activity> activities = ActivityUtils.getActivityList();
        return activities.size() > 1 ? activities.get(1) : null;
    }
}
