/*
 * Carries the fields of one treaty between two sides named plantA and plantB: its text,
 * attachments, time span, clock and witness settings, custom values, and each side's signature
 * link and time. Each accessor only reads or writes its own field, so an unset number reads as 0,
 * an unset boolean as false and an unset string as null. No method checks one field against
 * another, such as startTime against endTime, or a sign time against its sign URL.
 */
package me.tallaro.android.bydeal.base.entity.deal;

public class TreatyEntity {

    private long id;
    private String treatyTitle;
    private String treatyContent;
    /**
     * files and voices are each kept as one String. This class does not split either of them into
     * items.
     */
    private String files;
    private String voices;
    private String plantBSignType;
    /**
     * startTime and endTime are plain longs. This class enforces no unit and no order between
     * them, and 0 is also what an unset value reads as.
     */
    private long startTime;
    private long endTime;
    private String clockRate;
    /**
     * hasNeedClock and isNeedClock are two distinct flags. Their accessors are
     * isHasNeedClock()/setHasNeedClock() and isNeedClock()/setNeedClock(), so the prefix is
     * dropped only for the second, and code must use the pair that matches the flag it means.
     */
    private boolean hasNeedClock;
    private boolean isNeedClock;
    /**
     * hasNeedWitness and hasWitness are independent of each other. Nothing here ties hasWitness to
     * witnesses being non-null.
     */
    private boolean hasNeedWitness;
    private boolean hasWitness;
    private String witnesses;//如果有记录共同见证者id
    private String secondCustomDemo;
    private String secondCustomValue;
    private String firstCustomValue;
    private String partyAValue;
    private String partyBValue;

    private String plantAName;
    private String plantBName;
    /**
     * plantAUserId and reviceUserId are longs. An id that was never set reads as 0.
     */
    private long plantAUserId;
    private long reviceUserId;
    /**
     * isOverTime is exposed as isOverTime()/setOverTime(). It is a stored flag and is not computed
     * from endTime.
     */
    private boolean isOverTime;

    /**
     * Each side's signature is stored as a URL and a time in separate fields. Setting one does not
     * change the other, so a signing must set both to keep them in step.
     */
    private String plantASignUrl;
    private long plantASignTime;
    private String plantBSignUrl;
    private long plantBSignTime;

    public String getPartyAValue() {
        return partyAValue;
    }

    public void setPartyAValue(String partyAValue) {
        this.partyAValue = partyAValue;
    }

    public String getPartyBValue() {
        return partyBValue;
    }

    public void setPartyBValue(String partyBValue) {
        this.partyBValue = partyBValue;
    }

    public boolean isOverTime() {
        return isOverTime;
    }

    public void setOverTime(boolean overTime) {
        isOverTime = overTime;
    }

    public String getFirstCustomValue() {
        return firstCustomValue;
    }

    public void setFirstCustomValue(String firstCustomValue) {
        this.firstCustomValue = firstCustomValue;
    }


    public String getPlantAName() {
        return plantAName;
    }

    public void setPlantAName(String plantAName) {
        this.plantAName = plantAName;
    }

    public String getPlantBName() {
        return plantBName;
    }

    public void setPlantBName(String plantBName) {
        this.plantBName = plantBName;
    }


    public long getPlantAUserId() {
        return plantAUserId;
    }

    public void setPlantAUserId(long plantAUserId) {
        this.plantAUserId = plantAUserId;
    }

    public long getReviceUserId() {
        return reviceUserId;
    }

    public void setReviceUserId(long reviceUserId) {
        this.reviceUserId = reviceUserId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTreatyTitle() {
        return treatyTitle;
    }

    public void setTreatyTitle(String treatyTitle) {
        this.treatyTitle = treatyTitle;
    }

    public String getTreatyContent() {
        return treatyContent;
    }

    public void setTreatyContent(String treatyContent) {
        this.treatyContent = treatyContent;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getVoices() {
        return voices;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }

    public String getPlantBSignType() {
        return plantBSignType;
    }

    public void setPlantBSignType(String plantBSignType) {
        this.plantBSignType = plantBSignType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isHasNeedClock() {
        return hasNeedClock;
    }

    public void setHasNeedClock(boolean hasNeedClock) {
        this.hasNeedClock = hasNeedClock;
    }

    public boolean isNeedClock() {
        return isNeedClock;
    }

    public void setNeedClock(boolean needClock) {
        isNeedClock = needClock;
    }

    public String getClockRate() {
        return clockRate;
    }

    public void setClockRate(String clockRate) {
        this.clockRate = clockRate;
    }

    public boolean isHasNeedWitness() {
        return hasNeedWitness;
    }

    public void setHasNeedWitness(boolean hasNeedWitness) {
        this.hasNeedWitness = hasNeedWitness;
    }

    public boolean isHasWitness() {
        return hasWitness;
    }

    public void setHasWitness(boolean hasWitness) {
        this.hasWitness = hasWitness;
    }

    public String getWitnesses() {
        return witnesses;
    }

    public void setWitnesses(String witnesses) {
        this.witnesses = witnesses;
    }

    public String getSecondCustomDemo() {
        return secondCustomDemo;
    }

    public void setSecondCustomDemo(String secondCustomDemo) {
        this.secondCustomDemo = secondCustomDemo;
    }

    public String getSecondCustomValue() {
        return secondCustomValue;
    }

    public void setSecondCustomValue(String secondCustomValue) {
        this.secondCustomValue = secondCustomValue;
    }

    public String getPlantASignUrl() {
        return plantASignUrl;
    }

    public void setPlantASignUrl(String plantASignUrl) {
        this.plantASignUrl = plantASignUrl;
    }

    public long getPlantASignTime() {
        return plantASignTime;
    }

    public void setPlantASignTime(long plantASignTime) {
        this.plantASignTime = plantASignTime;
    }

    public String getPlantBSignUrl() {
        return plantBSignUrl;
    }

    public void setPlantBSignUrl(String plantBSignUrl) {
        this.plantBSignUrl = plantBSignUrl;
    }

    public long getPlantBSignTime() {
        return plantBSignTime;
    }

    public void setPlantBSignTime(long plantBSignTime) {
        this.plantBSignTime = plantBSignTime;
    }
}
