/*
 * Binds goods into item_shop rows made of two components. The goods component is switched to its
 * shop display and, for category lists, to category mode. The bottom component receives the same
 * goods and the MenuClick handler that every row shares.
 */
package me.tallaro.android.bydeal.module.ec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.module.ec.view.EcBottomComponent;
import me.tallaro.android.bydeal.module.ec.view.EcGoodsCompt;

public class ShopItemAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    private EcBottomComponent.MenuClick menuClick;

    private boolean isCategory;

    public ShopItemAdapter(EcBottomComponent.MenuClick menuClick) {
        super(R.layout.item_shop);
        this.menuClick = menuClick;
    }

    /**
     * Category mode is fixed per adapter at construction; the single-argument constructor leaves
     * it false.
     */
    public ShopItemAdapter(EcBottomComponent.MenuClick menuClick, boolean isCategory) {
        this(menuClick);
        this.isCategory = isCategory;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsEntity item) {
        final EcGoodsCompt goodsCompt = holder.getView(R.id.compt_goods);
        goodsCompt.setData(item);
        goodsCompt.showAsShop();
        // setIsCategory is called only when the flag is true.
        if(isCategory){
            goodsCompt.setIsCategory(isCategory);
        }
        final EcBottomComponent component = holder.getView(R.id.compt_ec_bottom);
        component.setData(item);
        // The same handler instance given to the constructor is attached to every bound row.
        component.setMenuClick(menuClick);
    }


}
