/*
 * A dialog fragment showing a two-column grid of category entries, with an ignore button and a
 * backdrop that closes the dialog when tapped. The entries travel in as a serialized list in the
 * fragment arguments, which Builder fills, and onCreateView reads them back. onStart then sizes
 * the window to full width and to the screen height minus the status bar, on a transparent
 * background. Tapping an entry records its position and, when a listener is set, reports the entry
 * and closes the dialog. Tapping ignore reports interest(false) and leaves the dialog open.
 */
package me.tallaro.android.bydeal.module.index.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.module.index.view.ListItemMoreItemCompt;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class NewsMenuDialog extends DialogFragment {
    /**
     * Key under which Builder stores the entry list and onCreateView reads it back.
     */
    private static final String EXTRA_ITEMS = "extra_items";

    private OnItemClickListener onItemClickListener;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                // Example: a 1920-pixel screen with a 72-pixel status bar gives 1848. A result of
                // 0 falls back to MATCH_PARENT.
                int heightBelowStatusBar = ScreenUtils.getScreenHeight(getContext())- ScreenUtils.getStatusBarHeight(getContext());

                params.height = heightBelowStatusBar==0?ViewGroup.LayoutParams.MATCH_PARENT:heightBelowStatusBar;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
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

    /**
     * Replaced by the argument list in onCreateView. Click handling indexes into it, so it must
     * match the data added to the adapter.
     */
    private List<ClassifyEntity> items = new ArrayList<>();
    private BaseQuickAdapter<ClassifyEntity, BaseViewHolder> recyclerAdapter;

    /**
     * -1 means no entry chosen yet. Item clicks and show(manager, position) both set it.
     */
    private int lastSelectionPosi = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar before the dialog's content view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_news_menu, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.interest(false);
                }
            }
        });

        // The dialog must be created through Builder, or getArguments() is null here.
        items = (List<ClassifyEntity>) getArguments().getSerializable(EXTRA_ITEMS);
        // The two-column grid manager set further down replaces this one before the adapter is
        // attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a scaled 20 to the right and below every cell, which keeps the two columns
                // and the rows apart.
                outRect.right = AutoLayoutUtils.scaleWidth(20);
                outRect.bottom = AutoLayoutUtils.scaleHeight(20);
            }
        });

        recyclerAdapter = new BaseQuickAdapter<ClassifyEntity, BaseViewHolder>(R.layout.view_news_item) {
            @Override
            protected void convert(BaseViewHolder helper, ClassifyEntity item) {
                View view = helper.itemView;
                // Only a row whose root view is a ListItemMoreItemCompt gets its data; any other
                // root is left as inflated.
                if (view instanceof ListItemMoreItemCompt) {
                    ((ListItemMoreItemCompt) view).setData(item);
                }
            }
        };
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                lastSelectionPosi = position;
                // With no listener set, a tap only records the position and the dialog stays open.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(items.get(position),position);
                    dismiss();
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.addData(items);

        return view;
    }

    /**
     * Stores the position and refreshes the rows if the view already exists. The dialog is then
     * shown under CmChooseDialogFragment's simple name as its tag.
     */
    public void show(FragmentManager manager, int lastSelectionPosi) {
        this.lastSelectionPosi = lastSelectionPosi;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        show(manager, CmChooseDialogFragment.class.getSimpleName());
    }


    /**
     * Collects the arguments in one Bundle. Each build creates a new dialog, but every dialog
     * built from the same Builder shares that Bundle.
     */
    public static class Builder {

        private Bundle args = new Bundle();

        public Builder setItems(ArrayList<ClassifyEntity> items) {
            args.putSerializable(EXTRA_ITEMS, items);
            return this;
        }

        public NewsMenuDialog build() {
            NewsMenuDialog dialog = new NewsMenuDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    /**
     * interest receives false from the ignore button. onItemClick receives the tapped
     * ClassifyEntity, typed here as a NameItem, together with its position.
     */
    public interface OnItemClickListener {
        void interest(boolean interest);

        void onItemClick(NameItem nameItem, int position);
    }


    public static final String TYPE_INTEREST = "type_interest";
}
