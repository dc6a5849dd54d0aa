/*
 * Bottom action bar for one goods item, with recommend, edit, shelve and share-or-delete buttons.
 * setData stores the entity and sets each button's label, icon and enabled state from two flags:
 * the entity's isPutaway and the store record's isIsPutaway. A tap passes the stored entity to the
 * MenuClick listener; recommend and shelve also pass the flipped current flag as the requested new
 * state. The last button calls share or delete using the same two-flag test that chose its label,
 * so the label and the action always match. setData must run before any tap, because the handler
 * dereferences the stored entity without a null check.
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
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class EcBottomComponent extends AutoConstraintLayout {

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Package-private and may be null; taps are then ignored.
     */
    MenuClick menuClick;
    /**
     * Set by setData and read by the click handler.
     */
    private GoodsEntity goodsEntity;

    public MenuClick getMenuClick() {
        return menuClick;
    }

    public void setMenuClick(MenuClick menuClick) {
        this.menuClick = menuClick;
    }

    public EcBottomComponent(Context context) {
        this(context,null);
    }

    public EcBottomComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.comp_goods_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * If the entity itself is not put away, three buttons are disabled with gray icons and the
     * last button offers delete. Otherwise the buttons are enabled and the store record's flag
     * chooses between unshelve with share and shelve with delete.
     */
    public void setData(GoodsEntity entity){
        this.goodsEntity = entity;
        // The label is the same in both branches; only the icon shows the recommend state.
        if(entity.getStoreProducts().isIsRecommend()){
            tvRecommend.setText("推荐语");
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_recommend_checked,0,0);
        }else{
            tvRecommend.setText("推荐语");
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_recommend_normal,0,0);
        }

        if(!entity.isPutaway()){
            tvRecommend.setEnabled(false);
            tvEdit.setEnabled(false);
            tvShelves.setEnabled(false);
            // This replaces the icon chosen above, so a disabled bar shows the same gray recommend
            // icon whether or not the item is recommended.
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_recommend_checked_gray,0,0);
            tvEdit.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_edit_gray,0,0);
            tvShelves.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_shelves_gray,0,0);
            tvShare.setText("删除");
            tvShare.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_delete,0,0);
        }else{
            // Enabled explicitly because an earlier setData call on this view may have disabled
            // these buttons.
            tvRecommend.setEnabled(true);
            tvEdit.setEnabled(true);
            tvShelves.setEnabled(true);
            if(entity.getStoreProducts().isIsPutaway()){
                tvShare.setText("分享");
                tvShelves.setText("下架");
                tvShelves.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_shelves_off,0,0);
                tvShare.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_share,0,0);
            }else{
                tvShelves.setText("上架");
                tvShelves.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_shelves,0,0);
                tvShare.setText("删除");
                tvShare.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_goods_delete,0,0);
            }
        }
    }

    @OnClick({R.id.tv_recommend, R.id.tv_edit,R.id.tv_shelves,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_recommend:
                if(menuClick!=null){
                    // Passes the requested new state, so an item that is recommended now sends
                    // false.
                    menuClick.recommendClick(!goodsEntity.getStoreProducts().isIsRecommend(),goodsEntity);
                }
                break;
            case R.id.tv_edit:
                if(menuClick!=null){
                    // The edit button reports through sortClick.
                    menuClick.sortClick(goodsEntity);
                }
                break;
            case R.id.tv_shelves:
                if(menuClick!=null){
                    // Same flip for the store record's flag; for example, a shelved item sends
                    // false, asking to unshelve it.
                    menuClick.shelvesClick(!goodsEntity.getStoreProducts().isIsPutaway(),goodsEntity);
                }
                break;
            case R.id.tv_share:
                if(menuClick!=null){
                    // Share only when both flags are true, exactly when setData showed the share
                    // label; every other case shows delete and calls deleteClick.
                    if(goodsEntity.isPutaway() && goodsEntity.getStoreProducts().isIsPutaway()){
                        menuClick.shareClick(goodsEntity);
                    }else{
                        menuClick.deleteClick(goodsEntity);
                    }

                }
                break;
        }
    }

    public interface MenuClick{
        void recommendClick(boolean recommend, GoodsEntity goodsEntity);
        void sortClick(GoodsEntity goodsEntity);
        void shelvesClick(boolean isPutaway,GoodsEntity goodsEntity);
        void shareClick(GoodsEntity goodsEntity);
        void deleteClick(GoodsEntity goodsEntity);
    }
}
