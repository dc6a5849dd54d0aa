/*
 * Provides the filter header above a lawyer list, with an address filter and a case-type filter.
 * The host sets the label shown in each filter and can hide either filter. Taps on a filter go to
 * the host's ILawyerListCallback, if one is set, which decides how the choice is made. Binding
 * happens in the constructor, right after the layout is inflated into this view.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadLawyerListView extends AutoLinearLayout {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.fl_address)
    AutoFrameLayout flAddress;
    @BindView(R.id.fl_type)
    AutoFrameLayout flType;
    /**
     * May be null; taps on the filters are then ignored.
     */
    private ILawyerListCallback callback;

    public interface ILawyerListCallback {

        /**
         * 选择地址
         */
        void selectAddress();

        /**
         * 选择类型
         */
        void selectType();
    }


    public HeadLawyerListView(Context context) {
        this(context, null);
    }


    public HeadLawyerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife.bind so the filter ids can be found.
        inflate(context, R.layout.head_lawyer_list, this);
        ButterKnife.bind(this);
    }

    /**
     * 是否显示地址筛选
     */
    public void setVisibilityAddress(int visibility) {
        // Takes one of the View visibility constants and applies it to the whole address filter
        // frame, label included.
        flAddress.setVisibility(visibility);
    }

    /**
     * 是否显示类型筛选
     */
    public void setVisibilityType(int visibility) {
        flType.setVisibility(visibility);
    }

    public void setAddress(String address) {
        // Sets only the shown text; selection state is kept by the host.
        tvAddress.setText(address);
    }

    public void setType(String type) {
        tvType.setText(type);
    }

    public void setCallback(ILawyerListCallback callback) {
        this.callback = callback;
    }

    /**
     * Each branch checks callback for null, so taps before setCallback do nothing.
     */
    @OnClick({R.id.fl_address, R.id.fl_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_address:
                if (callback != null) {
                    callback.selectAddress();
                }
                break;

            case R.id.fl_type:
                if (callback != null) {
                    callback.selectType();
                }
                break;
        }
    }


}
