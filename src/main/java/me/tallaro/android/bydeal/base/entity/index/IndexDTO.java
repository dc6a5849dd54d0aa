/*
 * Groups one list and two single items that all use the BannerBean type, plus a separate list of
 * NewsBean. Only BannerBean is Parcelable, so a single banner or ad can be handed to another
 * Android component on its own, while the outer object and the news items cannot be parcelled.
 * BannerBean's write and read methods must keep the same field order, because a Parcel is read
 * back by position.
 */
package me.tallaro.android.bydeal.base.entity.index;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The home page: banners, the banner ad, news and the news ad.
 */
public class IndexDTO {
    private List<BannerBean> banner;
    /**
     * The two ads reuse BannerBean, so they carry the same target, url, title and image fields as
     * the list banners, and each stays null until it is set.
     */
    private BannerBean ad;
    /**
     * Holds NewsBean items, which, unlike BannerBean, are not Parcelable.
     */
    private List<NewsBean> news;
    private BannerBean newsAd;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public BannerBean getAd() {
        return ad;
    }

    public void setAd(BannerBean ad) {
        this.ad = ad;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public BannerBean getNewsAd() {
        return newsAd;
    }

    public void setNewsAd(BannerBean newsAd) {
        this.newsAd = newsAd;
    }

    public static class BannerBean implements Parcelable {
        /**
         * The only long field; it is written first and must be read first.
         */
        private long id;
        private String target;
        private String url;
        private String title;
        private String descriptions;
        /**
         * Two separate image strings are stored side by side; choosing which one to show is left
         * to the caller.
         */
        private String images2X;
        private String images3X;
        private String itwriter;

        /**
         * A public no-argument constructor is kept beside the protected Parcel constructor, so
         * instances can also be built empty and filled through setters.
         */
        public BannerBean() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getImages2X() {
            return images2X;
        }

        public void setImages2X(String images2X) {
            this.images2X = images2X;
        }

        public String getImages3X() {
            return images3X;
        }

        public void setImages3X(String images3X) {
            this.images3X = images3X;
        }

        public String getItwriter() {
            return itwriter;
        }

        public void setItwriter(String itwriter) {
            this.itwriter = itwriter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the long id first and then the seven strings in declaration order; the Parcel
            // constructor reads them back in this same sequence.
            dest.writeLong(this.id);
            dest.writeString(this.target);
            dest.writeString(this.url);
            dest.writeString(this.title);
            dest.writeString(this.descriptions);
            dest.writeString(this.images2X);
            dest.writeString(this.images3X);
            dest.writeString(this.itwriter);
        }

        /**
         * Reads each value in the order writeToParcel wrote it; a change in one method must be
         * matched in the other, or later fields receive the wrong values.
         */
        protected BannerBean(Parcel in) {
            this.id = in.readLong();
            this.target = in.readString();
            this.url = in.readString();
            this.title = in.readString();
            this.descriptions = in.readString();
            this.images2X = in.readString();
            this.images3X = in.readString();
            this.itwriter = in.readString();
        }

        /**
         * Android finds this static field by name to rebuild a BannerBean from a Parcel, so it
         * must stay public, static and named CREATOR.
         */
        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                // Returns an array of nulls that the framework fills in.
                return new BannerBean[size];
            }
        };
    }

    public static class NewsBean {
        /**
         * News items are keyed by newsId, a long that is separate from BannerBean's id.
         */
        private long newsId;
        private String title;
        private String name;
        /**
         * Held as one String, exactly as given.
         */
        private String images;

        public long getNewsId() {
            return newsId;
        }

        public void setNewsId(long newsId) {
            this.newsId = newsId;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
