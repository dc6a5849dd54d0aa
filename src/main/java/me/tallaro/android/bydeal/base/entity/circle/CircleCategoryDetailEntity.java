/*
 * Models the detail answer for one circle category page as a tree of beans. The tree holds a
 * CircleBean with its TopsBean list, two flags, one banner, a list of FamousEntity icons and a
 * TopicsBean page of ContentBean rows. Every type in the tree implements Parcelable, so the whole
 * answer can be put into an Intent or Bundle. Each writeToParcel writes its fields in a fixed
 * order, and the matching protected constructor reads them back in that same order. Nested objects
 * go through writeParcelable and readParcelable; lists go through writeTypedList and
 * createTypedArrayList with the element type's CREATOR.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;

/**
 * Top-level bean; all six fields are null or false until set, and the parcel layout below depends
 * on their declaration order.
 */
public class CircleCategoryDetailEntity implements Parcelable {
    private CircleBean circle;
    private boolean join;
    private boolean hasSign;
    /**
     * Reuses the banner type from the index package, which must itself implement Parcelable for
     * writeParcelable below to compile.
     */
    private IndexDTO.BannerBean advs;
    /**
     * May be null, empty or filled; the typed-list calls keep null apart from empty, so the reader
     * sees the same state that was written.
     */
    private List<FamousEntity> famous;
    private TopicsBean topics;

    /**
     * No-argument constructor for building the bean through its setters; the Parcel constructor is
     * separate.
     */
    public CircleCategoryDetailEntity() {
    }

    public CircleBean getCircle() {
        return circle;
    }

    public void setCircle(CircleBean circle) {
        this.circle = circle;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public boolean isHasSign() {
        return hasSign;
    }

    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
    }

    public IndexDTO.BannerBean getAdvs() {
        return advs;
    }

    public void setAdvs(IndexDTO.BannerBean advs) {
        this.advs = advs;
    }

    public List<FamousEntity> getFamous() {
        return famous;
    }

    public void setFamous(List<FamousEntity> famous) {
        this.famous = famous;
    }

    public TopicsBean getTopics() {
        return topics;
    }

