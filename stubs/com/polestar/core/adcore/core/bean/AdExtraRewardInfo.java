// Stand-in for the maker's ad SDK (com.polestar.core, not served): an extra reward granted by an ad.
package com.polestar.core.adcore.core.bean;

public class AdExtraRewardInfo {
}
