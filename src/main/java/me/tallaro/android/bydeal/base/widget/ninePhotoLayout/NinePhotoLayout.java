/*
 * Drives a photo grid from one shared list. The constructor fixes maxCount, the three-column grid
 * and the cell spacing, then installs the Cells adapter, and every adapter call reads the current
 * photos list and maxCount. setData swaps that list and refreshes the grid. Binding loads each
 * path with Glide and wires clicks that look up the holder's position at tap time. A removal asks
 * the listener first, removes the entry itself only if the list did not shrink, and ends with a
 * full refresh.
 */
package me.tallaro.android.bydeal.base.widget.ninePhotoLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;

/**
 * Up to npl_maxCount photos (9 when not set) in square cells, three a row, each with a remove
 * button, followed by an add cell while there is room. The listener hears the add cell, taps on
 * photos and removals; a removed photo leaves the list given to setData.
 */
public class NinePhotoLayout extends RecyclerView {

    public interface OnNinePhotoListener {
        void onItemAdd();

        void onItemClick(int position, String data);

        void onClear(int position);
    }

    private static final int COLUMNS = 3;
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Read afresh by every adapter method; only setData replaces it.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * Fixed at construction. With 0 the grid has no items at all, because no add cell is offered
     * either.
     */
    private final int maxCount;
    private OnNinePhotoListener listener;

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NinePhotoLayout);
        maxCount = a.getInteger(R.styleable.NinePhotoLayout_npl_maxCount, 9);
        a.recycle();
        // Four dp in pixels, e.g. 8 px at density 2.0. Each cell gets it on all four sides, so
        // neighbours sit 16 px apart and the outer cells sit 8 px in from the edges.
        final int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Keeps the grid out of nested scrolling with a scrolling parent.
        setNestedScrollingEnabled(false);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(gap, gap, gap, gap);
            }
        });
        setAdapter(new Cells());
    }

    public void setOnNinePhotoListener(OnNinePhotoListener listener) {
        this.listener = listener;
    }

    /** Shows these photo paths or URLs; the layout keeps the list and removes from it. */
    public void setData(List<String> data) {
        photos = data != null ? data : new ArrayList<String>();
        getAdapter().notifyDataSetChanged();
    }

    private static class SquareCell extends FrameLayout {
        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec too, so each cell is exactly as tall as
            // its column is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class Cells extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // With maxCount 9, four photos give five items (four plus the add cell). Nine or
            // twelve photos give nine items and no add cell, and photos past the ninth are not
            // shown.
            int count = Math.min(photos.size(), maxCount);
            return count < maxCount ? count + 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            return position < Math.min(photos.size(), maxCount) ? TYPE_PHOTO : TYPE_ADD;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareCell cell = new SquareCell(context);
            cell.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is added first and the remove button second; binding finds them as child 0
            // and child 1.
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (viewType == TYPE_ADD) {
                image.setImageResource(R.drawable.ic_nine_photo_add);
            } else {
                // A 22 dp remove button pinned to the top end corner of a photo cell.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, context.getResources().getDisplayMetrics());
                ImageView clear = new ImageView(context);
                clear.setImageResource(R.drawable.ic_nine_photo_clear);
                clear.setContentDescription("remove");
                cell.addView(clear, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ViewGroup cell = (ViewGroup) holder.itemView;
            // Add cells get only a click handler. The listener field is read at tap time, so a
            // listener set after binding is still used.
            if (getItemViewType(position) == TYPE_ADD) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemAdd();
                        }
                    }
                });
                return;
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(image.getContext()).load(photos.get(position)).into(image);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time, not at bind time, because removals shift
                    // entries. A holder that is no longer in the adapter gives a negative
                    // position, which is ignored.
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos >= 0 && pos < photos.size()) {
                        listener.onItemClick(pos, photos.get(pos));
                    }
                }
            });
            cell.getChildAt(1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= photos.size()) {
                        return;
                    }
                    // If the listener removes the entry from this same list, the size drops and
                    // the layout does not remove it again; otherwise the layout removes it.
                    // Example: with three photos and a tap at position 1, two photos remain either
                    // way.
                    int before = photos.size();
                    if (listener != null) {
                        listener.onClear(pos);
                    }
                    if (photos.size() == before) {
                        photos.remove(pos);
                    }
                    // A full refresh brings the add cell back. With maxCount 9 and nine photos,
                    // one removal leaves eight photos plus the add cell.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
