/*
 * Shows a list dialog spanning the screen below the status bar, with an optional title, named
 * items and a cancel view. The builder packs the title, item list and title flag into the fragment
 * arguments. onCreateView reads them back, fills the items list and hands it to a
 * BaseQuickAdapter; a row tap reports the item and position to the listener and then dismisses.
 * Tapping the outer area or the cancel view dismisses without a callback.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.app.Dialog;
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
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ScreenUtils;

public class CmChooseDialogFrag2 extends DialogFragment {
    /**
     * Argument keys shared by the builder, which writes them, and onCreateView, which reads them.
     */
    private static final String EXTRA_ITEMS = "extra_items";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String NEED_TITLE = "need_title";
    /**
     * Backing list for the rows; the click handler indexes it by adapter position, so its order
     * must match the adapter's data.
     */
    private List<NameItem> items = new ArrayList<>();
    private BaseQuickAdapter<NameItem, BaseViewHolder> recyclerAdapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Collects arguments in a Bundle; passing them through setArguments lets the framework restore
     * them when the fragment is recreated.
     */
    public static class CmChooseDialogFrag2Builder {
        private Bundle bundle;

        public CmChooseDialogFrag2Builder() {
            bundle = new Bundle();
        }

        public CmChooseDialogFrag2Builder setTitle(String title) {
            bundle.putString(EXTRA_TITLE, title);
            return this;
        }


        /**
         * {@link  android.os.Bundle#putSerializable(String, Serializable)}
         * ArrayList
         */
        public CmChooseDialogFrag2Builder setItems(ArrayList<NameItem> list) {
            // The list is stored as Serializable, so every NameItem in it must be serializable for
            // the Bundle to be saved.
            bundle.putSerializable(EXTRA_ITEMS, list);
            return this;
        }

        public CmChooseDialogFrag2Builder setNeedTitle(boolean value) {
            bundle.putBoolean(NEED_TITLE, value);
            return this;
        }

        public CmChooseDialogFrag2 build() {
            CmChooseDialogFrag2 dialogFrag = new CmChooseDialogFrag2();
            dialogFrag.setArguments(bundle);
            return dialogFrag;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background removes the default dialog background, so only
                // the inflated layout shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
                // Height is screen height minus status bar height, e.g. 1920 - 72 = 1848 px; a
                // result of 0 falls back to MATCH_PARENT.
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
        // A no-title request must come before the dialog's content is set, which is why it runs
        // first here.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.frag_cm_choose_dialog_2, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_all || id == R.id.tvCancel) {
                    dismiss();
                }
            }
        };

        rootView.findViewById(R.id.ll_all).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.tvCancel).setOnClickListener(onClickListener);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        View dividerTitle = rootView.findViewById(R.id.dividerTitle);

        // getArguments() must be non-null here, so the fragment has to be created through the
        // builder; a missing flag reads as false, which hides the title and its divider.
        boolean needTitle = getArguments().getBoolean(NEED_TITLE);
        tvTitle.setVisibility(needTitle ? View.VISIBLE : View.GONE);
        dividerTitle.setVisibility(needTitle ? View.VISIBLE : View.GONE);
        if (needTitle) {
            tvTitle.setText(getArguments().getString(EXTRA_TITLE));
        }

        List<NameItem> temp = (List<NameItem>) getArguments().getSerializable(EXTRA_ITEMS);
        // Items are replaced only when CollectionUtils judges the passed list non-empty; otherwise
        // the list keeps what it already held.
        if (!CollectionUtils.isEmpty(temp)) {
            items.clear();
            items.addAll(temp);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerAdapter = new BaseQuickAdapter<NameItem, BaseViewHolder>(R.layout.item_cm_choose_dialog_2) {
            @Override
            protected void convert(BaseViewHolder helper, NameItem item) {
                helper.setText(R.id.tvItem, item.getName());
                // isShowDivider is true for every row but the last: with 3 items, positions 0 and
                // 1 pass 0 < 2 and 1 < 2, while position 2 fails.
                boolean isShowDivider = helper.getAdapterPosition() < recyclerAdapter.getData().size() - 1;
                helper.setGone(R.id.divider, isShowDivider);
            }
        };
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(items.get(position), position);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(recyclerAdapter);
        // Each onCreateView builds a fresh adapter, so the rows are added once per view creation.
        recyclerAdapter.addData(items);
        return rootView;
    }

    //重载
    public void show(FragmentManager manager) {
        // The adapter exists only after onCreateView has run once, so this refresh matters only
        // for a dialog that has been shown before.
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        show(manager, CmChooseDialogFrag2.class.getSimpleName());
    }

    public interface OnItemClickListener {
        void onItemClick(NameItem nameItem, int posi);
    }
}
