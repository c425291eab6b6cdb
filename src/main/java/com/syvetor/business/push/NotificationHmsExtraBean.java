/*
 * Bundles a push message (title, content, url, timestamp, notification id, channel) with a nested
 * NotificationExtraBean so the whole message can travel in a Parcel. writeToParcel, readFromParcel
 * and the Parcel constructor must use one field sequence: extra, title, content, timestamp,
 * notifyId, channel, url. The nested bean is parcelled through its own CREATOR. toString joins
 * decoded label fragments with the field values for logging.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * May be null: writeParcelable records a null marker, and readParcelable gives back null for
     * it.
     */
    private NotificationExtraBean extra;
    private String title;
    private String content;
    /**
     * The timestamp is copied as a raw long, with no unit conversion in either direction.
     */
    private long timestamp;
    private int notifyId;
    private int channel;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here has a matching read of the same type at the same position. For example,
     * reading channel before notifyId would silently swap the two ints rather than fail.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.extra, i);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.notifyId);
        parcel.writeInt(this.channel);
        parcel.writeString(this.url);
    }

    public void readFromParcel(Parcel parcel) {
        // The class loader of NotificationExtraBean is passed so the nested Parcelable's class can
        // be found when the Parcel is read.
        this.extra = parcel.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.timestamp = parcel.readLong();
        this.notifyId = parcel.readInt();
        this.channel = parcel.readInt();
        this.url = parcel.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * Follows exactly the same read sequence as readFromParcel; this is the path CREATOR takes.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.notifyId = in.readInt();
        this.channel = in.readInt();
        this.url = in.readString();
    }

    /**
     * Lets Android rebuild instances from Parcels, for example when the object is carried as an
     * Intent extra.
     */
    public static final Creator<NotificationHmsExtraBean> CREATOR = new Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel parcel) {
            return new NotificationHmsExtraBean(parcel);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int i) {
            return new NotificationHmsExtraBean[i];
        }
    };

    @Override
    public String toString() {
        // Each decoded fragment comes before one field value. A quote character closes title,
        // content and url, and the output ends with a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + notifyId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' + '}';
    }
}
