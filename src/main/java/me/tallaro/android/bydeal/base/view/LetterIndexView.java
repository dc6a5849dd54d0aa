/*
 * A vertical letter strip built on RecyclerView, where touching or dragging along it picks the row
 * under the finger. The touch listener turns the touch's y into a row index, shows that letter in
 * a centered popup and reports it to the listener. Lifting the finger schedules the popup to close
 * half a second later, and any new touch cancels that pending close. The popup, its text view and
 * the shared handler are used only from these touch paths.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.FixedPopopWindow;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class LetterIndexView extends RecyclerView {

    private QuickRecyclerAdapter<String> mAdapter;

    private FixedPopopWindow mPopupWindow;

    private OnItemClickListener mOnItemClickListener;

    private TextView mPopupText;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mAdapter = new QuickRecyclerAdapter<String>(R.layout.compt_letter_index) {
            @Override
            protected void onBindView(View view, int pos, String item) {
                TextView tv = (TextView) view.findViewById(R.id.tvLetter);
                tv.setText(item);
            }
        };
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no rows there is nothing to pick, but the touch is still consumed.
                if (mAdapter.getData().isEmpty()) {
                    return true;
                }
                // Row height is the visible extent split evenly over the rows, e.g. an extent of
                // 520 px with 26 letters gives 20 px per row.
                int height = computeVerticalScrollExtent() / mAdapter.getData().size();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Continuing the example, y = 45 gives 45 / 20 = 2, the third letter;
                        // touches dragged above or below the strip are clamped to the first or
                        // last row.
                        int position = (int) event.getY() / height;
                        if (position >= mAdapter.getData().size()) {
                            position = mAdapter.getData().size() - 1;
                        } else if (position < 0) {
                            position = 0;
                        }

                        showPopup(position);
                        // The listener fires on every down and move event, including repeated
                        // moves inside the same row.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position, mAdapter.getData().get(position));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dismissPopup();
                        break;
                }
                // Returning true consumes every event, so touches here never scroll the list
                // itself.
                return true;
            }
        });
        setAdapter(mAdapter);
    }

    private Handler handler = new Handler();

    private void showPopup(int position) {
        // Cancels a close queued by an earlier lift, so a quick retouch keeps the popup open.
        handler.removeCallbacks(dismissRunnable);
        // The popup and its text view are built once, on the first touch, and reused afterwards.
        if (mPopupWindow == null) {
            mPopupText = new TextView(getContext());
            mPopupText.setBackgroundColor(Color.GRAY);
            mPopupText.setTextColor(Color.WHITE);
            mPopupText.setTextSize(25);
            mPopupText.setGravity(Gravity.CENTER);
            mPopupWindow = new FixedPopopWindow(mPopupText, AutoLayoutUtils.scaleSize(100), AutoLayoutUtils.scaleSize(100));
        }
        String item = mAdapter.getData().get(position);
        mPopupText.setText(item);
        // A popup that is already visible only gets its size refreshed; otherwise it is shown in
        // the middle of the root view.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update(0, 0, AutoLayoutUtils.scaleSize(100), AutoLayoutUtils.scaleSize(100), true);
        } else {
            mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    };

    /**
     * Closing is deferred 500 ms so the picked letter stays readable after the finger lifts.
     */
    private void dismissPopup() {
        handler.postDelayed(dismissRunnable, 500);
    }

    /**
     * A null or empty list is ignored and the current letters stay; otherwise all rows are
     * replaced.
     */
    public void setData(List<String> datas) {
        if (!CollectionUtils.isEmpty(datas)) {
            mAdapter.clear();
            mAdapter.addAll(datas);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
