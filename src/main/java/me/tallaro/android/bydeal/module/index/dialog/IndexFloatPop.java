/*
 * A full-width popup that lists banner entries as images, placed just above an anchor view. The
 * constructor inflates the layout and sets up the list with a divider and bottom spacing, and
 * Glide loads each banner's image. Tapping an entry passes the matching banner from dataList to
 * the registered listener. Tapping the outer rl_all area closes the popup. showPopupWindow works
 * as a toggle: it shows the popup when hidden and dismisses it when already showing. A listener
 * must be set before rows are tapped, because the click handler calls it with no null check.
 */
package me.tallaro.android.bydeal.module.index.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class IndexFloatPop extends PopupWindow {

    private OnItemClickLinstener mOnItemClickLinstener;
    private Activity context;
    private BaseQuickAdapter<IndexDTO.BannerBean, BaseViewHolder> mAdapter;
    /**
     * Clicked positions are looked up here, so this list must stay the same list the adapter
     * holds; setDataList updates both together.
     */
    private List<IndexDTO.BannerBean> dataList;
    private String currentBusinessId;

    public IndexFloatPop(final Activity context, List<IndexDTO.BannerBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final View mMenuView = mLayoutInflater.inflate(R.layout.pop_index_float, null);
        RecyclerView lv_contact_more = mMenuView
                .findViewById(R.id.lv_contact_more);
        this.setContentView(mMenuView);
        lv_contact_more.setLayoutManager(new LinearLayoutManager(context));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input such as back, with outside touches delivered to
        // the popup as well.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        mMenuView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                IndexFloatPop.this.dismiss();
            }
        });
        lv_contact_more.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));

        mAdapter = new BaseQuickAdapter<IndexDTO.BannerBean, BaseViewHolder>(R.layout.pop_index_float_item) {
            @Override
            protected void convert(BaseViewHolder helper, IndexDTO.BannerBean item) {
                ImageView iv_select = helper.getView(R.id.iv_select);
                Glide.with(context)
                        .load(item.getImages2X())
                        .into(iv_select);
            }
        };

        lv_contact_more.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList directly, not the adapter's copy, which is why the
                // two lists must agree.
                mOnItemClickLinstener.onItemClick(IndexFloatPop.this.dataList.get(position));
            }
        });

        //item间距
        lv_contact_more.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A scaled gap of 30 below every row, added on top of the divider decoration
                // above.
                outRect.bottom = AutoLayoutUtils.scaleHeight(30);
            }
        });


        mAdapter.setNewData(dataList);
    }

    /**
     * Replaces both the lookup list and the adapter contents, so clicks keep mapping to the rows
     * on screen.
     */
    public void setDataList(List<IndexDTO.BannerBean> dataList){
        this.dataList = dataList;
        mAdapter.setNewData(dataList);
    }

    public void setCurrentBusinessId(String currentBusinessId){
        this.currentBusinessId=currentBusinessId;
    }

    /**
     * Example: a 1080-wide screen, a popup measured at 1080 by 400, and an anchor whose top sits
     * at y 1500 give x = 0 and y = 1100, so the popup's bottom edge meets the anchor's top.
     */
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            // 获取屏幕和PopupWindow的width和height
            int[] location = new int[2];
            int[] location1 = new int[2];

            view.getLocationOnScreen(location1);
            // 1.获取按钮位置在屏幕中的坐标

            int button_height = view.getHeight();
            // 获取PopupWindow的width和height
            int[] screenSize = ScreenUtils.getScreenSize(view.getContext(), false);
            int screenheight = screenSize[1];
            int screenwidth = screenSize[0];
            // The content has not been laid out yet, so it is measured without limits to get its
            // natural size for the placement maths.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            int popupWindowheight = getContentView().getMeasuredHeight();
            int popupWindowWight = getContentView().getMeasuredWidth();
            // Places the popup's right edge at the screen's right edge.
            location[0] = screenwidth - popupWindowWight;
            location[1] = location1[1] - popupWindowheight;
            showAtLocation(view, Gravity.TOP | Gravity.START, location[0],
                    location[1]);

        } else {
            // A second call while the popup is showing closes it.
            dismiss();
        }

    }

    public interface OnItemClickLinstener {
        void onItemClick(IndexDTO.BannerBean banner);
    }

    public void setmOnItemClickLinstener(
            OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }

}
