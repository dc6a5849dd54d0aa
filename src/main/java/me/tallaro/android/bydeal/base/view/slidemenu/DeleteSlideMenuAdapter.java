/*
 * Binds list rows that reveal a menu by swiping. Every row is built from one fixed item layout
 * holding a SwipeLayout, a menu view and a content container, and the caller's own layout is
 * inflated into that container and filled by subclasses through the outerConvert hooks. The open
 * and closed state of rows lives in a SwipeItemMangerImpl, and the adapter's swipe methods pass
 * straight through to it. Every tap or long press first closes all open rows and then reports the
 * row position to the OnItemActionListener set with setOnClickListener.
 */
package me.tallaro.android.bydeal.base.view.slidemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

import me.tallaro.android.bydeal.base.R;

public class DeleteSlideMenuAdapter<K> extends BaseQuickAdapter<K, BaseViewHolder> implements SwipeAdapterInterface, SwipeItemMangerInterface {
    /**
     * Tracks which rows are open. The field is public and can be reassigned, so each delegating
     * method below returns early, or answers null or false, when it is null.
     */
    public SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);
    private OnItemActionListener mOnClickListener;
    private final SimpleSwipeListener mSwipeListener = new SimpleSwipeListener();
    /**
     * Applied to each row as it is bound, so setSwipeEnabled only affects rows bound afterwards.
     */
    private boolean isEnable = true;
    /**
     * Layout of the row content, which is inflated into the container rather than passed to the
     * superclass as the item layout.
     */
    private int layoutResId;

    public DeleteSlideMenuAdapter(int layoutResId) {
        super(R.layout.item);
        this.layoutResId = layoutResId;
    }
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Same id for every position, since every row comes from the one item layout.
        return R.id.swipe_layout;
    }

    @Override
    public void openItem(int position) {
        if (mItemManger == null) {
            return;
        }
        mItemManger.openItem(position);

    }

    @Override
    public void closeItem(int position) {
        if (mItemManger == null) {
            return;
        }
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        if (mItemManger == null) {
            return;
        }
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        if (mItemManger == null) {
            return;
        }
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        if (mItemManger == null) {
            return null;
        }
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        if (mItemManger == null) {
            return null;
        }
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        if (mItemManger == null) {
            return;
        }
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        if (mItemManger == null) {
            return false;
        }
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        if (mItemManger == null) {
            return null;
        }
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        if (mItemManger == null) {
            return;
        }
        mItemManger.setMode(mode);
    }

    public void setOnClickListener(OnItemActionListener listener) {
        this.mOnClickListener = listener;
    }
    public void setSwipeEnabled(boolean enabled){
        this.isEnable = enabled;
    }

    @Override
    protected void convert(final BaseViewHolder holder, K item) {
        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe_layout);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.setSwipeEnabled(isEnable);
        // Removing before adding keeps a recycled row from holding the shared listener twice.
        swipeLayout.removeSwipeListener(mSwipeListener);
        swipeLayout.addSwipeListener(mSwipeListener);
        View menuView = holder.getView(R.id.menuText);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemManger.closeAllItems();
                if (mOnClickListener != null) {
                    // The position is read when tapped, not when bound, so it follows rows moved
                    // since binding. A menu tap reports onMenuAction with false, while a content
                    // long press reports it with true.
                    mOnClickListener.onMenuClick(holder.getAdapterPosition());
                    mOnClickListener.onMenuAction(holder.getAdapterPosition(), false);
                }
            }
        });
        LinearLayout content = holder.getView(R.id.content);

        // A recycled row already holds the inflated child, so inflation happens only for a fresh
        // row view.
        if (content.getChildCount() == 0) {
            View contentChild = LayoutInflater.from(content.getContext()).inflate(layoutResId, content, false);
            content.addView(contentChild);
        }
        // Both hooks run on every bind, so a subclass overrides whichever signature it needs. Both
        // do nothing by default.
        outerConvert(content.getChildAt(0), item);
        outerConvert(content.getChildAt(0), holder.getAdapterPosition(), item);
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mItemManger.closeAllItems();
                if (mOnClickListener != null) {
                    mOnClickListener.onMenuClick(holder.getAdapterPosition());
                    mOnClickListener.onMenuAction(holder.getAdapterPosition(), true);
                }
                // Consuming the long press keeps the plain click listener below from also firing.
                return true;
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemManger.closeAllItems();
                if (mOnClickListener != null) {
                    mOnClickListener.onContentClick(holder.getAdapterPosition());
                }
            }
        });
        // Hands the bound row view and its current position to the item manager that the open and
        // close methods above query.
        mItemManger.bind(holder.itemView, holder.getAdapterPosition());
    }

    protected void outerConvert(View view, K item) {
    }

    protected void outerConvert(View view, int position, K item) {

    }

    /**
     * Receives row events. onMenuClick fires for both a menu tap and a content long press,
     * followed by onMenuAction, whose flag tells the two apart. onMenuAction is optional and does
     * nothing unless overridden.
     */
    public static abstract class OnItemActionListener {
        public abstract void onMenuClick(int position);

        public void onMenuAction(int position, boolean isLongClick) {
        }

        public abstract void onContentClick(int position);
    }
}
