/*
 * Runs deep-link data down a chain of handlers. tryHandle first asks the subclass's canHandle. If
 * that declines, it passes the same context and data to the next handler, and it returns false
 * once the chain runs out. Subclasses only decide whether they accept the data, and setNext links
 * the handlers, so the wiring order decides which handler wins when several could accept.
 */
package unnamed;

import android.content.Context;

/**
 * 抽象责任链处理器
 */
public abstract class AbstractChainHandler implements DeepLinkHandler {
    
    /**
     * The following handler in the chain, or null for the last link; tryHandle ends with false
     * when this is null.
     */
    protected DeepLinkHandler next;

    @Override
    public boolean tryHandle(Context context, String data) {
        long __funcStart = System.currentTimeMillis();
        // A true result from canHandle stops the walk here, so later handlers are never asked
        // about this data.
        if (canHandle(context, data)) {
            {
              // Elapsed milliseconds since entry; this is printed, with a decoded suffix, only
              // when it exceeds the constant.
              long __e = System.currentTimeMillis() - __funcStart;
              if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (next != null) {
            // The next handler repeats the same test-then-forward step, so the result comes from
            // the first accepting handler further down the chain.
            boolean __result = next.tryHandle(context, data);
            {
              long __e = System.currentTimeMillis() - __funcStart;
              if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Should return true only when this handler has dealt with the data; a true result on data it
     * did not handle would hide every later handler.
     */
    public abstract boolean canHandle(Context context, String data);

    @Override
    public void setNext(DeepLinkHandler handler) {
      long __funcStart = System.currentTimeMillis();
      this.next = handler;
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    
    @Override
    public DeepLinkHandler getNext() {
      long __funcStart = System.currentTimeMillis();
      DeepLinkHandler __result = next;
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return __result;
    }
}
