/*
 * Carries the page number and page size for list requests; its fields are protected so subclasses
 * can read and set them. The no-arg constructor leaves both values at 0. The Parcel constructor
 * and writeToParcel must keep the order pageNo then pageSize. CREATOR always builds the base type.
 */
package me.tallaro.android.bydeal.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseListRequestParam implements Parcelable {
    protected int pageNo;
    protected int pageSize;

    public BaseListRequestParam() {
    }

    public BaseListRequestParam(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


    protected BaseListRequestParam(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
    }

    public static final Creator<BaseListRequestParam> CREATOR = new Creator<BaseListRequestParam>() {
        @Override
        public BaseListRequestParam createFromParcel(Parcel in) {
            return new BaseListRequestParam(in);
        }

        @Override
        public BaseListRequestParam[] newArray(int size) {
            return new BaseListRequestParam[size];
        }
    };

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * BaseListRequestParam().setPageNo(1).setPageSize(20).
     */
    public BaseListRequestParam setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public BaseListRequestParam setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
    }
}
