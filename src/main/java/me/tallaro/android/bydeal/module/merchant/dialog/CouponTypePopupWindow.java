/*
 * Full-width popup that lists coupon types in a vertical RecyclerView and reports the tapped type
 * to a listener given by the caller. The constructor inflates the layout and builds the adapter.
 * setData later supplies the list and the listener. A tap first passes the tapped item to the
 * listener, then marks only that position as chosen, refreshes the list and closes the window.
 * Tapping the container view or outside the popup also dismisses it.
 */
package me.tallaro.android.bydeal.module.merchant.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.widget.FixedPopopWindow;
import me.tallaro.android.bydeal.module.merchant.adapter.CouponTypeAdapter;

public class CouponTypePopupWindow extends FixedPopopWindow {

  private CouponTypeAdapter mAdapter;
  private OnTypeItemClickListener mListener;

  public CouponTypePopupWindow(Context context) {
    super(View.inflate(context, R.layout.coupon_type_popup_window, null));
    init(context);
  }

  private void init(Context context) {
    // The background is fully transparent, so the inflated layout supplies everything visible.
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    getContentView().findViewById(R.id.layoutContainer).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    if (mAdapter == null) {
      mAdapter = new CouponTypeAdapter();
      mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // The listener stays null until setData is called, so taps before that only update the
          // choice.
          if (mListener != null) {
            mListener.onTypeItemClick(mAdapter.getItem(position));
          }
          // Every item is rewritten, so at most one type stays chosen. For example, tapping
          // position 2 of 4 leaves only item 2 with choose set.
          for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getItem(i).setChoose(i == position);
          }
          mAdapter.notifyDataSetChanged();
          dismiss();
        }
      });
    }

    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(mAdapter);
  }

  public void setData(ArrayList<ClassifyEntity> data, OnTypeItemClickListener listener) {
    // A null list keeps the current items, but the listener is replaced either way, even with
    // null.
    if (data != null) {
      mAdapter.setNewData(data);
    }
    mListener = listener;
  }

  public interface OnTypeItemClickListener {
    void onTypeItemClick(ClassifyEntity classifyEntity);
  }
}
