/*
 * Displays one rating row: a title, a star bar and a level text derived from the score. setData
 * fills all three from an entity. Moving the stars writes the new score back into that same entity
 * and refreshes the level text, so the caller's object ends up holding the user's choice.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.widget.StarBar;
import me.tallaro.android.bydeal.module.rating.RatingConstant;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class EvaluateLevelCompt extends AutoLinearLayout {

    @BindView(R.id.tv_grade)
    TextView  tvGrade;
    @BindView(R.id.tv_level)
    TextView  tvLevel;

    @BindView(R.id.starBar)
    StarBar starBar;

    /**
     * Entity from the last non-null setData. The star listener writes into it, so setData must run
     * before the stars can change.
     */
    private PalmEvaluateEntity entity;

    public EvaluateLevelCompt(Context context) {
        this(context, null);
    }

    public EvaluateLevelCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_evaluate_level, this);
        ButterKnife.bind(this);

        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                entity.setScore(mark);
                // The score is truncated to int before the lookup; for example, a mark of 3.5
                // gives the text for level 3.
                tvLevel.setText(RatingConstant.getLevelText((int) entity.getScore()));
            }
        });
    }

    public void setData(PalmEvaluateEntity palmEvaluateEntity) {
        // A null argument leaves the previous entity and texts in place.
        if (palmEvaluateEntity == null) {
            return;
        }
        this.entity = palmEvaluateEntity;
        tvGrade.setText(palmEvaluateEntity.getTitle());
        starBar.setStarMark(palmEvaluateEntity.getScore());
        tvLevel.setText(RatingConstant.getLevelText((int) palmEvaluateEntity.getScore()));
    }
}
