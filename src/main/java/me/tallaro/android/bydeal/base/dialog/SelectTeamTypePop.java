/*
 * Shows a full-width drop-down popup listing categories, marking one row as selected with a
 * highlight colour and a check icon. The constructor builds the view, the adapter and the
 * row-click handling, then loads the list. Callers register a listener, may preset the selected
 * row, and toggle the popup from an anchor view with showPopupWindow. The selected index is shared
 * by the row renderer and the click handler, so a row tap changes both what the listener receives
 * and what a later redraw highlights.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.adapter.QuickAdapter;
import me.tallaro.android.bydeal.base.adapter.ViewHolderHelper;
import me.tallaro.android.bydeal.base.entity.merchant.CategoryEntity;

public class SelectTeamTypePop extends PopupWindow {


    /**
     * Index of the highlighted row, compared with each row's position while rendering; it starts
     * at the first row.
     */
    private int selectPosition = 0;

    private List<CategoryEntity> dataList;

    private OnItemClickLinstener mOnItemClickLinstener;

    private QuickAdapter<CategoryEntity> mAdapter;

    public SelectTeamTypePop(Activity context, List<CategoryEntity> dataList) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_team_type, null);
        ListView listView= (ListView)view.findViewById(R.id.lv_contact_more);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A tap on the rl_all view closes the popup.
        view.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter=new QuickAdapter<CategoryEntity>(context,R.layout.item_select_team_type) {
            @Override
            protected void convert(ViewHolderHelper helper, CategoryEntity item) {
                TextView tv_select_state= (TextView) helper.getConvertView().findViewById(R.id.tv_select_state);
                ImageView iv_select_state= (ImageView) helper.getConvertView().findViewById(R.id.iv_task_choose);
                tv_select_state.setText(item.getCategoryName());
                // The selected row gets the fc_e99400 colour and a visible check icon; every other
                // row gets rgb_33, and its icon is removed from layout (GONE).
                tv_select_state.setTextColor(context.getResources().getColor(selectPosition==helper.getPosition()?R.color.fc_e99400:R.color.rgb_33));
                iv_select_state.setVisibility(selectPosition==helper.getPosition()? View.VISIBLE:View.GONE);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.notifyDataSetChanged();
                // When a listener is set and a different row is tapped, the listener gets that
                // row's category, the new index is stored, and the popup stays open. A tap on the
                // already selected row, or any tap with no listener, dismisses the popup instead.
                // The refresh above runs before the index changes.
                if(mOnItemClickLinstener!=null&&selectPosition!=position){
                    mOnItemClickLinstener.onItemClick(dataList.get(position));
                    selectPosition=position;
                }else{
                    dismiss();
                }
            }
        });
        // This must run after mAdapter is created, because setDataList fills it.
        setDataList(dataList);
    }

    public void showPopupWindow(View v) {
        // Toggles the popup: it opens directly below the anchor with zero offsets, or closes if it
        // is already showing.
        if (!isShowing()) {
            showAsDropDown(v, 0, 0);
            update();
        } else {
            dismiss();
        }

    }

    public void setDataList(List<CategoryEntity> dataList) {
        this.dataList = dataList;
        // A null list is stored, but the adapter keeps its current rows.
        if(dataList!=null){
            mAdapter.clear();
            mAdapter.addAll(dataList);
        }
    }

    public void setSelectPosition(int position){
        this.selectPosition=position;
        // Redraws the rows so the new highlight shows at once.
        if(mAdapter!=null)
        mAdapter.notifyDataSetChanged();
    }

    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }

    public interface OnItemClickLinstener {
        public void onItemClick(CategoryEntity item);
    }

}
