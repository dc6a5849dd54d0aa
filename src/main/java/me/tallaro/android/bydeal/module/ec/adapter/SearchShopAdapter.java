/*
 * Binds shop search results into swipeable item_search_shop rows showing the logo, the name, and
 * the province followed by the city. Taps on the row body and on the delete button go to an
 * optional OnSlideDeleteListener set by the caller, together with the row position and the entity.
 * With no listener set, taps do nothing.
 */
package me.tallaro.android.bydeal.module.ec.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ec.EcInfoEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.SwipeItemLayout;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class SearchShopAdapter extends BaseQuickAdapter<EcInfoEntity, BaseViewHolder> {


    OnSlideDeleteListener onSlideDeleteListener;

    public void setOnSlideDeleteListener(OnSlideDeleteListener onSlideDeleteListener) {
        this.onSlideDeleteListener = onSlideDeleteListener;
    }

    public SearchShopAdapter() {
        super(R.layout.item_search_shop);
    }

    @Override
    protected void convert(BaseViewHolder holder, final EcInfoEntity entity) {
        final SwipeItemLayout swipeLayout = holder.getView(R.id.sl_parent);
        RoundImageView imageView = holder.getView(R.id.iv_shop);
        TextView tvName = holder.getView(R.id.tv_shop_name);
        TextView tvAddress = holder.getView(R.id.tv_shop_address);
        AutoConstraintLayout layout = holder.getView(R.id.cl_content);
        TextView tvDelete = holder.getView(R.id.tv_delete);
        ImageLoader.load(imageView, entity.getStoreLogo());
        tvName.setText(entity.getStoreName());
        // Province and city are concatenated with no separator.
        tvAddress.setText(entity.getProvince() + entity.getCity());
        // Captured at bind time, so callbacks report the row's position as of binding rather than
        // as of the tap.
        final int position = holder.getAdapterPosition();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSlideDeleteListener != null){
                    onSlideDeleteListener.onMainClick(position,entity);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSlideDeleteListener != null){
                    // The delete callback runs before the swipe closes, and the swipe stays open
                    // when no listener is set.
                    onSlideDeleteListener.onDeleteClick(position,entity);
                    swipeLayout.close();
                }
            }
        });

    }

    /**
     * Implemented by the screen to react to row taps and deletes; position is the adapter position
     * captured when the row was bound.
     */
    public interface OnSlideDeleteListener{

        /**
         * 点击删除按钮
         */
        void onDeleteClick(int position,EcInfoEntity item);


        /**
         * 点击item主体
         */
        void onMainClick(int position,EcInfoEntity item);
    }
}
