/*
 * Keeps views by string key through weak references, so a cached view can be garbage-collected
 * while it is still listed; getView then returns null. putView keeps an existing reference that
 * already points to the same view. After clear() has emptied a non-empty map, the map is set to
 * null, so later puts are ignored and gets return null. The map is a plain HashMap with no
 * locking.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class WeakViewCache {
    /**
     * Set to null by clear() once it has held entries; every method checks for that.
     */
    private Map<String,WeakReference<? extends View>> views = new HashMap();

    public WeakViewCache() {
    }

    public <T extends View> void putView(String key, T view) {
        long startTime = System.currentTimeMillis();

        if (this.views == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664796L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        WeakReference<? extends View> pre = (WeakReference)this.views.get(key);
        // A new reference is stored when there is no entry, the old view was collected, or a
        // different view is given. Passing null over a live entry stores a reference to null,
        // which then reads back as null.
        if (pre == null || pre.get() == null || pre.get() != view) {
            WeakReference<T> weakRefence = new WeakReference(view);
            this.views.put(key, weakRefence);
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getView(String key) {
        long startTime = System.currentTimeMillis();

        if (this.views == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664796L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        WeakReference<? extends View> weakRefence = (WeakReference)this.views.get(key);
        // Null both for an unknown key and for a view that has been collected.
        View view = weakRefence != null ? (View)weakRefence.get() : null;

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void clear() {
        long startTime = System.currentTimeMillis();

        // An empty map is left in place, so an instance that never held views stays usable after
        // clear().
        if (this.views != null && !this.views.isEmpty()) {
            Iterator iterator = this.views.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, WeakReference<? extends View>> entry = (Entry)iterator.next();
                WeakReference<? extends View> weakRenference = (WeakReference)entry.getValue();
                if (weakRenference != null) {
                    // Each reference is cleared before the map is dropped, so anyone still holding
                    // one of these WeakReference objects also gets null from it.
                    weakRenference.clear();
                }
            }
            this.views.clear();
            this.views = null;

            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664796L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664796L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
