/*
 * A selectable goods row inflates a layout holding a select icon and an EcGoodsCompt, fills both
 * from a GoodsEntity, and reports taps on the icon through a callback. Tapping only notifies the
 * callback; the icon changes only when setData is called again with the entity's selected flag.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class EcGoodsSelectCompt extends AutoConstraintLayout {

    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @BindView(R.id.goods_compt)
    EcGoodsCompt goodsCompt;

    private OnClickCallback callback;

    public interface OnClickCallback{
        void onSelect();
    }

    public EcGoodsSelectCompt(Context context) {
        this(context,null);
    }


    public EcGoodsSelectCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come before bind, because binding looks the child views up by id and
        // throws if they are absent.
        inflate(context, R.layout.item_ec_goods_select,this);
        ButterKnife.bind(this);
    }

    public void setData(GoodsEntity data){
        // A null entity leaves whatever was shown before.
        if(data == null) return;

        goodsCompt.setData(data);
        goodsCompt.setShowAchievement(View.VISIBLE);
        ivSelect.setImageResource(data.isSelected() ? R.mipmap.ic_comm_choose : R.mipmap.ic_comm_unchoose);
    }

    @OnClick(R.id.iv_select)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_select:
                // With no callback set, the tap is ignored.
                if(callback!=null) callback.onSelect();
                break;

            default:
                break;
        }
    }

    public void setCallback(OnClickCallback callback){
        this.callback = callback;
    }
}
