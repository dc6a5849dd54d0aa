package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.module.palm.view.EvaluateLevelCompt;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * A column of rating rows, one EvaluateLevelCompt (title, stars, level) per item; the stars set
 * each item's score.
 */
public class StarBarLayout extends AutoLinearLayout {

    private final List<PalmEvaluateEntity> data = new ArrayList<>();

    public StarBarLayout(Context context) {
        this(context, null);
    }

    public StarBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<PalmEvaluateEntity> items) {
        data.clear();
        removeAllViews();
        if (items == null) {
            return;
        }
        data.addAll(items);
        for (PalmEvaluateEntity item : data) {
            EvaluateLevelCompt row = new EvaluateLevelCompt(getContext());
            row.setData(item);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The items with their scores as set so far. */
    public List<PalmEvaluateEntity> getData() {
        return data;
    }

    /** The items not scored yet. */
    public List<PalmEvaluateEntity> getNoChooseData() {
        List<PalmEvaluateEntity> none = new ArrayList<>();
        for (PalmEvaluateEntity item : data) {
            if (item.getScore() <= 0) {
                none.add(item);
            }
        }
        return none;
    }
}
