/*
 * Immutable pair of a notification channel's id and its display name, both set once in the
 * constructor.
 */
package unnamed;

/**
 * 通知渠道：id 与名称
 */
public class NotificationInfo {
    public final String channelId;
    public final String channelName;

    public NotificationInfo(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
