package unnamed;

/** The user's gift (VIP) state as the server returns it (JSON). */
public class GiftInfo {
    public String mainValue;
    public String subValue;
    public String detailValue;
    public String extraValue;
    public String optionValue;
    public String cachedValue;
    public String prefValue;
}
