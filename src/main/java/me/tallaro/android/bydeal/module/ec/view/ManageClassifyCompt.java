/*
 * Displays one category row with a name and buttons to move to top, move up, edit and delete. Each
 * button press goes through onClick to an optional OnClickCallback. setData(true) hides the top
 * and up controls and their dividers. setTitle fills in the category name.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ec.ClassifyEcEntity;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 管理分类项
 */

public class ManageClassifyCompt extends AutoLinearLayout {

    @BindView(R.id.iv_to_top) ImageView ivToTop;
    @BindView(R.id.view_to_top) View viewToTop;
    @BindView(R.id.iv_to_up) ImageView ivToUp;
    @BindView(R.id.view_to_up) View viewToUp;
    @BindView(R.id.tv_category) TextView tvCategory;


    public ManageClassifyCompt(Context context) {
        this(context, null);
    }

    public ManageClassifyCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children must exist before ButterKnife.bind looks them up by id.
        inflate(context, R.layout.item_manage_classify, this);
        ButterKnife.bind(this);
    }

    /**
     * The four views always toggle together: isFirst true gives GONE for all four, and false gives
     * VISIBLE for all four.
     */
    public void setData(boolean isFirst) {
        ivToTop.setVisibility(isFirst ? GONE : VISIBLE);
        viewToTop.setVisibility(isFirst ? GONE : VISIBLE);
        ivToUp.setVisibility(isFirst ? GONE : VISIBLE);
        viewToUp.setVisibility(isFirst ? GONE : VISIBLE);
    }

    public void setTitle(ClassifyEcEntity entity) {
        // A null entity keeps whatever name is shown now.
        if (entity == null) {
            return;
        }
        tvCategory.setText(entity.getStoreCategoryName());
    }

    @OnClick({R.id.iv_to_top, R.id.iv_to_up, R.id.iv_edit, R.id.iv_delete})
    public void onClick(View view) {
        // With no callback, every one of the four buttons does nothing.
        if (callback == null) {
            return;
        }
        // Edit and delete have no fields in this class, yet their clicks still arrive here through
        // the binding.
        switch (view.getId()) {
            case R.id.iv_to_top:
                callback.onToTop();
                break;
            case R.id.iv_edit:
                callback.onEdit();
                break;
            case R.id.iv_delete:
                callback.onDelete();
                break;
            case R.id.iv_to_up:
                callback.onToUp();
                break;
        }
    }

    /**
     * Replaced wholesale by setCallback; passing null turns off all button handling.
     */
    private OnClickCallback callback;

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public interface OnClickCallback {
        void onEdit();
        void onDelete();
        void onToTop();
        void onToUp();
    }
}
