/*
 * Pairs a user identity attestation with a lawyer attestation, each a nullable reference exposed
 * through plain getters and setters. The nested UserAttestation can be written to and rebuilt from
 * an Android Parcel: writeToParcel flattens its eight fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The outer class is not
 * Parcelable, so only the nested record can be parcelled directly.
 */
package me.tallaro.android.bydeal.base.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;

public class MineInfoEntity {

    /**
     * Both references start null and no getter substitutes a default, so callers get null until a
     * setter runs.
     */
    private UserAttestation userAttestation;
    private LawyerInfoEntity lawyerAttestation;

    public UserAttestation getUserAttestation() {
        return userAttestation;
    }

    public void setUserAttestation(UserAttestation userAttestation) {
        this.userAttestation = userAttestation;
    }

    public LawyerInfoEntity getLawyerAttestation() {
        return lawyerAttestation;
    }

    public void setLawyerAttestation(LawyerInfoEntity lawyerAttestation) {
        this.lawyerAttestation = lawyerAttestation;
    }

    public static class UserAttestation implements Parcelable {
        private long userId;
        private String phone;
        private String realName;
        private String idCardNumber;
        private String idCardPicFront;
        private String idCardPicBack;
        private String remark;
        private String approveAble;

        /**
         * Leaves every field at its default: userId 0 and all strings null.
         */
        public UserAttestation() { }

        /**
         * Reads must mirror writeToParcel exactly: one long, then seven strings. The Parcel
         * carries no field names, so swapping two readString calls would silently put the phone
         * into realName.
         */
        protected UserAttestation(Parcel in) {
            userId = in.readLong();
            phone = in.readString();
            realName = in.readString();
            idCardNumber = in.readString();
            idCardPicFront = in.readString();
            idCardPicBack = in.readString();
            remark = in.readString();
            approveAble = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild the object: createFromParcel delegates to
         * the Parcel constructor, and newArray only allocates a null-filled array of the requested
         * size.
         */
        public static final Creator<UserAttestation> CREATOR = new Creator<UserAttestation>() {
            @Override
            public UserAttestation createFromParcel(Parcel in) {
                return new UserAttestation(in);
            }

            @Override
            public UserAttestation[] newArray(int size) {
                return new UserAttestation[size];
            }
        };

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getIdCardPicFront() {
            return idCardPicFront;
        }

        public void setIdCardPicFront(String idCardPicFront) {
            this.idCardPicFront = idCardPicFront;
        }

        public String getIdCardPicBack() {
            return idCardPicBack;
        }

        public void setIdCardPicBack(String idCardPicBack) {
            this.idCardPicBack = idCardPicBack;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApproveAble() {
            return approveAble;
        }

        public void setApproveAble(String approveAble) {
            this.approveAble = approveAble;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened form holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the layout the Parcel constructor consumes; null strings
            // are written as null and read back as null.
            dest.writeLong(userId);
            dest.writeString(phone);
            dest.writeString(realName);
            dest.writeString(idCardNumber);
            dest.writeString(idCardPicFront);
            dest.writeString(idCardPicBack);
            dest.writeString(remark);
            dest.writeString(approveAble);
        }
    }

}
