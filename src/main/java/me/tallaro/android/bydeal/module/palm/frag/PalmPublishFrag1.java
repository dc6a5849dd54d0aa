/*
 * Collects the first page of a publish form: a title, a start and end day, optional voice, video
 * and image attachments, and a list of template fields built from the passed template bean. init
 * reads the arguments, builds the header and footer, creates mPublishEntity through
 * PalmTempConverter and fills the adapter with one label row followed by copies of the template
 * fields. Date dialogs and child fragments write their results into mPublishEntity or the adapter
 * through onFragmentResult. The next button copies the title and clock choice into the entity,
 * runs check, serializes the filled fields to JSON and opens PalmPublishFrag2. Back navigation
 * asks for confirmation whenever hasData finds anything entered.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempValue;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.DealClockView;
import me.tallaro.android.bydeal.module.mine.frags.VoiceManageFragment;
import me.tallaro.android.bydeal.module.palm.util.PalmTempConverter;
import me.tallaro.base.ClearEditText;

/**
 * The content layout comes from the LayoutRes annotation, but only recyclerView is bound by
 * ButterKnife; every other view sits in the header or footer inflated in init and is looked up by
 * hand.
 */
@LayoutRes(resId = R.layout.frag_plam_publish_1)
public class PalmPublishFrag1 extends BaseFragment implements View.OnClickListener {

    /**
     * Each request code tells onFragmentResult which child fragment is answering, so the four
     * values must stay distinct.
     */
    private final int RCODE_SELECT_VOICE = 200;
    private final int RCODE_SELECT_IMAGE = 300;
    private final int RCODE_SELECT_VIDEO = 400;
    private final int RCODE_INPUT_DEMO = 500;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These header views are assigned in init rather than bound, so they are null until init has
     * run; setPublishEntity, onClick and hasData all read them.
     */
    TextView tvTitleLabel;
    ClearEditText etTitle;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvDeleteVoice;
    TextView tvVoice;
    TextView tvVideo;
    TextView tvAttach;

    private SelectDateTimeDialog startTimeDialog;
    private SelectDateTimeDialog endTimeDialog;
    /**
     * The single model that all dialogs, child results and the next button write into; this same
     * instance is handed to PalmPublishFrag2.
     */
    private PalmPublishEntity mPublishEntity;
    private PalmTempDTO.TempsBean mTempsBean;
    private CmDialogFragment mUnSaveDialog;
    /**
     * Records the adapter position of the last tapped row, so that the RCODE_INPUT_DEMO result is
     * written back to that index through setData.
     */
    private int mInputPosition;
    private DealClockView clockView;
    private DemoAdapter mAdapter;

    /**
     * The three argument keys used here must match the strings that init and setPublishEntity read
     * back.
     */
    public static PalmPublishFrag1 newInstance(PalmTempDTO.TempsBean tempsBean, String plantAName, String plantAPhone) {
        Bundle args = new Bundle();
        args.putParcelable("publish_temp_beans", tempsBean);
        args.putString("plantAName", plantAName);
        args.putString("plantAPhone", plantAPhone);
        PalmPublishFrag1 fragment = new PalmPublishFrag1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.plam_terms);
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // Without arguments mTempsBean stays null, so setUiDynamic adds no rows and the next
        // button never navigates.
        if (getArguments() != null) {
            mTempsBean = getArguments().getParcelable("publish_temp_beans");
        }

