package unnamed;

/** A report-quota rule (JSON): the device-id suffix it applies to, the limit and the gap. */
public class RuleEntry {
    public String code;
    public Integer first;
    public Integer second;
}
