package unnamed;

/** One rule of ThrottleManager: checks a request against its limit, counts it and releases it. */
public interface ThrottleRule {
    int check(String giftId, String privilegeId, String type, boolean vip, boolean pure);

    void add(String giftId, String privilegeId, String type);

    void release(String source, String giftId, String privilegeId, int code, String value);
}
