/*
 * Binds a circle's fans, each row showing an avatar, nickname and a follow-status button, plus a
 * remove button when the list is the current user's own. Both buttons send clicks to the adapter's
 * item-child click listener, so the host tells them apart by the clicked view. The current user's
 * own row gets neither button.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleFansEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class CircleFansAdapter extends BaseQuickAdapter<CircleFansEntity, BaseViewHolder> {
    /**
     * True when the list shown is the current user's own fans, which turns on the remove button
     * for other people's rows.
     */
    private boolean mIsMineSelf;

    public CircleFansAdapter(boolean isMineSelf) {
        super(R.layout.item_circle_follower);
        mIsMineSelf = isMineSelf;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CircleFansEntity item) {
        ImageLoader.load((CircleImageView) helper.getView(R.id.imgLogo), item.getGoalIcon());
        helper.setText(R.id.tvName, item.getGoalNickName());

        // setGone shows the view when the flag is true, so only the first row (position 0) has no
        // divider.
        helper.setGone(R.id.divider, helper.getAdapterPosition() > 0);

        final Resources resources = getRecyclerView().getResources();

        View.OnClickListener onStatusClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so a row that moved after
                // binding reports its current place.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(CircleFansAdapter.this, v, helper.getAdapterPosition());
                }
            }
        };

        TextView tvStatus = helper.getView(R.id.tvStatus);
        // Compares the current user's id, turned into a string, with the row's goal id, so numeric
        // id 42 matches goal id "42".
        boolean isMySelf = String.valueOf(UserManager.getInstance().getUser().getId()).equals(item.getGoalId());
        if (isMySelf) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(item.isAttention() ? R.string.circle_status_following : R.string.circle_status_no_follow);
            tvStatus.setTextColor(resources.getColor(item.isAttention() ? R.color.white : R.color.rgb_33));
            tvStatus.setBackgroundResource(item.isAttention() ? R.drawable.shape_socccccc_co3dp : R.drawable.shape_soffd500_co3dp);
            tvStatus.setOnClickListener(onStatusClickListener);
        }

        //如果是本人，显示移除按钮
        ImageView imgRemove = helper.getView(R.id.imgRemove);
        if (mIsMineSelf && !isMySelf) {
            imgRemove.setVisibility(View.VISIBLE);
            imgRemove.setOnClickListener(onStatusClickListener);
        } else {
            imgRemove.setVisibility(View.GONE);
        }
    }
}
