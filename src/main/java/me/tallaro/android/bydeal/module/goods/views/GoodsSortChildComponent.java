/*
 * A tappable row for one goods category. setData shows the category's name, a product count and a
 * divider, and keeps the entity. A tap anywhere on the row hands that entity to the registered
 * Callback.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.CategoryEntity;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class GoodsSortChildComponent extends AutoConstraintLayout {

  @BindView(R.id.tv_child_sort)
  TextView tvChildSort;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.line)
  View line;
  /**
   * May be null; a click without a callback is ignored.
   */
  Callback callback;

  public Callback getCallback() {
    return callback;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  private CategoryEntity categoryEntity;

  public GoodsSortChildComponent(Context context) {
    this(context, null);
  }

  public GoodsSortChildComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.compt_goods_sort_child, this);
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          // If setData has not been called yet, the callback receives null.
          callback.onSortClick(categoryEntity);
        }
      }
    });
    // Binding runs after inflate so the child views exist; setData depends on these fields and
    // fails before this point.
    ButterKnife.bind(this);
  }

  public void setData(CategoryEntity categoryEntity, boolean isLast) {
    this.categoryEntity = categoryEntity;

    this.tvChildSort.setText(categoryEntity.getCategoryName());
    // The count is formatted into a Chinese label, so a count of 12 reads "12件商品".
    this.tvCount.setText(String.format("%1$s件商品", categoryEntity.getCategoryProductNum()));
    // The divider is shown only when isLast is true; otherwise it is INVISIBLE, which still keeps
    // its space in the layout.
    this.line.setVisibility(isLast ? VISIBLE : INVISIBLE);
  }

  public static interface Callback {

    void onSortClick(CategoryEntity categoryEntity);
  }
}
