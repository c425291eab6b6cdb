// Stand-in for the maker's ad SDK (com.polestar.core, not served): a statistics event record (only its type is used).
package com.polestar.core.adcore.ad.statistics.bean;

public class StatisticsEventBean {
}
