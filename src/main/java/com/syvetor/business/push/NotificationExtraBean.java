/*
 * Carries a push notification's action and data strings across Android Parcels. The fields are
 * written as action then data, and both the Parcel constructor and readFromParcel read them back
 * in that order. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String action;
    String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (action, then data) is the contract the two readers depend on; adding a
     * field means changing all three places the same way.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(action);
        parcel.writeString(data);

    }

    /**
     * Refills an existing instance in place instead of allocating one through CREATOR.
     */
    public void readFromParcel(Parcel parcel) {
        action = parcel.readString();
        data = parcel.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        action = in.readString();
        data = in.readString();
    }

    /**
     * Calls equals on the decoded constant rather than on action, so a null action yields false
     * instead of throwing.
     */
    public boolean isAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action);
    }

    /**
     * Uses the same constant-first comparison, so a null action is also false here.
     */
    public boolean isDefaultAction() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action);
    }

    /**
     * Parcelable requires this static field to rebuild instances and typed arrays when
     * unparcelling.
     */
    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel parcel) {
            return new NotificationExtraBean(parcel);
        }

        @Override
        public NotificationExtraBean[] newArray(int i) {
            return new NotificationExtraBean[i];
        }
    };
}
