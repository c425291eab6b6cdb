/*
 * Makes the entry activity inherited from com.syvetor.business.wx.WXEntryActivity available under
 * this app's wxapi package, adding nothing of its own.
 */
package com.beltetia.cyxny.wxapi;

public class WXEntryActivity extends  com.syvetor.business.wx.WXEntryActivity {
}
