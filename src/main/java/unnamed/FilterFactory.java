/*
 * Builds the StatFilter used for upload decisions: a single UploadEventFilter with no next filter,
 * so only its own rules decide.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.support.StatFilter;

public class FilterFactory {
    public StatFilter createFilter() {
        long start = System.currentTimeMillis();
        StatFilter filter = new UploadEventFilter(null);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }


}
