/*
 * Builds a popup menu of action entries that sits against the right edge of the screen. It opens
 * below an anchor view when there is room and above it otherwise. The constructor keeps only the
 * entries whose isShow() is true, feeds them to a RecyclerView adapter, and forwards row taps to
 * the registered listener. While the popup is up, the activity window is dimmed to 0.8 alpha, and
 * the dismiss listener sets it back to 1.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.ContactMoreCompt;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.tallaro.base.autolayout.utils.ScreenSizeUtils;

public class CmRightMorePop extends PopupWindow {

    private Activity mActivity;
    private OnItemClickLinstener mOnItemClickLinstener;
    /**
     * Maps a row's position among the shown entries to that entry's index in the list passed to
     * the constructor.
     */
    private Map<Integer, Integer> cachePisotion = new HashMap<>();
    private QuickRecyclerAdapter<ActionEntity> mAdapter;
    private RecyclerView recyclerView;

    public CmRightMorePop(Activity context, List<ActionEntity> actionList) {
        super();
        mActivity = context;
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_right_more,
                null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                changeWindowAlpha(1);
            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // mAdapter is assigned further down, but offsets are only requested during layout, after
        // the constructor has finished. The last row gets no bottom gap, and every other row gets
        // AutoLayoutUtils.dp(2) below it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itempos = parent.getChildAdapterPosition(view);
                if (itempos == mAdapter.getData().size() - 1) {
                    outRect.bottom = 0;

                } else {
                    outRect.bottom = AutoLayoutUtils.dp(2);

                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new QuickRecyclerAdapter<ActionEntity>(R.layout.compt_contact_more) {
            @Override
            protected void onBindView(final View view, int position, final ActionEntity itemData) {
                ContactMoreCompt moreCompt = (ContactMoreCompt) view;
                moreCompt.setData(itemData);

                moreCompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps are ignored. The position passed is the row
                        // index among the shown entries, not the index in the original list.
                        if (mOnItemClickLinstener != null) {
                            mOnItemClickLinstener.onItemClick(view, position, itemData);
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);
        List<ActionEntity> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(actionList)) {
            // i counts only shown entries. For example, if entries 0 and 2 of three are shown, the
            // map gets 0 to 0 and 1 to 2. indexOf finds the first equal element, so equal
            // duplicates map to the same original index.
            int i = 0;
            for (ActionEntity entity : actionList) {
                if (entity.isShow()) {
                    data.add(entity);
                    cachePisotion.put(i, actionList.indexOf(entity));
                    i++;

                }
            }
        }
        // Clearing first makes the adapter hold exactly the filtered list. A null or empty input
        // leaves the menu with no rows.
        mAdapter.clear();
        mAdapter.addAll(data);


    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, which dims the background
     * behind the menu.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }


    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            int windowPos[] = new int[2];
            int anchorLoc[] = new int[2];
            view.getLocationOnScreen(anchorLoc);
            final int anchorHeight = view.getHeight();
            final int[] outLocation = ScreenSizeUtils.getScreenSize(view.getContext(), false);
            int winHeight = outLocation[1];
            int winWidth = outLocation[0];
            // The content view has no parent yet, so it is measured with unbounded specs to learn
            // its natural size before a position is chosen.
            this.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popHeight = this.getContentView().getMeasuredHeight();
            int popWidth = this.getContentView().getMeasuredWidth();
            // Show below the anchor if there is room, otherwise above it
            if (winHeight - anchorLoc[1] - anchorHeight >= popHeight) {
                // In both branches, x puts the popup's right edge on the screen's right edge: with
                // a 1080-pixel screen and a 300-pixel popup, x is 780. Showing below needs at
                // least popHeight between the anchor's bottom and winHeight. With winHeight 1920,
                // anchor top 1700 and height 100, only 120 pixels remain, so a 400-pixel popup
                // goes above at y 1300.
                windowPos[0] = winWidth - popWidth;
                windowPos[1] = anchorLoc[1] + anchorHeight;
            } else {
                windowPos[0] = winWidth - popWidth;
                windowPos[1] = anchorLoc[1] - popHeight;
            }
            showAtLocation(view, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
            changeWindowAlpha(0.8f);
        } else {
            // A second call while the popup is showing dismisses it instead of showing it again.
            dismiss();
            changeWindowAlpha(1);
        }


    }


    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }

    public interface OnItemClickLinstener {
        void onItemClick(View view, int pos, ActionEntity data);
    }
}
