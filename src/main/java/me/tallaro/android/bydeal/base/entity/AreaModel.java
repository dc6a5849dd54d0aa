/*
 * One node of the region tree: a code, id, name and nested child nodes, parsed by Gson in
 * AddressUtil and passed between components as a Parcelable. The code and name getters turn null
 * into "", and getChildRen turns null into a new empty list. That list is not stored, so adding to
 * it does not change the node. Parceling recurses through children with writeTypedList and
 * createTypedArrayList via CREATOR, in the order code, id, name, children.
 */
package me.tallaro.android.bydeal.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AreaModel implements Parcelable {
    private String code;
    private int id;
    private String name;
    private List<AreaModel> childRen;

    public AreaModel() {
    }

    protected AreaModel(Parcel in) {
        code = in.readString();
        id = in.readInt();
        name = in.readString();
        // A child list written as null comes back as null here, which getChildRen then masks as an
        // empty list.
        childRen = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<AreaModel> CREATOR = new Creator<AreaModel>() {
        @Override
        public AreaModel createFromParcel(Parcel in) {
            return new AreaModel(in);
        }

        @Override
        public AreaModel[] newArray(int size) {
            return new AreaModel[size];
        }
    };

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaModel> getChildRen() {
        if (childRen == null) {
            return new ArrayList<>();
        }
        return childRen;
    }

    public void setChildRen(List<AreaModel> childRen) {
        this.childRen = childRen;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so it prints null where the getters would give "", and it prints
        // the whole subtree recursively.
        return "AreaModel{" +
                "code='" + code + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", childRen=" + childRen +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(childRen);
    }
}
