/*
 * Header for the team list: inflates head_team_list_view, binds its tv_select_state label, and
 * setTextType replaces that label's text, which TeamListFrag uses to show the chosen category
 * name.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadTeamListView extends AutoLinearLayout {
  
  @BindView(R.id.tv_select_state)
  TextView tvSelectState;
  public HeadTeamListView(Context context) {
    this(context, null);
  }

  public HeadTeamListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.head_team_list_view, this);
    ButterKnife.bind(this);
  }

  public void setTextType(String text) {
    tvSelectState.setText(text);
  }
}
