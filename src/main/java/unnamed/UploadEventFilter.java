/*
 * Decides whether an event is withheld from upload. It uses the event-name list from the
 * ad-service settings and two integer fields of the event's args. Three specific event names have
 * their own conditions, and any other event is filtered when it appears in the list. Events that
 * are not filtered here fall through to the next filter, if one is set.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.statistics.support.StatFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatFilter {
    private final StatFilter next;
    UploadEventFilter(StatFilter n) {
        next = n;
    }

    @Override
    public boolean shouldFilter(String event, JSONObject args) {
        long start = System.currentTimeMillis();
        List<String> filterEventList = ServiceManager.getService(IModuleSceneAdService.class)
                .getFilterUploadEventList();
        // optInt returns 0 for a missing or non-numeric field, so either case counts as unset.
        boolean flagUnset = args.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{})) == 0;
        boolean isFilterEvent = false;

        if (filterEventList != null && filterEventList.size() > 0) {
            if (filterEventList.contains(event)) {
                isFilterEvent = true;
            }
        }

        // True only for listed events whose status field is not 200; a missing field reads as 0,
        // so it counts as failing.
        boolean isFailEvent = isFilterEvent && args.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{})) != 200;

        boolean matchesFirst = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean matchesSecond = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean matchesThird = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);


        // Events other than the three names are filtered only when listed. For the three names,
        // the condition differs by name: the second name is filtered when its flag is unset, the
        // third when listed with a non-200 status, and the first when listed.
        if (!matchesSecond && !matchesThird && !matchesFirst) {
            if (isFilterEvent) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665357L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (matchesSecond && flagUnset
                || matchesThird && isFailEvent
                || matchesFirst && isFilterEvent) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665357L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Reached when no rule above matched; with no next filter, the event is kept.
        boolean z = next != null && next.shouldFilter(event, args);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665357L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }


}
