/*
 * Holds one GlobalConfigBean, fixed at construction, and reports whether its ad frequency setting
 * is switched on.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 广告配置持有者
 */
public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
      long __funcStart = System.currentTimeMillis();
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return config;
    }

    public boolean isFrequencyEnabled() {
      long __funcStart = System.currentTimeMillis();
      // True only when the config and its adFrequencyConfig are both present and l equals 1; a
      // null at either level gives false instead of throwing.
      boolean __result = getConfig() != null && getConfig().adFrequencyConfig != null &&
                getConfig().adFrequencyConfig.l == 1;
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return __result;
    }

}
