// Stand-in for the maker's ad SDK (com.polestar.core, not served): the stored configuration of one ad source id
// (only its type is used).
package com.polestar.core.adcore.ad.loader.config;

public class AdSourceIDConfig {
}
