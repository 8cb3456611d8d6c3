/*
 * Carries a refund result made of one int code and two String times, and implements Parcelable so
 * Android can pass it between components inside a Parcel. writeToParcel writes code, then
 * submitTime, then bankTime, and the protected constructor reads them back in that same order when
 * CREATOR is called. The two sequences must change together, because a mismatch shifts every later
 * value.
 */
package com.ch999.finance.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundresultEntity implements Parcelable {
    private int code;
    private String submitTime;
    private String bankTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getBankTime() {
        return bankTime;
    }

    public void setBankTime(String bankTime) {
        this.bankTime = bankTime;
    }


    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.submitTime);
        dest.writeString(this.bankTime);
    }

    public RefundresultEntity() {
    }

    protected RefundresultEntity(Parcel in) {
        this.code = in.readInt();
        this.submitTime = in.readString();
        this.bankTime = in.readString();
    }

    public static final Parcelable.Creator<RefundresultEntity> CREATOR = new Parcelable.Creator<RefundresultEntity>() {
        @Override
        public RefundresultEntity createFromParcel(Parcel source) {
            return new RefundresultEntity(source);
        }

        @Override
        public RefundresultEntity[] newArray(int size) {
            return new RefundresultEntity[size];
        }
    };
}
