/*
 * Parcelable record of a received transfer; writeToParcel and the Parcel constructor have to stay
 * in step, field for field.
 */
package com.renlenix.paike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 到账信息：id 为 0 表示还没有到账；nick_name、logo、mobile 是转账方的
 */
public class ReceiptBean implements Parcelable {

    private int id;
    private int transfer_num;
    private String nick_name;
    private String logo;
    private String mobile;

    public int getId() {
        return id;
    }

    public int getTransfer_num() {
        return transfer_num;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, transfer_num, nick_name, logo, mobile. A new field must go at the same
        // position in both places, or every later field is read from the wrong slot.
        dest.writeInt(this.id);
        dest.writeInt(this.transfer_num);
        dest.writeString(this.nick_name);
        dest.writeString(this.logo);
        dest.writeString(this.mobile);
    }

    /**
     * Reads in exactly the write order above; any mismatch garbles the values.
     */
    protected ReceiptBean(Parcel in) {
        this.id = in.readInt();
        this.transfer_num = in.readInt();
        this.nick_name = in.readString();
        this.logo = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray only allocates an empty
     * array.
     */
    public static final Creator<ReceiptBean> CREATOR = new Creator<ReceiptBean>() {
        @Override
        public ReceiptBean createFromParcel(Parcel source) {
            return new ReceiptBean(source);
        }

        @Override
        public ReceiptBean[] newArray(int size) {
            return new ReceiptBean[size];
        }
    };
}