        View headerView = View.inflate(getContext(), R.layout.header_plam_publish_1, null);
        tvTitleLabel = (TextView) headerView.findViewById(R.id.tvTitleLabel);
        etTitle = (ClearEditText) headerView.findViewById(R.id.etTitle);
        tvStartTime = (TextView) headerView.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) headerView.findViewById(R.id.tvEndTime);
        tvDeleteVoice = (TextView) headerView.findViewById(R.id.tvDeleteVoice);
        tvVoice = (TextView) headerView.findViewById(R.id.tvVoice);
        tvVideo = (TextView) headerView.findViewById(R.id.tvVideo);
        tvAttach = (TextView) headerView.findViewById(R.id.tvAttach);
        tvDeleteVoice.setOnClickListener(this);
        headerView.findViewById(R.id.layoutStartTime).setOnClickListener(this);
        headerView.findViewById(R.id.layoutEndTime).setOnClickListener(this);
        headerView.findViewById(R.id.layoutVoice).setOnClickListener(this);
        headerView.findViewById(R.id.layoutVideo).setOnClickListener(this);
        headerView.findViewById(R.id.layoutAttach).setOnClickListener(this);

        View footerView = View.inflate(getContext(), R.layout.footer_plam_publish_1, null);
        footerView.findViewById(R.id.btnNext).setOnClickListener(this);
        clockView = (DealClockView) footerView.findViewById(R.id.clockView);
        clockView.setFragment(this);

        // The adapter is created only once per instance, so a later init call reuses it and keeps
        // its rows.
        if (mAdapter == null) {
            mAdapter = new DemoAdapter();
        }
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // This must run after the header lookups above, because it writes to tvTitleLabel.
        setPublishEntity();

        setUiDynamic();

    }

    private void setPublishEntity() {
        Logger.d(mTempsBean);
        // The converter result is checked for null, and an empty entity is used in its place so
        // that later getters and setters always have an object.
        mPublishEntity = PalmTempConverter.toPublishEntity(mTempsBean);
        if (mPublishEntity == null) {
            mPublishEntity = new PalmPublishEntity();
        }

        if (getArguments() != null) {
            // The name and phone from the arguments replace any values the converter may have set.
            mPublishEntity.setPlantAName(getArguments().getString("plantAName"));
            mPublishEntity.setPlantAPhone(getArguments().getString("plantAPhone"));
        }

        //UI
        tvTitleLabel.setText(mPublishEntity.getTitleName());
        Logger.d(mPublishEntity);
    }

    private void setUiDynamic() {
        // With no template or no template fields the list stays empty, and the clock view keeps
        // whatever visibility its layout gives it.
        if (mTempsBean == null) return;
        if (CollectionUtils.isEmpty(mTempsBean.getTempDemo())) return;

        List<PublishDemo> publishDemos = new ArrayList<>();
        // The label row is always placed first so that the label layout heads the field rows.
        PublishDemo labelItem = new PublishDemo();
        labelItem.setUiType(DemoAdapter.TYPE_LABEL);
        publishDemos.add(labelItem);
        for (int i = 0; i < mTempsBean.getTempDemo().size(); i++) {
            // Each template entry is copied field by field into a new PublishDemo, so edits made
            // through the adapter change the copies and not the template bean's own list.
            PublishDemo item = mTempsBean.getTempDemo().get(i);
            PublishDemo demo = new PublishDemo();
            demo
                    .setValue(item.getValue())
                    .setName(item.getName())
                    .setKey(item.getKey())
                    .setUiType(item.getUiType())
                    .setDesc(item.getDesc())
                    .setRequired(item.isRequired())
                    .setSize(item.getSize())
                    .setType(item.getType());
            publishDemos.add(demo);
        }

        mAdapter.addData(publishDemos);
        // The clock footer is shown only when the template says it has a clock.
        clockView.setVisibility(mTempsBean.isHasClock() ? View.VISIBLE : View.GONE);
    }

    //=========endTime

    private boolean isEndTimeValid(long endTime) {
        // Checks run in order: first an end before now is rejected, then an end before the start.
        // While the start is still 0, the second test passes for any end that is after now.
        if (endTime < System.currentTimeMillis()) {
            ToastUtils.showToast(getContext(), R.string.input_end_time_hint);
            return false;
        } else if (endTime < mPublishEntity.getStartTime()) {
            ToastUtils.showToast(getContext(), R.string.input_start_end_time_hint);
            return false;
        }

        return true;
    }

    private void showEndTimeDialog() {
        // The dialog and its listener are created lazily, only once; later calls just show it
        // again.
        if (endTimeDialog == null) {
            endTimeDialog = new SelectDateTimeDialog();
            endTimeDialog.switchYearMonthDay();
            //设置结果监听
            endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    // The picked day is reset to local midnight, and then the
                    // DateUtils.getEndOfDayMillis offset is added. The stored end is therefore
                    // that offset past the chosen day's midnight, not the midnight itself.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long endTime = calendar.getTimeInMillis();
                    endTime += DateUtils.getEndOfDayMillis();
                    Logger.d((Object) ("endTime=" + endTime + " , " + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", endTime)));
                    // If the choice is invalid, a toast is shown and both the label and the entity
                    // keep their previous end time.
                    if (isEndTimeValid(endTime)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        tvEndTime.setText(formatter.format(new Date(endTime)));
                        mPublishEntity.setEndTime(endTime);
                    }
                }
            });
        }

        // A previously chosen end time is passed back in as the dialog's initial value; otherwise
        // 0L is passed.
        if (mPublishEntity.getEndTime() > 0) {
            endTimeDialog.show(getFragmentManager(), mPublishEntity.getEndTime());
        } else {
            endTimeDialog.show(getFragmentManager(), 0L);
        }

    }

    //=========startTime

    private boolean isStartTimeValid(long startTime) {
        // Builds today's local midnight. Any start on today passes, because the picked start is
        // also normalized to midnight and is equal, not smaller. Any earlier day fails.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        if (startTime < c.getTimeInMillis()) {
            ToastUtils.showToast(getContext(), R.string.input_start_time_hint);
            return false;
        }

        return true;
    }

    private void showStartTimeDialog() {
        if (startTimeDialog == null) {
            startTimeDialog = new SelectDateTimeDialog();
            startTimeDialog.switchYearMonthDay();
            //设置结果监听
            startTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    // Normalizing to midnight makes the start comparable to today's midnight at
                    // whole-day granularity and keeps it at or before the end computed for the
                    // same day.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long startTime = calendar.getTimeInMillis();
                    Logger.d((Object) ("startTime=" + startTime + " , " + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", startTime)));
                    if (isStartTimeValid(startTime)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        tvStartTime.setText(formatter.format(new Date(startTime)));
                        mPublishEntity.setStartTime(startTime);
                    }
                }
            });
        }

        // Like the end dialog, it reopens on the stored start when one exists.
        if (mPublishEntity.getStartTime() > 0) {
            startTimeDialog.show(getFragmentManager(), mPublishEntity.getStartTime());
        } else {
            startTimeDialog.show(getFragmentManager(), 0L);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A cancelled result or a missing bundle is ignored, so earlier selections survive backing
        // out of a picker.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        if (requestCode == RCODE_SELECT_VOICE) {//语音
            // The voice list arrives under "key". Only the first voice's name is shown, but the
            // whole list is stored. An empty list clears the label, the remove text and the
            // entity, just as the remove button does.
            ArrayList<VoiceEntity> voiceEntities = (ArrayList<VoiceEntity>) data.getSerializable("key");

            if (!CollectionUtils.isEmpty(voiceEntities)) {
                tvVoice.setText(voiceEntities.get(0).getName());
                mPublishEntity.setVoicesList(voiceEntities);
                tvDeleteVoice.setText(R.string.common_remove);
            } else {
                tvVoice.setText("");
                tvDeleteVoice.setText("");
                mPublishEntity.setVoicesList(null);
            }
        } else if (requestCode == RCODE_SELECT_IMAGE) {//图片
            // The picked list is stored as returned, even when it is empty. The label shows the
            // count through plam_image_picked, so three files format that string with 3.
            ArrayList images = data.getParcelableArrayList("image_picked");
            if (!CollectionUtils.isEmpty(images)) {
                tvAttach.setText(getString(R.string.plam_image_picked, images.size()));
            } else {
                tvAttach.setText("");
            }
            mPublishEntity.setFilesList(images);
        } else if (requestCode == RCODE_SELECT_VIDEO) {//视频
            // Same handling as images, with the count formatted through plam_video_picked and the
            // list stored in videosList.
            ArrayList videos = data.getParcelableArrayList("video_picked");
            if (!CollectionUtils.isEmpty(videos)) {
                tvVideo.setText(getString(R.string.plam_video_picked, videos.size()));
            } else {
                tvVideo.setText("");
            }
            mPublishEntity.setVideosList(videos);
        } else if (requestCode == RCODE_INPUT_DEMO) {//手动输入
            // The edited row comes back whole and replaces the row at mInputPosition; a null
            // result leaves the row as it was.
            PublishDemo demo = data.getParcelable("publish_demo");
            if (demo != null) {
                mAdapter.setData(mInputPosition, demo);
            }
        }

    }

    /**
     * Validates in a fixed order and shows the toast for the first failure only. It reads the
     * title from the entity, so the next button must copy the title in before calling it.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mPublishEntity.getTitle())) {
            ToastUtils.showToast(getContext(), getString(R.string.plam_fill_in_empty_hint, mPublishEntity.getTitleName()));
            return false;
        }

        // A time that was never chosen is still 0, which is why these tests use <= 0.
        if (mPublishEntity.getStartTime() <= 0) {
            ToastUtils.showToast(getContext(), "请填写开始时间");
            return false;
        }

        if (mPublishEntity.getEndTime() <= 0) {
            ToastUtils.showToast(getContext(), "请填写截止时间");
            return false;
        }

        if (mPublishEntity.getEndTime() < mPublishEntity.getStartTime()) {
            ToastUtils.showToast(getContext(), R.string.input_start_end_time_hint);
            return false;
        }

        Logger.d(mAdapter.getData());
        // Walks the data rows, not the header or footer. A required row with an empty value blocks
        // publishing and names that field in the toast.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            PublishDemo item = mAdapter.getItem(i);
            if (item == null) continue;
            if (item.isRequired() && TextUtils.isEmpty(item.getValue())) {
                ToastUtils.showToast(getContext(), getString(R.string.plam_input_empty_hint, item.getName()));
                return false;
            }
        }

        // A clock rate is demanded only when the user asked for a clock; the next button sets both
        // values just before check runs.
        if (mPublishEntity.isNeedClock() && TextUtils.isEmpty(mPublishEntity.getClockRate())) {
            ToastUtils.showToast(getContext(), R.string.deal_publish_error_clock_rate);
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutStartTime:
                showStartTimeDialog();
                break;
            case R.id.layoutEndTime:
                showEndTimeDialog();
                break;
            case R.id.layoutVoice:
                startForResult(VoiceManageFragment.newInstance(VoiceManageFragment.PATTERN_SINGLE, mPublishEntity.getVoicesList()), RCODE_SELECT_VOICE);
                break;
            case R.id.layoutVideo:
                startForResult(PalmVideoPickerFrag.newInstance(mPublishEntity.getVideosList()), RCODE_SELECT_VIDEO);
                break;
            case R.id.layoutAttach:
                startForResult(PalmImagePickerFrag.newInstance(mPublishEntity.getFilesList()), RCODE_SELECT_IMAGE);
                break;
            case R.id.tvDeleteVoice:
                tvDeleteVoice.setText("");
                tvVoice.setText("");
                mPublishEntity.setVoicesList(null);
                break;
            case R.id.btnNext:
                // The title is read from the edit text only at this point, so typing alone never
                // changes the entity until next is pressed.
                mPublishEntity.setTitle(etTitle.getEditTextValue());
                //闹钟
                if (mPublishEntity.isHasClock()) {
                    mPublishEntity.setNeedClock(clockView.getData().isNeedClock());
                    mPublishEntity.setClockRate(mPublishEntity.isNeedClock() ? clockView.getData().getClockRate() : null);
                } else {
                    mPublishEntity.setNeedClock(false);
                    mPublishEntity.setClockRate(null);
                }
                if (!check()) {
                    return;
                }

                // demos holds compact key/name/value objects for the JSON string, and tempValues
                // holds the full rows. A row enters both only when its key, name and value are all
                // non-empty, so unfilled optional fields are left out.
                List<PalmTempValue> demos = new ArrayList<>();
                List<PublishDemo> tempValues = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    PublishDemo item = mAdapter.getData().get(i);
                    if (TextUtils.isEmpty(item.getKey())
                            || TextUtils.isEmpty(item.getName())
                            || TextUtils.isEmpty(item.getValue())) continue;

                    PalmTempValue demo = new PalmTempValue();
                    demo.setKey(item.getKey())
                            .setName(item.getName())
                            .setValue(item.getValue());

                    demos.add(demo);
                    tempValues.add(item);
                }

                // When no row qualifies, tempValue and tempValueList are not touched and keep
                // whatever the entity already held.
                if (!CollectionUtils.isEmpty(demos)) {
                    mPublishEntity.setTempValue(new Gson().toJson(demos));
                }
                if (!CollectionUtils.isEmpty(tempValues)) {
                    mPublishEntity.setTempValueList(tempValues);
                }

                Logger.d(mPublishEntity);
                // The next page needs the template's plantBReviceType; without a template the
                // click passes validation and then does nothing.
                if (mTempsBean != null) {
                    start(PalmPublishFrag2.newInstance(mPublishEntity, mTempsBean.getPlantBReviceType()));
                }
                break;
        }
    }

    /**
     * Rows have two view types chosen by PublishDemo.getUiType: TYPE_LABEL for the heading row and
     * TYPE_TEMP for an editable template field.
     */
    private class DemoAdapter extends BaseQuickAdapter<PublishDemo, BaseViewHolder> {
        static final int TYPE_TEMP = 0;
        static final int TYPE_LABEL = 1;

        DemoAdapter() {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<PublishDemo>() {
                @Override
                protected int getItemType(PublishDemo demo) {
                    return demo.getUiType();
                }
            });

            getMultiTypeDelegate().registerItemType(TYPE_LABEL, R.layout.palm_publish_item_label)
                    .registerItemType(TYPE_TEMP, R.layout.palm_publish_item_temp);

            // Tapping a row saves its position and opens PalmFormItemInputFrag with that row's
            // item; the edited item returns through RCODE_INPUT_DEMO.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mInputPosition = position;
                    startForResult(PalmFormItemInputFrag.newInstance(mAdapter.getItem(position)), RCODE_INPUT_DEMO);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, PublishDemo item) {
            // Only TYPE_TEMP rows are bound here; the label row shows its layout as it is.
            switch (helper.getItemViewType()) {
                case TYPE_TEMP:
                    TextView label = helper.getView(R.id.tvLabel);
                    // An empty value shows the input hint and no trailing icon. A filled value
                    // clears the hint text and puts the filled icon at the right of the label.
                    if (TextUtils.isEmpty(item.getValue())) {
                        helper.setText(R.id.tvInput, R.string.common_input_hint);

                        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        helper.setText(R.id.tvInput, "");
                        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_palm_temp_inputed, 0);
                    }

                    // getAdapterPosition counts the header, so data index i sits at position i+1.
                    // With a label and two fields, positions run 1 to 3, and only the row at 3
                    // equals the data size and hides its divider.
                    boolean isLast = helper.getAdapterPosition() == mAdapter.getData().size();
                    label.setText(item.getName());
                    helper.setGone(R.id.divider, !isLast);
            }
        }
    }

    /**
     * True if anything was entered: title text, either time, a voice, video or attachment label,
     * or any field value. The attachment checks read the labels, so a returned empty list, which
     * blanks its label, counts as nothing entered.
     */
    private boolean hasData() {
        return !(TextUtils.isEmpty(etTitle.getEditTextValue())
                && mPublishEntity.getStartTime() <= 0
                && mPublishEntity.getEndTime() <= 0
                && TextUtils.isEmpty(tvVoice.getText())
                && TextUtils.isEmpty(tvVideo.getText())
                && TextUtils.isEmpty(tvAttach.getText())
                && !checkHasDemo());
    }

    /**
     * Returns on the first row with a non-empty value, so the label row and empty fields alone
     * give false.
     */
    private boolean checkHasDemo() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            PublishDemo item = mAdapter.getData().get(i);
            if (!TextUtils.isEmpty(item.getValue())) {
                return true;
            }
        }
        return false;
    }

    private void showUnSaveDialog() {
        // Built once and reused. The assist button only dismisses it; the primary button pops this
        // fragment, and the input is discarded.
        if (mUnSaveDialog == null) {
            mUnSaveDialog = CmDialogFragment.getInstance("", "退出后已填写内容将不保存，\n确定退出？", "取消", "退出")
                    .setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
                        @Override
                        public void onAssistClick() {
                            mUnSaveDialog.dismiss();
                        }
                    })
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            pop();
                        }
                    });
        }
        mUnSaveDialog.show(getFragmentManager(), "UnSaveDialog");
    }

    @Override
    protected boolean onBackClickHandled() {
        // Returning true consumes the back action while the dialog decides; returning false lets
        // the default back handling run.
        if (hasData()) {
            showUnSaveDialog();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The hardware back key uses the same rule as the toolbar back in onBackClickHandled.
        if (hasData()) {
            showUnSaveDialog();
            return true;
        } else {
            return false;
        }
    }
}
