// Stand-in for the maker's ad SDK (com.polestar.core, not served): the extra reward a Kuaishou reward video grants.
package com.polestar.core.adcore.core.bean;

public class ExtraRewardInfo extends AdExtraRewardInfo {
}
