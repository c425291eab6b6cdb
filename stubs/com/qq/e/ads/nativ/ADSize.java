// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the size asked for an express ad (dp; AUTO_HEIGHT = fit content).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
