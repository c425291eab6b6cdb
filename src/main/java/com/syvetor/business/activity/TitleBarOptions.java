package com.syvetor.business.activity;

/** Title bar settings a BaseTitleBarActivity may give. */
public class TitleBarOptions {
}
