/*
 * A header that inflates one GoodsSortChildComponent and fills it at once with a fixed "other"
 * category. Its own setCallback forwards the click callback to that child.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class GoodsSortHeaderView extends AutoConstraintLayout {

  @BindView(R.id.compt_goods_sort)
  GoodsSortChildComponent comptGoodsSort;

  public GoodsSortHeaderView(Context context) {
    this(context, null);
  }

  public GoodsSortHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.head_goods_sort, this);
    ButterKnife.bind(this);
    // A catch-all category named "其它" with a product count of 0, built here rather than passed in.
    CategoryEntity other = new CategoryEntity("其它", 0);
    // false keeps the child's divider INVISIBLE.
    comptGoodsSort.setData(other, false);
  }

  public void setCallback(GoodsSortChildComponent.Callback callback) {
    comptGoodsSort.setCallback(callback);
  }
}
