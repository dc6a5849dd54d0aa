/*
 * Shows a vertical form that does not scroll on its own, built from a list of PublishDemo
 * templates. Each template becomes one row: a radio chooser, a single-line input or a long-text
 * input, picked from the template's type string. setDemoData fills the adapter and, in parallel, a
 * list of PublishDemo holders carrying only key and name. getDemoValues later reads what the user
 * entered from the bound row views into those holders by position. Radio rows open their choice
 * dialog only after setFragment has supplied a fragment.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.inter.SimpleNameItem;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class DealPublishDynamicView extends RecyclerView {

    private DemoAdapter mAdapter;
    private BaseFragment mFragment;
    /**
     * Value holders kept index-aligned with the adapter data: setDemoValues writes into
     * mDemoValues.get(i) for each adapter position i, so both lists must hold the same number of
     * entries.
     */
    private ArrayList<PublishDemo> mDemoValues = new ArrayList<>();

    public DealPublishDynamicView(Context context) {
        super(context);
        init();
    }

    public DealPublishDynamicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DealPublishDynamicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by every constructor, so the layout manager and adapter are in place however the view
     * is created.
     */
    private void init() {
        // Vertical scrolling is turned off, so this list never scrolls vertically by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        setLayoutManager(manager);
        mAdapter = new DemoAdapter();
        setAdapter(mAdapter);
        // Binding the adapter to this view lets getViewByPosition find row views, which
        // setDemoValues relies on to read inputs.
        mAdapter.bindToRecyclerView(this);
    }

    /**
     * Returns this so calls can be chained. The fragment's FragmentManager hosts the radio
     * dialogs, and while it is null, taps on radio rows do nothing.
     */
    public DealPublishDynamicView setFragment(BaseFragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    /**
     * Covariant override, so callers get the DemoAdapter type without a cast.
     */
    @Override
    public DemoAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces all rows. A null or empty list clears both the rows and the holders. Otherwise each
     * holder copies only key and name, so type, description, size and the template's own value are
     * not carried over; the entered value is filled in later. For example, two templates give
     * holders at indexes 0 and 1.
     */
    public void setDemoData(List<PublishDemo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            mAdapter.getData().clear();
            mAdapter.addData(list);
            mDemoValues.clear();
            for (int i = 0; i < list.size(); i++) {
                PublishDemo demo = new PublishDemo();
                demo.setKey(list.get(i).getKey());
                demo.setName(list.get(i).getName());
                mDemoValues.add(demo);
            }
        } else {
            mAdapter.getData().clear();
            mDemoValues.clear();
        }
    }

    /**
     * Collects the current inputs first, then returns a new list holding the same PublishDemo
     * objects as mDemoValues. A later call therefore also updates objects a caller already holds.
     */
    public ArrayList<PublishDemo> getDemoValues() {
        setDemoValues();//进入此集合
        ArrayList<PublishDemo> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mDemoValues)) {
            for (int i = 0; i < mDemoValues.size(); i++) {
                list.add(mDemoValues.get(i));
            }
        }
        return list;
    }

    /**
     * For each adapter position, looks up that row's input view by id and stores its text in the
     * holder at the same index. Radio rows give the option text shown in tvTempRadio; text rows
     * give the ClearEditText value.
     */
    private void setDemoValues() {
        if (!CollectionUtils.isEmpty(mAdapter.getData())) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                switch (mAdapter.getItemViewType(i)) {
                    case DemoAdapter.TYPE_RADIO:
                        TextView tvTempRadio = (TextView) mAdapter.getViewByPosition(i, R.id.tvTempRadio);
                        mDemoValues.get(i).setValue(tvTempRadio.getText().toString());
                        break;
                    case DemoAdapter.TYPE_TEXT:
                        ClearEditText etTempTextInput = (ClearEditText) mAdapter.getViewByPosition(i, R.id.etTempTextInput);
                        mDemoValues.get(i).setValue(etTempTextInput.getEditTextValue());
                        break;
                    case DemoAdapter.TYPE_TEXT_LONG:
                        ClearEditText etContent = (ClearEditText) mAdapter.getViewByPosition(i, R.id.etContent);
                        mDemoValues.get(i).setValue(etContent.getEditTextValue());
                }
            }
        }
    }

    /**
     * Maps each template's type string to one of three row layouts and binds the label, hint,
     * length limit and radio dialog. It reads mAdapter and mFragment from the enclosing view.
     */
    public class DemoAdapter extends BaseQuickAdapter<PublishDemo, BaseViewHolder> {

        /**
         * Compared against PublishDemo.getType() to choose the row layout.
         */
        static final String RADIO = "radio";
        static final String TEXT = "text";
        static final String TEXT_LONG = "longtext";

        static final int TYPE_RADIO = 1;
        static final int TYPE_TEXT = 2;
        static final int TYPE_TEXT_LONG = 3;

        DemoAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<PublishDemo>() {
                @Override
                protected int getItemType(PublishDemo demo) {
                    if (RADIO.equals(demo.getType())) {
                        return TYPE_RADIO;
                    }
                    if (TEXT.equals(demo.getType())) {
                        return TYPE_TEXT;
                    }
                    if (TEXT_LONG.equals(demo.getType())) {
                        return TYPE_TEXT_LONG;
                    }
                    return TYPE_TEXT;
                }
            });

            // Pairs each view type with the layout inflated for its rows.
            getMultiTypeDelegate()
                    .registerItemType(TYPE_RADIO, R.layout.deal_publish_item_temp_radio)
                    .registerItemType(TYPE_TEXT, R.layout.deal_publish_item_temp_text)
                    .registerItemType(TYPE_TEXT_LONG, R.layout.deal_publish_item_temp_longtext);
        }

        /**
         * A size of zero or less leaves the view's existing filters in place. A positive size
         * replaces them with a length cap; for example, 20 allows at most 20 characters.
         */
        private void setSizeLimit(EditText view, int size) {
            if (size > 0) {
                view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PublishDemo item) {
            // True for every row but the last. With 3 rows, positions 0 and 1 show their divider
            // and position 2 hides it, since setGone shows the view when the flag is true.
            final boolean isShowDivide = helper.getAdapterPosition() < mAdapter.getData().size() - 1;
            switch (helper.getItemViewType()) {
                case TYPE_RADIO:
                    final TextView tvRadio = helper.getView(R.id.tvTempRadio);
                    helper.setText(R.id.tvTempRadioLabel, item.getName());
                    tvRadio.setHint(item.getDesc());
                    // For radio rows the template value holds the choices as comma-separated text;
                    // for example, "A,B" gives the two options A and B.
                    String[] values = item.getValue().split(",");
                    if (values.length > 0) {
                        final ArrayList<NameItem> list = new ArrayList<>();
                        for (int i = 0; i < values.length; i++) {
                            list.add(new SimpleNameItem(values[i]));
                        }

                        // A new dialog is built on each bind and captured by both listeners below.
                        final CmChooseDialogFragment dialog = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder()
                                .setNeedCancel(false)
                                .setItems(list)
                                .build();

                        dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(NameItem item, int position) {
                                // The chosen option becomes the row text, which setDemoValues
                                // later reads as this row's value.
                                tvRadio.setText(item.getName());
                                dialog.dismiss();
                            }
                        });

                        tvRadio.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mFragment != null) {
                                    // The tag includes the template key, so rows with different
                                    // keys show dialogs under different tags.
                                    dialog.show(mFragment.getFragmentManager(), "Dialog " + item.getKey());
                                }
                            }
                        });
                    }
                    helper.setGone(R.id.divider, isShowDivide);
                    break;
                case TYPE_TEXT:
                    helper.setText(R.id.tvTempTextLabel, item.getName());
                    ClearEditText etInput = helper.getView(R.id.etTempTextInput);
                    setSizeLimit(etInput, item.getSize());
                    etInput.setHint(item.getDesc());
                    helper.setGone(R.id.divider, isShowDivide);
                    break;
                // Long-text rows set a title, hint and length limit but do not touch a divider.
                case TYPE_TEXT_LONG:
                    ClearEditText etContent = helper.getView(R.id.etContent);
                    helper.setText(R.id.tvTitle, item.getName());

                    setSizeLimit(etContent, item.getSize());
                    etContent.setHint(item.getDesc());
                    break;
            }
        }
    }
}
