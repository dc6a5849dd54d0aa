/*
 * Header bar with a search field, a city label and an industry label. The constructor inflates the
 * layout into the view and binds the child views. Taps on any of the three are passed to a
 * Callback that the host sets. setAddress and setIndustry only change label text; reacting to a
 * choice is left to the callback.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.support.constraint.Guideline;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class DistributionHeader extends AutoConstraintLayout{

    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.line_center)
    View lineCenter;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    /**
     * May stay null; taps are then ignored rather than throwing.
     */
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAddress(String content){
        tvCity.setText(content);
    }

    public void setIndustry(String content){
        tvIndustry.setText(content);
    }

    public DistributionHeader(Context context) {
        this(context, null);
    }

    /**
     * Inflation must happen before ButterKnife.bind, because binding looks up the children that
     * inflate just added.
     */
    public DistributionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_distribution, this);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three clickable views and chooses a callback method by the tapped
     * view's id.
     */
    @OnClick({R.id.et_search,R.id.tv_city, R.id.tv_industry})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.et_search:
                if(callback!=null){
                    callback.search();
                }
                break;
            case R.id.tv_city:
                if(callback!=null){
                    callback.addressClick();
                }
                break;
            case R.id.tv_industry:
                if(callback!=null){
                    callback.industryClick();
                }
                break;
        }
    }

    public interface Callback{
        void addressClick();
        void industryClick();
        void search();
    }
}
