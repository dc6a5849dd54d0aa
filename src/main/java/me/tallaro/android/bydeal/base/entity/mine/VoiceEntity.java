/*
 * Realm-persisted record of one audio recording, keyed by id, that can also be passed as an
 * Android Parcelable. Ten fields are stored by Realm, and nine @Ignore fields hold only in-memory
 * playback and selection state. Public accessors for stored fields go through realmGet$/realmSet$
 * rather than the fields themselves, so a managed Realm proxy that overrides them reads and writes
 * the database, while an unmanaged instance just uses its own fields. Parcelling writes all
 * nineteen fields, ignored ones included, in one fixed order that the Parcel constructor reads
 * back.
 */
package me.tallaro.android.bydeal.base.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.me_tallaro_android_bydeal_base_entity_mine_VoiceEntityRealmProxyInterface;
import io.realm.RealmObject;

@RealmClass
public class VoiceEntity extends RealmObject implements Parcelable,
        me_tallaro_android_bydeal_base_entity_mine_VoiceEntityRealmProxyInterface {

    /**
     * Realm enforces that this value is unique across stored VoiceEntity objects.
     */
    @PrimaryKey
    private String id;

    private long userId;

    private String filePath;            //音频文件路径

    private String name;

    private long time;                  //音频时长

    private long size;

    private int type;

    private String fileName;            //音频文件名称

    private long createTime;

    private long updateTime;

    @Ignore
    private int voiceStatus;      //录音状态

    @Ignore
    private boolean isOperate;

    @Ignore
    private boolean isPlaying;

    @Ignore
    private int progress;

    @Ignore
    private long playTime;        //播放时长

    @Ignore
    private boolean isChoosePattern;

    @Ignore
    private boolean isChoose;

    @Ignore
    private boolean isSingleChoose;

    @Ignore
    private boolean isPlayEnable;

    /**
     * When the instance is a Realm proxy, its object context is injected first so that later
     * accessor calls reach the database; a plain new VoiceEntity() skips this and stays unmanaged.
     */
    public VoiceEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected VoiceEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readString());
        realmSet$userId(in.readLong());
        realmSet$filePath(in.readString());
        realmSet$name(in.readString());
        realmSet$time(in.readLong());
        realmSet$size(in.readLong());
        realmSet$type(in.readInt());
        realmSet$fileName(in.readString());
        realmSet$createTime(in.readLong());
        realmSet$updateTime(in.readLong());
        voiceStatus = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true, so a flag
        // written as 1 by writeToParcel returns true.
        isOperate = in.readByte() != 0;
        isPlaying = in.readByte() != 0;
        progress = in.readInt();
        playTime = in.readLong();
        isChoosePattern = in.readByte() != 0;
        isChoose = in.readByte() != 0;
        isSingleChoose = in.readByte() != 0;
        isPlayEnable = in.readByte() != 0;
    }

    /**
     * createFromParcel calls the Parcel constructor, so the result is a new unmanaged instance
     * even if the parcelled object was managed.
     */
    public static final Creator<VoiceEntity> CREATOR = new Creator<VoiceEntity>() {
        @Override
        public VoiceEntity createFromParcel(Parcel in) {
            return new VoiceEntity(in);
        }

        @Override
        public VoiceEntity[] newArray(int size) {
            return new VoiceEntity[size];
        }
    };

    /**
     * Each stored getter/setter pair forwards to realmGet$/realmSet$ instead of the field so that
     * a proxy's override takes effect; reading the field directly would bypass the database on a
     * managed object.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public long getSize() {
        return realmGet$size();
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    public long getUpdateTime() {
        return realmGet$updateTime();
    }

    public void setUpdateTime(long updateTime) {
        realmSet$updateTime(updateTime);
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public boolean isOperate() {
        return isOperate;
    }

    public void setOperate(boolean operate) {
        isOperate = operate;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stored as given with no clamping; nothing here ties progress to playTime or time.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isSingleChoose() {
        return isSingleChoose;
    }

    public void setSingleChoose(boolean singleChoose) {
        isSingleChoose = singleChoose;
    }

    public boolean isChoosePattern() {
        return isChoosePattern;
    }

    public void setChoosePattern(boolean choosePattern) {
        isChoosePattern = choosePattern;
    }

    public boolean isPlayEnable() {
        return isPlayEnable;
    }

    public void setPlayEnable(boolean playEnable) {
        isPlayEnable = playEnable;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored values are read through realmGet$ so a managed object contributes its database
        // values; this order (id, userId, filePath, name, time, size, type, fileName, createTime,
        // updateTime, then the nine ignored fields) is the contract with the Parcel constructor.
        dest.writeString(realmGet$id());
        dest.writeLong(realmGet$userId());
        dest.writeString(realmGet$filePath());
        dest.writeString(realmGet$name());
        dest.writeLong(realmGet$time());
        dest.writeLong(realmGet$size());
        dest.writeInt(realmGet$type());
        dest.writeString(realmGet$fileName());
        dest.writeLong(realmGet$createTime());
        dest.writeLong(realmGet$updateTime());
        dest.writeInt(voiceStatus);
        // true is written as byte 1 and false as byte 0, the encoding the Parcel constructor
        // decodes with != 0.
        dest.writeByte((byte) (isOperate ? 1 : 0));
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeInt(progress);
        dest.writeLong(playTime);
        dest.writeByte((byte) (isChoosePattern ? 1 : 0));
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeByte((byte) (isSingleChoose ? 1 : 0));
        dest.writeByte((byte) (isPlayEnable ? 1 : 0));
    }

    /**
     * On an unmanaged object these realmGet$/realmSet$ methods are plain field access; a managed
     * proxy overrides them to go to the database instead.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$size(long size) {
        this.size = size;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
