/*
 * Builds a fixed chain of four handlers once, in the static block, and routes deep-link data
 * through it starting from the first handler.
 */
package unnamed;

import android.content.Context;

/**
 * 深度链接路由器
 */
class DeepLinkRouter {
    
    private static AbstractChainHandler handlerChain;
    
    static {
        // Order matters: WebPageRouter is asked first, then WithdrawRouter, then
        // GeneralDialogRouter, and AdActivityRouter last.
        handlerChain = new WebPageRouter();
        AbstractChainHandler next = new WithdrawRouter();
        handlerChain.setNext(next);
        AbstractChainHandler nextAfter = new GeneralDialogRouter();
        next.setNext(nextAfter);
        nextAfter.setNext(new AdActivityRouter());
    }

    public static boolean route(Context context, String routeData) {
        long __funcStart = System.currentTimeMillis();
      // True when some handler in the chain claimed the data.
      boolean __result = handlerChain.tryHandle(context, routeData);
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665056L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return __result;
    }
}
