/*
 * Renders the detail page of a record between two parties, A and B: date header, status icon,
 * title, signatures, names, start and end dates, a list of filled-in custom fields, attachments,
 * each side's witnesses and, when applicable, a clock-in frequency. setDate is the single entry
 * point that fills everything from a PalmarDetailEntry and its PalmEntity. Date picks and
 * signature deletions go to a PalmDetailCallback set by the host. setFirstName and setSecondName
 * let the host push signatures into the signature area. scrollBottom moves the outer scroll view
 * to its end after a short delay.
 */
package me.tallaro.android.bydeal.module.palm.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.VerticalScrollView;
import me.tallaro.android.bydeal.base.widget.date.DatePicker;
import me.tallaro.android.bydeal.module.deal.view.DateHeadView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class PlamAboutDetailView extends AutoLinearLayout {

    @BindView(R.id.date_head_view)
    DateHeadView                         dateHeadView;
    @BindView(R.id.tv_title)
    TextView                             tvTitle;
    @BindView(R.id.iv_state)
    ImageView                            ivState;
    @BindView(R.id.recycler_view_label)
    RecyclerView                         recyclerViewLabel;
    @BindView(R.id.sign_view)
    SignBottomView                       signView;
    @BindView(R.id.scroll_view)
    VerticalScrollView                   scrollView;
    @BindView(R.id.view_attachment)
    AttachmentView                       viewAttachment;
    @BindView(R.id.tv_first_name_top)
    TextView                             tvFirstNameTop;
    @BindView(R.id.tv_first_eyewitness)
    TextView                             tvFirstEyewitness;
    @BindView(R.id.tv_second_name_top)
    TextView                             tvSecondNameTop;
    @BindView(R.id.tv_second_eyewitness)
    TextView                             tvSecondEyewitness;
    @BindView(R.id.tv_start_time)
    TextView                             tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView                             tvEndTime;
    @BindView(R.id.ll_first_eyewitness)
    AutoLinearLayout                     llFirstEyewitness;
    @BindView(R.id.ll_second_eyewitness)
    AutoLinearLayout                     llSecondEyewitness;
    @BindView(R.id.view_label)
    View                                 viewLabel;
    @BindView(R.id.view_sign_frequency)
    View                                 viewSignFrequency;
    @BindView(R.id.tv_sign_frequency)
    TextView                             tvSignFrequency;
    @BindView(R.id.ll_sign_frequency)
    AutoLinearLayout                     llSignFrequency;

    /**
     * Optional receiver of date picks and signature clears. Every call site checks it for null, so
     * events before setCallback are dropped.
     */
    private PalmDetailCallback                        callback;
    /**
     * Backs the custom-field list, which holds only PublishDemo entries whose value is non-empty.
     */
    private BaseQuickAdapter<PublishDemo, BaseViewHolder> mAdapter;


    public void setCallback(PalmDetailCallback callback) {
        this.callback = callback;
    }

    public PlamAboutDetailView(Context context) {
        this(context, null);
    }

    public PlamAboutDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_plam_about_detail, this);
        ButterKnife.bind(this);
        // Forwards the picked date string unchanged to the host.
        dateHeadView.setListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                if (callback != null) {
                    callback.onDatePicked(date);
                }
            }
        });


        // Each row's root view must be a PlamCustomListCompt, since convert casts itemView to it.
        // The boolean is true only for the last row; for example, with 3 items only position 2
        // gets true.
        mAdapter = new BaseQuickAdapter<PublishDemo, BaseViewHolder>(R.layout.compt_plam_custom_list) {
            @Override
            protected void convert(BaseViewHolder helper, PublishDemo item) {
                ((PlamCustomListCompt) helper.itemView).setData(item,helper.getAdapterPosition() == mAdapter.getData().size() - 1);
            }
        };

        // Both directions return false so the list never scrolls by itself and its rows move with
        // the outer scroll view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewLabel.setLayoutManager(linearLayoutManager);
        recyclerViewLabel.setAdapter(mAdapter);
    }

    /**
     * Returns without changes when the entry or its PalmEntity is null, keeping whatever was shown
     * before. Otherwise every section is refreshed, so calling it again replaces the old content.
     */
    public void setDate(BaseFragment baseFragment,PalmarDetailEntry palmarDetailEntry) {
        if (palmarDetailEntry == null || palmarDetailEntry.getPalmarEntry() == null) {
            return;
        }
        dateHeadView.setData(palmarDetailEntry);
        PalmEntity palmEntity = palmarDetailEntry.getPalmarEntry();
        state(palmEntity);
        tvTitle.setText(palmEntity.getTitle());

        signView.setData(palmEntity);
        tvFirstNameTop.setText(palmEntity.getPlantAName());
        tvSecondNameTop.setText(palmEntity.getPlantBName());
        // Both dates use the yyyy-MM-dd pattern passed to DateUtils.formatDate.
        tvStartTime.setText(DateUtils.formatDate("yyyy-MM-dd",palmEntity.getStartTime()));
        tvEndTime.setText(DateUtils.formatDate("yyyy-MM-dd",palmEntity.getEndTime()));

        List<PublishDemo> publishDemoList = getPublishDemoList(palmEntity.getTempValue());
        mAdapter.setNewData(publishDemoList);
        // viewLabel is hidden when the filtered list is empty, so fields that all have blank
        // values show no label section.
        viewLabel.setVisibility(CollectionUtils.isEmpty(publishDemoList)?GONE:VISIBLE);

        // AttachmentView decides its own visibility and hides itself when there are no voices,
        // videos or files.
        viewAttachment.setData(baseFragment,palmEntity);

        // Each witness row is hidden when that side has no witnesses; otherwise the names are
        // joined into one line.
        if (CollectionUtils.isEmpty(palmEntity.getPlantAWitnesses())) {
            llFirstEyewitness.setVisibility(GONE);
        } else {
            llFirstEyewitness.setVisibility(VISIBLE);
            tvFirstEyewitness.setText(getWitnesses(palmEntity.getPlantAWitnesses()));
        }

        if (CollectionUtils.isEmpty(palmEntity.getPlantBWitnesses())) {
            llSecondEyewitness.setVisibility(GONE);
        } else {
            llSecondEyewitness.setVisibility(VISIBLE);
            tvSecondEyewitness.setText(getWitnesses(palmEntity.getPlantBWitnesses()));
        }

        // The frequency row and view_sign_frequency are shown only when the entity both needs
        // clock-in and has it; any other combination hides both.
        if(palmEntity.isNeedClock()&&palmEntity.isHasClock()){
            llSignFrequency.setVisibility(VISIBLE);
            viewSignFrequency.setVisibility(VISIBLE);
            tvSignFrequency.setText(palmEntity.getClockRate());
        }else {
            llSignFrequency.setVisibility(GONE);
            viewSignFrequency.setVisibility(GONE);
        }
    }

    /**
     * Keeps entries whose value TextUtils reports non-empty, in their original order. For example,
     * values "a", "", "b" keep the first and third.
     */
    private List<PublishDemo> getPublishDemoList(List<PublishDemo> tempValue){
        List<PublishDemo> publishDemoList = new ArrayList<>();
        if(CollectionUtils.isEmpty(tempValue)){
            return publishDemoList;
        }
        for (int i = 0; i < tempValue.size(); i++) {
            if (!TextUtils.isEmpty(tempValue.get(i).getValue())){
                publishDemoList.add(tempValue.get(i));
            }
        }
        return publishDemoList;
    }


    /**
     * Joins names with a full-width comma and no trailing separator. For example, names A, B, C
     * give "A，B，C", and empty input gives "".
     */
    private String getWitnesses(List<DealPeopleEntity> dealPeopleEntities) {
        if (CollectionUtils.isEmpty(dealPeopleEntities)) {
            return "";
        }
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < dealPeopleEntities.size(); i++) {
            names.append(dealPeopleEntities.get(i).getName());
            if (i < dealPeopleEntities.size() - 1) {
                names.append("，");
            }
        }
        return names.toString();
    }


    /**
     * Picks the status icon from party B's sign type and the over-time flag. WAIT shows the
     * cancellation icon when over time. Otherwise, under WAIT, the icon is hidden if party B's
     * user id equals UserManager's id and shows waiting for anyone else. REFACE shows
     * cancellation. ACCEPT shows complete when over time and in progress otherwise. Other types
     * hide the icon. WAIT and REFACE hide the header's start time, ACCEPT shows it, and other
     * types leave it unchanged.
     */
    private void state(PalmEntity palmEntity) {
        if (palmEntity == null) {
            return;
        }
        // Made visible first because an earlier call may have hidden it, and some branches below
        // hide it again.
        ivState.setVisibility(VISIBLE);
        switch (palmEntity.getPlantBSignType()) {
            case "WAIT":
                dateHeadView.setTvStarTimeVisibility(GONE);
                if (palmEntity.isOverTime()) {
                    ivState.setImageResource(R.mipmap.ic_comm_cancellation);
                } else {
                    if (palmEntity.getPlantBUserId() == UserManager.getInstance().getId()) {
                        ivState.setVisibility(GONE);
                    } else {
                        ivState.setImageResource(R.mipmap.ic_comm_wait);
                    }
                }
                break;
            case "REFACE":
                ivState.setImageResource(R.mipmap.ic_comm_cancellation);
                dateHeadView.setTvStarTimeVisibility(GONE);
                break;
            case "ACCEPT":
                dateHeadView.setTvStarTimeVisibility(VISIBLE);
                if (palmEntity.isOverTime()) {
                    ivState.setImageResource(R.mipmap.ic_comm_complete);
                } else {
                    ivState.setImageResource(R.mipmap.ic_comm_ing);
                }
                break;
            default:
                ivState.setVisibility(GONE);
                break;
        }
    }

    /**
     * Implemented by the host. onDatePicked receives the date from the header, and clearSign is
     * called after either signature is deleted.
     */
    public interface PalmDetailCallback {
        void onDatePicked(String date);

        void clearSign();
    }

    public void setFirstName(String signUrl,long time,boolean isEdit) {
        signView.setFirstName(signUrl,time,isEdit);
    }

    public void setSecondName(String signUrl,long time,boolean isEdit) {
        signView.setSecondName(signUrl,time,isEdit);
    }

    /**
     * Both delete buttons clear their own signature locally with an empty URL, time 0 and editing
     * off. They then send the same clearSign to the host, which cannot tell from that call which
     * side was cleared.
     */
    @OnClick({R.id.iv_first_delete, R.id.iv_second_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_first_delete:
                setFirstName("",0,false);
                if (callback != null) {
                    callback.clearSign();
                }
                break;
            case R.id.iv_second_delete:
                setSecondName("",0,false);
                if (callback != null) {
                    callback.clearSign();
                }
                break;
        }
    }

    public void scrollBottom() {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread. The 200 ms delay lets content set just before
        // the call be laid out before fullScroll reads the scroll range.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);
    }

    /**
     * Changes only the date header, taking a View visibility constant.
     */
    public void setVisibilityDate(int visibility) {
        dateHeadView.setVisibility(visibility);
    }
}
