/*
 * A pass-through StatFilter that forwards each shouldFilter query to the filter it wraps. When it
 * wraps nothing, it returns false for every event.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.support.StatFilter;

import org.json.JSONObject;

class DelegatingFilter implements StatFilter {
    private final StatFilter next;
    DelegatingFilter(StatFilter n) {
        next = n;
    }

    @Override
    public boolean shouldFilter(String event, JSONObject args) {
        long start = System.currentTimeMillis();
        // The short-circuit keeps a null next from being called and makes the result false.
        boolean z = next != null && next.shouldFilter(event, args);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665356L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }


}
