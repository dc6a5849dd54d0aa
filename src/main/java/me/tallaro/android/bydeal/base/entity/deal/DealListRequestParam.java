/*
 * Extends a shared paged list request with a tab number, a template key and a search key, and
 * makes the whole request Parcelable. Construction passes page and pageSize to the base class. In
 * the parcel form, the base class's part comes first and this class's three fields follow it.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

import me.tallaro.android.bydeal.base.entity.BaseListRequestParam;

public class DealListRequestParam extends BaseListRequestParam implements Parcelable {

    private int tab;
    private String tempKey;
    private String searchKey;

    public static final Creator<DealListRequestParam> CREATOR = new Creator<DealListRequestParam>() {
        @Override
        public DealListRequestParam createFromParcel(Parcel in) {
            return new DealListRequestParam(in);
        }

        @Override
        public DealListRequestParam[] newArray(int size) {
            return new DealListRequestParam[size];
        }
    };

    public DealListRequestParam() {
    }

    /**
     * page and pageSize go to the base constructor; the other three arguments are stored here
     * unchanged.
     */
    public DealListRequestParam(int page, int pageSize, int tab, String tempKey, String searchKey) {
        super(page,pageSize);
        this.tab = tab;
        this.tempKey = tempKey;
        this.searchKey = searchKey;
    }

    /**
     * super(in) must run first, so the base part is consumed before tab, tempKey and searchKey,
     * matching the order in writeToParcel.
     */
    protected DealListRequestParam(Parcel in) {
        super(in);
        tab = in.readInt();
        tempKey = in.readString();
        searchKey = in.readString();
    }

    public int getTab() {
        return tab;
    }

    public DealListRequestParam setTab(int tab) {
        this.tab = tab;
        return this;
    }

    public String getTempKey() {
        return tempKey;
    }

    public DealListRequestParam setTempKey(String tempKey) {
        this.tempKey = tempKey;
        return this;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public DealListRequestParam setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the base part before this class's own fields keeps the layout aligned with the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(tab);
        dest.writeString(tempKey);
        dest.writeString(searchKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
