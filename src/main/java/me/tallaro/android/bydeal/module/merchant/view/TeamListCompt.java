/*
 * Shows one team staff member as a list row. The constructor inflates the row layout into this
 * linear layout, binds its child views and sizes two gender icons once, so setData can fill in
 * avatar, name, post and introduction from a TeamStaffEntity without reloading resources. Taps on
 * the enable, edit and delete views go through onClick to the single OnClickCallback that the
 * owner sets with setCallback; until one is set, taps do nothing.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.TeamStaffEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class TeamListCompt extends AutoLinearLayout {

	@BindView(R.id.iv_head)
	CircleImageView ivHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_post)
	TextView tvPost;
	@BindView(R.id.tv_introduce)
	TextView tvIntroduce;
	@BindView(R.id.tv_enable)
	TextView tvEnable;

	private OnClickCallback callback;

	private Drawable maleDrawable;
	private Drawable femaleDrawable;

	public TeamListCompt(Context context) {
		this(context, null);
	}

	public TeamListCompt(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.item_team_list, this);
		// Binding has to come after inflate, because it looks the child views up inside this
		// layout and they do not exist before inflation.
		ButterKnife.bind(this);

		maleDrawable = context.getResources().getDrawable(R.mipmap.ic_comm_male);
		// setCompoundDrawables draws with the bounds already on the drawable, so each icon gets
		// its minimum size here, once.
		maleDrawable.setBounds(0, 0, maleDrawable.getMinimumWidth(), maleDrawable.getMinimumHeight());
		femaleDrawable = context.getResources().getDrawable(R.mipmap.ic_comm_female);
		femaleDrawable.setBounds(0, 0, femaleDrawable.getMinimumWidth(), femaleDrawable.getMinimumHeight());
	}

	public void setData(TeamStaffEntity entity) {
		if(entity == null)
			return;

		ImageLoader.loadImage(ivHead, entity.getHeadshot());
		tvName.setText(entity.getMembersName());
		tvPost.setText(entity.getCategoryName());
		// Only the exact string "male" picks the male icon; null, "female" or any other value
		// shows the female one, to the right of the name.
		tvName.setCompoundDrawables(null, null, "male".equals(entity.getSex())?maleDrawable:femaleDrawable, null);
		tvIntroduce.setText(entity.getIntroduction());
	}

	@OnClick({R.id.tv_enable, R.id.tv_edit, R.id.tv_delete})
	public void onClick(View view) {
		if(callback == null)
			return;

		switch (view.getId()) {
			case R.id.tv_enable:
				callback.onEnable();
				break;

			case R.id.tv_edit:
				callback.onEdit();
				break;

			case R.id.tv_delete:
				callback.onDetele();
				break;
		}
	}

	public void setCallback(OnClickCallback callback) {
		this.callback = callback;
	}

	public interface OnClickCallback {
		void onEnable();

		void onEdit();

		void onDetele();
	}
}
