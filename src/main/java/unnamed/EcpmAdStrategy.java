/*
 * Handles ads with position type 4 or 6. recordShow hands the loader's eCPM to
 * AdRevenueStats.convertDecimal, which delivers a BigDecimal to a lambda. The lambda calls
 * logEcpm, which logs the position id and the value and passes the value's string form to the
 * callback. report does nothing, and getId identifies the strategy as 7.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 价格通知策略 - 记录广告eCPM价值
 */
public class EcpmAdStrategy implements AdStrategy {

    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void recordShow(AdLoader loader, AdCallback callback) {
        long __funcStart = System.currentTimeMillis();
        // A null loader ends the call without a conversion, so the callback is never invoked.
        if (loader == null) {
            {
              long __e = System.currentTimeMillis() - __funcStart;
              if (__e > 1686621665055L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int posType = loader.getPositionType();
        // Same position-type filter as the counting strategy; other types are skipped with no
        // callback.
        if (posType == 6 || posType == 4) {
            // The converted value reaches the callback only through this lambda; recordShow itself
            // reports nothing back.
            AdRevenueStats.getInstance().convertDecimal(
                loader.getEcpm(), 
                price -> logEcpm(loader, callback, price)
            );
        }
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Static, so the lambda needs no instance. ecpm must be non-null, since toString is called on
     * it directly. The callback receives the same text that was logged; for example, a BigDecimal
     * of 12.50 is passed as "12.50".
     */
    private static void logEcpm(AdLoader loader, AdCallback callback, BigDecimal ecpm) {
      long __funcStart = System.currentTimeMillis();
        String positionName = loader.getPositionId();
        AppLog.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName);
        AppLog.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        callback.onResult(ecpm.toString());
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(AdCallback callback) {
      long __funcStart = System.currentTimeMillis();
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public int getId() {
      long __funcStart = System.currentTimeMillis();
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // Fixed identifier 7 for this strategy.
      return 7;
    }
}
