/*
 * Binds a ranked list of people; each row shows an icon, name, score, rank badge and follow-status
 * button. The rank comes from the adapter position: the first three rows show medal images and
 * later rows show the number position + 1. The status button is hidden on the signed-in user's own
 * row. Its clicks are forwarded to the adapter's item-child click listener with the row position.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleTopPeopleDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class CircleTopPeopleAdapter extends BaseQuickAdapter<CircleTopPeopleDTO.FamousBean, BaseViewHolder> {

    private Context mContext;

    public CircleTopPeopleAdapter(Context context) {
        super(R.layout.item_circle_top_people);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleTopPeopleDTO.FamousBean item) {
        CircleImageView imgIcon = helper.getView(R.id.imgIcon);

        // Position at bind time; it drives the rank badge, the divider and the position that the
        // click listener reports.
        final int position = helper.getAdapterPosition();

        ImageLoader.load(imgIcon, item.getGoalIcon());
        helper.setText(R.id.tvName, item.getGoalName());
        helper.setText(R.id.tvScore, String.valueOf(item.getScore()));

        // Shows the divider on every row except the first.
        helper.setGone(R.id.divider, position > 0);

        TextView tvRank = helper.getView(R.id.tvRank);
        ImageView imgTop = helper.getView(R.id.imgTop);
        if (position == 0) {
            // INVISIBLE, unlike GONE, keeps the rank text's space in the layout while the medal
            // image is shown.
            tvRank.setVisibility(View.INVISIBLE);
            imgTop.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.ic_circle_top_no1);
        } else if (position == 1) {
            tvRank.setVisibility(View.INVISIBLE);
            imgTop.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.ic_circle_top_no2);
        } else if (position == 2) {
            tvRank.setVisibility(View.INVISIBLE);
            imgTop.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.ic_circle_top_no3);
        } else {
            // Rows from index 3 on show a number, so index 4 shows "5".
            tvRank.setVisibility(View.VISIBLE);
            imgTop.setVisibility(View.INVISIBLE);
            tvRank.setText(String.valueOf(position + 1));
        }

        Resources resources = mContext.getResources();
        TextView tvStatus = helper.getView(R.id.tvStatus);
        String userId = String.valueOf(UserManager.getInstance().getId());
        // the current user cannot follow themselves
        boolean selfFollow = ("USER".equals(item.getGoalType()) && userId.equals(item.getGoalId()));
        // A row counts as the user's own only when its goal type is "USER" and its goal id equals
        // the user's id as a string. Rows of any other goal type always show the button.
        if (selfFollow) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            // Text, text colour and background are all chosen from isAttention: followed rows get
            // white text, unfollowed rows get the darker colour.
            tvStatus.setText(item.isAttention() ? R.string.circle_status_following : R.string.circle_status_no_follow);
            tvStatus.setTextColor(resources.getColor(item.isAttention() ? R.color.white : R.color.rgb_33));
            tvStatus.setBackgroundResource(item.isAttention() ? R.drawable.shape_socccccc_co3dp : R.drawable.shape_soffd500_co3dp);
        }

        // The listener is attached even when the button is GONE; a hidden button receives no
        // clicks, so nothing is forwarded for that row.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(CircleTopPeopleAdapter.this, v, position);
                }
            }
        });
    }
}
