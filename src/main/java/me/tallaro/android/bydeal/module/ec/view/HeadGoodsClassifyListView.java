/*
 * A list header with a city entry and a category entry separated by a divider; callers set both
 * texts and can hide the category part. Taps on the two frames become onCity or onCategory on a
 * single callback.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadGoodsClassifyListView extends AutoLinearLayout {

    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.view_line)
    View viewLine;

    private OnClickCallback callback;

    public interface OnClickCallback{
        void onCity();
        void onCategory();
    }

    public HeadGoodsClassifyListView(Context context) {
        this(context,null);
    }

    public HeadGoodsClassifyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.head_goods_classify_list,this);
        ButterKnife.bind(this);
    }

    /**
     * Takes a View visibility constant and applies it to the divider and the category text
     * together, so hiding the category also hides the divider.
     */
    public void setVisibilityCategory(int visibility){
        viewLine.setVisibility(visibility);
        tvCategory.setVisibility(visibility);
    }

    public void setTvCity(String city){
        tvCity.setText(city);
    }

    public void setTvCategory(String category){
        tvCategory.setText(category);
    }

    @OnClick({R.id.fl_city,R.id.fl_category})
    public void onClick(View view){
        // Without a callback every tap is dropped; ids other than the two frames fall through the
        // switch and do nothing.
        if(callback == null) return;
        switch (view.getId()){
            case R.id.fl_city:
                callback.onCity();
                break;

            case R.id.fl_category:
                callback.onCategory();
                break;
        }
    }

    public void setCallback(OnClickCallback callback){
        this.callback = callback;
    }
}
