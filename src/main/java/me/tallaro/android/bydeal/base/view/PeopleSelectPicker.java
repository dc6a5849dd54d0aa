/*
 * A titled, horizontal list of people with an add footer, a delete icon on editable entries and
 * tap-to-edit. The inner adapter forwards taps to one OnClickListener: the footer asks for a new
 * person, an item tap records its position and asks for an edit, and the delete icon removes the
 * entry and reports it. The caller answers by calling addPeople or editPeople, and editPeople
 * writes to the position stored by the last item tap. The footer is dropped once the list reaches
 * maxPeople and put back after a delete.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.util.NameAbbrUtils;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class PeopleSelectPicker extends AutoLinearLayout {
    public static final int DEFAULT_MAX_PEOPLE = 3;
    private TextView tvMainTitle;
    private TextView tvSubTitle;

    private Adatper mAdapter;
    private RecyclerView listWitness;
    /**
     * Compared only in addPeople, so a new limit affects the footer from the next add onward.
     */
    private int maxPeople = DEFAULT_MAX_PEOPLE;

    public PeopleSelectPicker(Context context) {
        this(context, null);
    }

    public PeopleSelectPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleSelectPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.people_select_picker_layout, this);
        tvMainTitle = (TextView) findViewById(R.id.tvMainTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        listWitness = (RecyclerView) findViewById(R.id.listWitness);
        mAdapter = new Adatper();
        listWitness.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        listWitness.addItemDecoration(new BaseRVDecoration(0, 50, 0, 0));
        listWitness.setAdapter(mAdapter);
    }

    public void setTitle(String mainTitle, String subTitle) {
        tvMainTitle.setText(mainTitle);
        tvSubTitle.setText(subTitle);
    }

    public void setMaxPeople(int max) {
        this.maxPeople = max;
    }

    private class Adatper extends BaseQuickAdapter<DealPeopleEntity, BaseViewHolder> {

        Adatper() {
            super(R.layout.item_eyewitness_people);
            setOnItemClickListener(itemClickListener);
            setOnItemChildClickListener(childClickListener);
            // The first footer is built by the outer view, so its clicks reach the outer listener.
            setFooterView(PeopleSelectPicker.this.getFooterView());
        }

        @Override
        protected void convert(BaseViewHolder helper, DealPeopleEntity item) {
            helper.setText(R.id.autoText, NameAbbrUtils.abbreviate(item.getName()))
                    .addOnClickListener(R.id.imgDelete);
            // With this library's setGone, the delete icon is visible only when the entry is
            // editable.
            helper.setGone(R.id.imgDelete, item.isEditable());
        }

        private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so that a later editPeople call replaces this entry.
                mEditPosition = position;
                if (mListener != null) {
                    mListener.onEditPeople(mAdapter.getItem(position), PeopleSelectPicker.this);
                }
            }
        };

        private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.imgDelete) {
                    // keep the removed entry so the listener receives it, not its successor
                    DealPeopleEntity removed = mAdapter.getItem(position);
                    Adatper.this.remove(position);
                    // After a delete the add footer is restored if it is missing, e.g. a full list
                    // of three with no footer gets it back when one person is removed.
                    if (mAdapter.getFooterLayoutCount() <= 0) {
                        mAdapter.addFooterView(PeopleSelectPicker.this.getFooterView());
                    }
                    if (mListener != null) {
                        mListener.onDelete(removed, PeopleSelectPicker.this);
                    }
                }
            }
        };

    }

    public void addPeople(DealPeopleEntity people) {
        if (people != null) {
            mAdapter.addData(people);
            // With the default limit of 3, adding the third person removes the footer, so no more
            // can be requested from the list.
            if (mAdapter.getData().size() >= maxPeople) {
                if (mAdapter.getFooterLayoutCount() > 0) {
                    mAdapter.removeAllFooterView();
                }
            }
        }
    }

    public void editPeople(DealPeopleEntity people) {
        if (people != null) {
            // Replaces the entry at the position saved by the last item tap; before any tap this
            // is position 0.
            mAdapter.setData(mEditPosition, people);
        }
    }

    /**
     * Set only by item taps; deletes do not adjust it.
     */
    private int mEditPosition;

    public List<DealPeopleEntity> getPeoples() {
        return mAdapter.getData();
    }

    /**
     * Each call inflates a fresh footer whose click calls onAddPeople, so a new one is built
     * whenever the footer is restored.
     */
    private View getFooterView() {
        View footerView = View.inflate(getContext(), R.layout.eyewitness_people_footer, null);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAddPeople(PeopleSelectPicker.this);
                }
            }
        });
        return footerView;
    }

    public interface OnClickListener {
        void onAddPeople(PeopleSelectPicker view);

        void onDelete(DealPeopleEntity people, PeopleSelectPicker view);

        void onEditPeople(DealPeopleEntity people, PeopleSelectPicker view);
    }

    /**
     * Implements all three callbacks as no-ops, so callers can override only the ones they need.
     */
    public static class ClickListenerAdapter implements OnClickListener {

        @Override
        public void onAddPeople(PeopleSelectPicker view) {

        }

        @Override
        public void onDelete(DealPeopleEntity people, PeopleSelectPicker view) {

        }

        @Override
        public void onEditPeople(DealPeopleEntity people, PeopleSelectPicker view) {

        }
    }

    private OnClickListener mListener;

    /**
     * Takes the picker's own callback interface, so this overloads View.setOnClickListener by
     * parameter type instead of replacing the view's click handling.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }
}