    public void setTopics(TopicsBean topics) {
        this.topics = topics;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, and a null circle is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.circle, flags);
        // Each boolean becomes a single byte, 1 for true and 0 for false.
        dest.writeByte(this.join ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSign ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.advs, flags);
        // writeTypedList writes the element count, or -1 for a null list, then each element behind
        // a presence flag. For example, two FamousEntity items give count 2, then two flagged
        // goalIcon strings.
        dest.writeTypedList(this.famous);
        dest.writeParcelable(this.topics, flags);
    }

    /**
     * Must mirror writeToParcel field for field: circle, join, hasSign, advs, famous, topics.
     * Reading any one of them out of order misaligns every field after it.
     */
    protected CircleCategoryDetailEntity(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored in the stream;
        // without an app class loader, app classes may not be found.
        this.circle = in.readParcelable(CircleBean.class.getClassLoader());
        this.join = in.readByte() != 0;
        this.hasSign = in.readByte() != 0;
        this.advs = in.readParcelable(IndexDTO.BannerBean.class.getClassLoader());
        // Rebuilds each element through FamousEntity.CREATOR, and returns null when -1 was written
        // for a null list.
        this.famous = in.createTypedArrayList(FamousEntity.CREATOR);
        this.topics = in.readParcelable(TopicsBean.class.getClassLoader());
    }

    /**
     * Looked up by name by the framework when this answer is read from an Intent or Bundle.
     */
    public static final Creator<CircleCategoryDetailEntity> CREATOR = new Creator<CircleCategoryDetailEntity>() {
        @Override
        public CircleCategoryDetailEntity createFromParcel(Parcel source) {
            return new CircleCategoryDetailEntity(source);
        }

        @Override
        public CircleCategoryDetailEntity[] newArray(int size) {
            // Only allocates; the elements stay null until filled.
            return new CircleCategoryDetailEntity[size];
        }
    };

    /**
     * The circle's own record. Its parcel layout is five strings, two longs, then the TopsBean
     * list, and it is written whole inside the outer bean through writeParcelable.
     */
    public static class CircleBean implements Parcelable {
        private String circleId;
        private String circleName;
        private String icon;
        private String descContent;
        private String rules;
        /**
         * Member and topic counts are longs, so both parcel methods must use writeLong and
         * readLong for them.
         */
        private long memberNum;
        private long topicNum;
        private List<TopsBean> tops;

        public CircleBean() {
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescContent() {
            return descContent;
        }

        public void setDescContent(String descContent) {
            this.descContent = descContent;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public long getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(long memberNum) {
            this.memberNum = memberNum;
        }

        public long getTopicNum() {
            return topicNum;
        }

        public void setTopicNum(long topicNum) {
            this.topicNum = topicNum;
        }

        public List<TopsBean> getTops() {
            return tops;
        }

        public void setTops(List<TopsBean> tops) {
            this.tops = tops;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.circleId);
            dest.writeString(this.circleName);
            dest.writeString(this.icon);
            dest.writeString(this.descContent);
            dest.writeString(this.rules);
            dest.writeLong(this.memberNum);
            dest.writeLong(this.topicNum);
            // A null tops list is written as -1 and comes back as null; an empty one comes back
            // empty.
            dest.writeTypedList(this.tops);
        }

        /**
         * Same order as writeToParcel: the five strings, memberNum, topicNum, tops.
         */
        protected CircleBean(Parcel in) {
            this.circleId = in.readString();
            this.circleName = in.readString();
            this.icon = in.readString();
            this.descContent = in.readString();
            this.rules = in.readString();
            this.memberNum = in.readLong();
            this.topicNum = in.readLong();
            // Needs TopsBean.CREATOR because a typed list stores no class names, only the
            // elements' fields.
            this.tops = in.createTypedArrayList(TopsBean.CREATOR);
        }

        public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
            @Override
            public CircleBean createFromParcel(Parcel source) {
                return new CircleBean(source);
            }

            @Override
            public CircleBean[] newArray(int size) {
                return new CircleBean[size];
            }
        };

        /**
         * Three-string entry; title, action and go are written and read in that order, and any of
         * them may be null.
         */
        public static class TopsBean implements Parcelable {
            private String title;
            private String action;
            private String go;

            public TopsBean() {
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getGo() {
                return go;
            }

            public void setGo(String go) {
                this.go = go;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.action);
                dest.writeString(this.go);
            }

            /**
             * Reads title, action and go in write order; swapping two lines would silently swap
             * their values.
             */
            protected TopsBean(Parcel in) {
                this.title = in.readString();
                this.action = in.readString();
                this.go = in.readString();
            }

            public static final Creator<TopsBean> CREATOR = new Creator<TopsBean>() {
                @Override
                public TopsBean createFromParcel(Parcel source) {
                    return new TopsBean(source);
                }

                @Override
                public TopsBean[] newArray(int size) {
                    return new TopsBean[size];
                }
            };
        }
    }

    /**
     * Wraps a single icon string, so its parcel form is just that string, which may be null.
     */
    public static class FamousEntity implements Parcelable {
        private String goalIcon;

        public FamousEntity() {
        }

        public String getGoalIcon() {
            return goalIcon;
        }

        public void setGoalIcon(String goalIcon) {
            this.goalIcon = goalIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goalIcon);
        }

        /**
         * Reads back the one string written by writeToParcel.
         */
        protected FamousEntity(Parcel in) {
            this.goalIcon = in.readString();
        }

        public static final Creator<FamousEntity> CREATOR = new Creator<FamousEntity>() {
            @Override
            public FamousEntity createFromParcel(Parcel source) {
                return new FamousEntity(source);
            }

            @Override
            public FamousEntity[] newArray(int size) {
                return new FamousEntity[size];
            }
        };
    }

    /**
     * Wraps the topic list alone, so its parcel form is only the typed list.
     */
    public static class TopicsBean implements Parcelable {
        private List<ContentBean> content;

        public TopicsBean() {
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the list count, -1 if content is null, then each ContentBean through its own
            // writeToParcel.
            dest.writeTypedList(this.content);
        }

        protected TopicsBean(Parcel in) {
            // Rebuilds the rows with ContentBean.CREATOR; a written count of 0 gives an empty
            // list, and -1 gives null.
            this.content = in.createTypedArrayList(ContentBean.CREATOR);
        }

        public static final Creator<TopicsBean> CREATOR = new Creator<TopicsBean>() {
            @Override
            public TopicsBean createFromParcel(Parcel source) {
                return new TopicsBean(source);
            }

            @Override
            public TopicsBean[] newArray(int size) {
                return new TopicsBean[size];
            }
        };

        /**
         * One topic row: five strings, then the up and comment counts as longs.
         */
        public static class ContentBean implements Parcelable {
            private String topicId;
            private String title;
            private String name;
            private String icon;
            /**
             * Held as one String like the other text fields.
             */
            private String pics;
            private long upNum;
            private long commentNum;

            public ContentBean() {
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public long getUpNum() {
                return upNum;
            }

            public void setUpNum(long upNum) {
                this.upNum = upNum;
            }

            public long getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(long commentNum) {
                this.commentNum = commentNum;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.topicId);
                dest.writeString(this.title);
                dest.writeString(this.name);
                dest.writeString(this.icon);
                dest.writeString(this.pics);
                // Each count is written as an 8-byte long and must be read with readLong. Reading
                // it with readInt would split the value and shift every later field.
                dest.writeLong(this.upNum);
                dest.writeLong(this.commentNum);
            }

            /**
             * Mirrors writeToParcel: topicId, title, name, icon, pics, upNum, commentNum.
             */
            protected ContentBean(Parcel in) {
                this.topicId = in.readString();
                this.title = in.readString();
                this.name = in.readString();
                this.icon = in.readString();
                this.pics = in.readString();
                this.upNum = in.readLong();
                this.commentNum = in.readLong();
            }

            public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                @Override
                public ContentBean createFromParcel(Parcel source) {
                    return new ContentBean(source);
                }

                @Override
                public ContentBean[] newArray(int size) {
                    // Only allocates; the elements stay null until filled.
                    return new ContentBean[size];
                }
            };
        }
    }
}
