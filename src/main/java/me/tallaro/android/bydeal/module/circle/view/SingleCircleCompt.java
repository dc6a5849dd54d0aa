/*
 * Tile that shows one circle's icon above its name, either from a CirclesBean, whose id it can
 * return, or from fixed drawable and string resources.
 */
package me.tallaro.android.bydeal.module.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 单个圈子，显示名称和图标
 */

public class SingleCircleCompt extends AutoLinearLayout {
    @BindView(R.id.imgCircle)
    CircleImageView imgCircle;
    @BindView(R.id.tvCircle)
    TextView tvCircle;
    private CircleMainDTO.CirclesBean mBean;
    public SingleCircleCompt(Context context) {
        this(context,null);
    }

    public SingleCircleCompt(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here, so init() runs exactly once for each instance.
     */
    public SingleCircleCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Orientation and gravity are set on this view itself before the layout is inflated into it as
     * children and bound.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
         inflate(getContext(), R.layout.compt_layout_single_circle, this);
        ButterKnife.bind(this);
    }

    /**
     * The bean is stored even when null, which clears the id; the icon and name are only updated
     * for a non-null bean.
     */
    public void setData(CircleMainDTO.CirclesBean bean) {
        mBean = bean;
       if(bean!=null){
           ImageLoader.display(imgCircle,bean.getIcon());
           tvCircle.setText(bean.getCircleName());
       }
    }
    /**
     * Takes a drawable and a string resource id and leaves the stored bean unchanged, so
     * getCircleId still reports the earlier bean.
     */
    public void setData(int icon,int name) {
        imgCircle.setImageResource(icon);
        tvCircle.setText(name);
    }

    public CircleMainDTO.CirclesBean getData(){return mBean;}

    /**
     * Returns an empty string while no bean is stored.
     */
    public String getCircleId(){
        return mBean!=null?mBean.getCircleId():"";
    }

}
