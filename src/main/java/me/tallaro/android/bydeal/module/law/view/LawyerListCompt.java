/*
 * One lawyer row in a list, showing an avatar, name, an address line formatted from province, city
 * and law office, and a grid of tag chips. setData rebuilds the tags each time from a JSON string
 * of case types. It always puts a synthesized "years in practice" tag first, so that LabelCompt
 * styles it as the highlighted first chip. The adapter is created once in init and reused across
 * setData calls.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 律师item
 *
 */

public class LawyerListCompt extends AutoLinearLayout {

    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the current tag list; each setData replaces its contents rather than creating a new
     * adapter.
     */
    private BaseQuickAdapter<ClassifyEntity, BaseViewHolder> labelAdapter;

    public LawyerListCompt(Context context) {
        this(context, null);
    }

    public LawyerListCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_lawyer_list, this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        labelAdapter = new BaseQuickAdapter<ClassifyEntity, BaseViewHolder>(R.layout.compt_label) {
            @Override
            protected void convert(BaseViewHolder holder, ClassifyEntity item) {
                // Casting itemView assumes the root of R.layout.compt_label is a LabelCompt; any
                // other root throws ClassCastException.
                LabelCompt labelCompt = (LabelCompt) holder.itemView;
                // Position 0 is always the practice-years tag because setData inserts it first, so
                // that tag alone gets the first-tag style.
                labelCompt.setData(holder.getAdapterPosition() == 0, item.getTitle());

            }
        };
        // Four columns, with scrolling disabled in both directions so the grid never scrolls on
        // its own; for example, 6 tags lay out as one row of 4 and one of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(labelAdapter);
    }


    public void setData(LawyerInfoEntity lawyerInfoEntity) {
        // A null entity leaves the previously shown lawyer on screen unchanged.
        if (lawyerInfoEntity == null) return;
        ImageLoader.loadImage(ivLogo, lawyerInfoEntity.getHeadImage());
        tvName.setText(lawyerInfoEntity.getRealName());
        tvAddress.setText(getResources().getString(R.string.law_address, lawyerInfoEntity.getPracticeProvince(), lawyerInfoEntity.getPracticeCity(), lawyerInfoEntity.getLawyerOffice()));
        // With no case-type JSON, the old tags are cleared and only the practice-years tag is
        // shown.
        if (TextUtils.isEmpty(lawyerInfoEntity.getAdeptCaseTypeNames())) {
            labelAdapter.setNewData(null);
            labelAdapter.addData(addLifeYear(lawyerInfoEntity.getPracticeLife()));
        } else {
            // Gson throws JsonSyntaxException on malformed JSON, which this method does not catch.
            List<ClassifyEntity> classifyEntities = new Gson().fromJson(lawyerInfoEntity.getAdeptCaseTypeNames(), new TypeToken<List<ClassifyEntity>>() {
            }.getType());
            // Covers both a JSON null and an empty array, falling back to the single
            // practice-years tag.
            if (CollectionUtils.isEmpty(classifyEntities)) {
                labelAdapter.setNewData(null);
                labelAdapter.addData(addLifeYear(lawyerInfoEntity.getPracticeLife()));
            } else {
                // For example, parsed tags [A, B] with 5 years become [执业5年, A, B]; inserting at
                // index 0 mutates the parsed list before handing it to the adapter.
                classifyEntities.add(0, addLifeYear(lawyerInfoEntity.getPracticeLife()));
                labelAdapter.setNewData(classifyEntities);
            }
        }

    }

    /**
     * Builds a tag entity holding only a title, e.g. year 8 gives "执业8年"; no other field is set.
     */
    private ClassifyEntity addLifeYear(int year) {
        ClassifyEntity classifyEntity = new ClassifyEntity();
        classifyEntity.setTitle("执业" + year + "年");
        return classifyEntity;
    }
}
