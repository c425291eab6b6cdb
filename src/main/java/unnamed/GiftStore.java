/*
 * Declares a store for an enabled flag, a saved timestamp, a string value and sets of string
 * items, with key names decoded once as interface constants. GiftStoreImpl is the implementation
 * shown.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStore {

    String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEMS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});


    void setEnabled(boolean enabled);

    boolean isEnabled();

    void saveTime();

    int countNewItems(Set<String> items);

    void saveItems(Set<String> items);

    String getValue();


    void addItem(String item);

    boolean containsItem(String item);
}
