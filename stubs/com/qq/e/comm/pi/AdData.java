// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the price data of a loaded express ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
