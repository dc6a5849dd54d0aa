/*
 * Binds a sectioned list of circles: header rows show a section title, and content rows show a
 * circle's icon, name, description and a sign-in badge. The library decides for each
 * AllCircleValueSection whether convertHead or convert runs, using the title layout for headers
 * and the content layout otherwise.
 */
package me.tallaro.android.bydeal.module.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.circle.ALLCircleCategoryEntity;
import me.tallaro.android.bydeal.base.entity.circle.AllCircleValueSection;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class AllCircleValueAdapter extends BaseSectionQuickAdapter<AllCircleValueSection, BaseViewHolder> {

    /**
     * Views of the content row being bound, reassigned on every convert call.
     */
    CircleImageView ivHead;
    TextView tvTitle;
    TextView tvContent;
    ImageView ivSignIn;

    public AllCircleValueAdapter() {
        // Passes null as the initial data, so the list stays empty until data is set.
        super(R.layout.item_all_circle_value_content, R.layout.item_all_circle_value_title, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AllCircleValueSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCircleValueSection item) {
        ivHead = helper.getView(R.id.iv_head);
        tvTitle = helper.getView(R.id.tv_title);
        tvContent = helper.getView(R.id.tv_content);
        ivSignIn = helper.getView(R.id.iv_sign_in);
        ALLCircleCategoryEntity.CircleEntity circleEntity = item.t;
        ImageLoader.load(ivHead, circleEntity.getIcon());
        tvTitle.setText(circleEntity.getCircleName());
        tvContent.setText(circleEntity.getDescContent());
        // The badge is removed from layout (GONE), not just hidden, when the circle has no sign
        // flag.
        ivSignIn.setVisibility(circleEntity.isHasSign() ? View.VISIBLE : View.GONE);
    }
}
