/*
 * Parcelable holder for the payload of a payment QR code, so it can be put in an Intent or Bundle.
 * mobile is the only field written and read.
 */
package com.renlenix.paike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款二维码的内容：{"mobile":"13800000001"}，收款方手机号
 */
public class QRBean implements Parcelable {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string; the constructor below must read fields back in the same order.
        dest.writeString(this.mobile);
    }

    protected QRBean(Parcel in) {
        this.mobile = in.readString();
    }

    public static final Creator<QRBean> CREATOR = new Creator<QRBean>() {
        @Override
        public QRBean createFromParcel(Parcel source) {
            return new QRBean(source);
        }

        @Override
        public QRBean[] newArray(int size) {
            return new QRBean[size];
        }
    };
}
