/*
 * Shows a full-width popup list of action entries directly under an anchor view and hands each row
 * tap, unchanged, to a listener. Every entry in the given list becomes a row, and tapping the view
 * with id rl_all closes the popup.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.adapter.QuickAdapter;
import me.tallaro.android.bydeal.base.adapter.ViewHolderHelper;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.view.ContactMoreCompt;

public class FriendsMorePop extends PopupWindow {

    private OnItemClickLinstener mOnItemClickLinstener;
    private QuickAdapter<ActionEntity> mAdapter;

    public FriendsMorePop(Activity context, List<ActionEntity> actionList) {
        super();
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_contact_more, null);
        View viewBg = contentView.findViewById(R.id.view_bg);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_contact_more);
        setContentView(contentView);
        // Full screen width with content height, so the list spans the width below the anchor.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter = new QuickAdapter<ActionEntity>(context, R.layout.compt_contact_more) {
            @Override
            protected void convert(ViewHolderHelper helper, ActionEntity itemData) {
                // The row layout's root is cast to ContactMoreCompt, so compt_contact_more must
                // have that view at its root.
                ContactMoreCompt moreCompt = (ContactMoreCompt) helper.getConvertView();
                moreCompt.setData(itemData);
            }
        };

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the raw AdapterView arguments. The position indexes the full actionList
                // passed in, because no entry is filtered out. With no listener set, taps do
                // nothing.
                if (mOnItemClickLinstener != null) {
                    mOnItemClickLinstener.onItemClick(parent, view, position, id);
                }
            }
        });
        mAdapter.addAll(actionList);
    }


    /**
     * When hidden, shows at the anchor's bottom-left with no offset. When already showing,
     * dismisses instead.
     */
    public void showPopupWindow(View anchor) {
        if (!this.isShowing()) {
            this.showAsDropDown(anchor, 0, 0);
            update();
        } else {
            this.dismiss();
        }
    }


    public void setmOnItemClickLinstener(OnItemClickLinstener mOnItemClickLinstener) {
        this.mOnItemClickLinstener = mOnItemClickLinstener;
    }

    /**
     * Receives the same four values as AdapterView.OnItemClickListener, passed on unchanged.
     */
    public interface OnItemClickLinstener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
