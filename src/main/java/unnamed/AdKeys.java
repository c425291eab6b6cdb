/*
 * Groups string keys, each built by passing two byte arrays to StringDecoder.decode. The two
 * top-level keys sit directly on the interface. StatKeys holds keys for statistics fields, and
 * SettingKeys holds one settings key. Interface fields are implicitly public static final, so each
 * value is computed once, when its interface is first initialised, and shared by every user after
 * that.
 */
package unnamed;

public interface AdKeys {
    
    /**
     * Both top-level keys are resolved when AdKeys is first initialised, so an exception thrown
     * inside decode surfaces at that first access.
     */
    String primaryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * As a nested interface, StatKeys is initialised separately, on first access to one of its
     * fields rather than together with the outer keys. Every key in it is decoded at that moment.
     */
    interface StatKeys {
        String sourceKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String positionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String ecpmKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String timeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String errorKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String rewardKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String typeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String idKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String nameKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String levelKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String modeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String nodeKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String optionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String queryKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String resultKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String sessionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String tokenKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String userKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String versionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String widthKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String originKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String yieldKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String zoneKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String bannerKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Holds the single settings key, which is initialised independently of both the outer keys and
     * StatKeys.
     */
    interface SettingKeys {
        String extraKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
