package me.tallaro.android.bydeal.base.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A stored search keyword. type tells the search screens apart ("index" for the home search,
 * "finder" for the rating search); createTime orders the history, newest first.
 */
@RealmClass
public class SearchHistoryEntity extends RealmObject {
    private String name;
    private String type;
    private long createTime;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String name, String type) {
        this.name = name;
        this.type = type;
        this.createTime = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }
}
