package com.ibalife.ibaboss.utils.date;

/** Stand-in for the in-house ibalife utility library's day-of-week enum (not served anywhere). */
public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
