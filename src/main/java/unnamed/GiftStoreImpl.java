/*
 * Implements GiftStore as a lazily created singleton. The enabled flag lives only in an in-memory
 * map, while the timestamp, the value and the item sets go to the settings and cache preference
 * files through SpUtils. Each preference method gets its SpUtils from the application context, and
 * each write calls apply() after the put. Item sets are read with an empty HashSet as the default,
 * so missing data counts as no items.
 */
package unnamed;

import com.syvetor.base.utils.TimeProvider;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStoreImpl implements GiftStore {

    /**
     * Holds the enabled flag for this process only; after a restart it is empty and isEnabled
     * falls back to true.
     */
    private Map<String, Boolean> cache = new HashMap<>();

    /**
     * Initialisation-on-demand holder: INSTANCE is built the first time getInstance touches
     * Holder, and class loading guarantees it is created once, in a thread-safe way.
     */
    private static class Holder {
        private static final GiftStoreImpl INSTANCE = new GiftStoreImpl();
    }

    private GiftStoreImpl() {
    }

    public static GiftStoreImpl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns defaultValue when the key is absent or mapped to null, so the last line never
     * unboxes a null Boolean.
     */
    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (!cache.containsKey(key)) return defaultValue;
        if (cache.get(key) == null) return defaultValue;
        return cache.get(key);
    }


    @Override
    public void setEnabled(boolean enabled) {
        cache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        return getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }


    @Override
    public void saveTime() {
        SpUtils sp = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.formatDate(new Date(TimeProvider.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        sp.apply();
    }

    @Override
    public int countNewItems(Set<String> items) {
        //去掉已缓存的数据，返回剩余新数据的数量
        Set<String> set = SpUtils.getCachePrefs(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (items != null) {
            // Mutates the caller's set by removing items already cached. For example, items
            // {a,b,c} with cached {b} leaves {a,c} and returns 2.
            items.removeAll(set);
            return items.size();
        } else {
            //新数据集合为空
            return 0;
        }
    }

    @Override
    public void saveItems(Set<String> items) {
        if (items == null) return;

        SpUtils cache = SpUtils.getCachePrefs(AppHelper.getApplication());
        cache.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        cache.apply();
    }

    @Override
    public String getValue() {
        SpUtils sp = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        return sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addItem(String item) {
        SpUtils sp = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        Set<String> set = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        set.add(item);
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        sp.apply();
    }

    @Override
    public boolean containsItem(String item) {
        SpUtils sp = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        Set<String> set = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        return set.contains(item);
    }
}
