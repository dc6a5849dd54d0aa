/*
 * Shows a list dialog of named items spanning the screen below the status bar. By default the list
 * ends in an extra cancel row, and the last-picked row is drawn highlighted. The builder packs the
 * items and cancel flag into the fragment arguments; onCreateView builds the row list from them,
 * and a BaseQuickAdapter draws it. A tap records its position, then either just dismisses (cancel
 * row) or reports the item to the listener and dismisses. Calling show with a position sets which
 * row is highlighted, and tapping the outer area dismisses without a callback.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.ClassicConstantEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class CmChooseDialogFragment extends DialogFragment {

    private static final String EXTRA_ITEMS = "extra_items";
    private static final String NEED_CANCEL = "need_cancel";
    private static final String EXTRA_RIGHT = "extra_right";
    private static final String EXTRA_IS_SHOW_TOP = "extra_is_show_top";
    private static final String EXTRA_IS_SHOW_BOTTOM = "extra_is_show_bottom";
    private static final String EXTRA_IS_CHECKED = "extra_is_checked";
    /**
     * Rows in display order, including the appended cancel row when enabled; both the click
     * handler and the item decoration index into it.
     */
    private List<NameItem> items = new ArrayList<>();

    private BaseQuickAdapter<NameItem, BaseViewHolder> recyclerAdapter;
    private OnItemClickListener onItemClickListener;
    private boolean isNeedCancel;

    /**
     * Position drawn in the highlight colour; -1 matches no bound row, so nothing is highlighted
     * until a row is tapped or a position is passed to show.
     */
    private int lastSelectionPosi = -1;

    public CmChooseDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
                // Screen height minus status bar, e.g. 1920 - 72 = 1848 px; a result of 0 falls
                // back to MATCH_PARENT.
                params.height = height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_cm_choose, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        rootView.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<NameItem> temp = (List<NameItem>) getArguments().getSerializable(EXTRA_ITEMS);
        // getArguments() must be non-null, so the fragment has to come from the builder; a missing
        // cancel flag defaults to true.
        isNeedCancel = getArguments().getBoolean(NEED_CANCEL, true);

        if (isNeedCancel) {
            items.clear();
            // The cancel row is appended only when there are real items, so an empty list yields
            // no rows at all rather than a lone cancel row.
            if (temp!=null && temp.size() > 0) {
                items.addAll(temp);
                items.add(new ClassicConstantEntity("取消"));
            }
        } else {
            items.clear();
            if (temp!=null &&  temp.size() > 0) {
                items.addAll(temp);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row but the last gets a 1 px bottom offset, leaving a thin gap between the
                // white rows; with 4 rows, positions 0 to 2 get 1 px and position 3 gets 0.
                outRect.bottom = parent.getChildAdapterPosition(view) == items.size() - 1 ? 0 : 1;
            }
        });
        recyclerAdapter = new BaseQuickAdapter<NameItem, BaseViewHolder>(R.layout.view_text_item) {
            @Override
            protected void convert(BaseViewHolder helper, NameItem item) {

                TextView tvItem = helper.getView(R.id.text);
                helper.itemView.setBackgroundColor(Color.WHITE);
                // Row height comes from AutoLayoutUtils.px(80) and is reapplied on each bind.
                tvItem.getLayoutParams().height = AutoLayoutUtils.px(80);
                // The row whose position equals lastSelectionPosi is tinted colorPrimary and every
                // other row txt_333333; colours are set only on bind, so moving the highlight
                // needs a rebind.
                tvItem.setTextColor(getResources().getColor(lastSelectionPosi == helper.getAdapterPosition() ? R.color.colorPrimary : R.color.txt_333333));
                tvItem.setText(item.getName());
            }
        };
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                lastSelectionPosi = position;
                // With the cancel row on, it sits at the last index, so tapping it dismisses
                // without calling the listener; e.g. with 3 items plus cancel, position 3 just
                // closes.
                if (isNeedCancel && position == items.size() - 1) {
                    dismiss();
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(items.get(position), position);
                    dismiss();
                }

            }
        });
        recyclerView.setAdapter(recyclerAdapter);

        recyclerAdapter.addData(items);
        return rootView;
    }

    //重载
    public void show(FragmentManager manager, int lastSelectionPosi) {
        // The position is set before showing so the next bind colours that row; if a view already
        // exists, notifyDataSetChanged rebinds it at once.
        this.lastSelectionPosi = lastSelectionPosi;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        show(manager, CmChooseDialogFragment.class.getSimpleName());
    }

    public interface OnItemClickListener {
        void onItemClick(NameItem nameItem, int posi);
    }

    /**
     * Bundle-backed builder; items go in as a Serializable ArrayList, so every NameItem must be
     * serializable for the arguments to be saved.
     */
    public static class CmChooseDialogFragmentBuilder {
        private Bundle bundle;

        public CmChooseDialogFragmentBuilder() {
            bundle = new Bundle();
        }


        /**
         * {@link  android.os.Bundle#putSerializable(String, Serializable)}
         * ArrayList
         */
        public CmChooseDialogFragmentBuilder setItems(ArrayList<NameItem> list) {
            bundle.putSerializable(EXTRA_ITEMS, list);
            return this;
        }

        public CmChooseDialogFragmentBuilder setNeedCancel(boolean needCancel) {
            bundle.putBoolean(NEED_CANCEL, needCancel);
            return this;
        }

        public CmChooseDialogFragment build() {
            CmChooseDialogFragment dialogFrag = new CmChooseDialogFragment();
            dialogFrag.setArguments(bundle);
            return dialogFrag;
        }
    }
}
