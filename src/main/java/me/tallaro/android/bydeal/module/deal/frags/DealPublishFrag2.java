/*
 * Second step of publishing a deal: it fills the DealPublishEntity passed through newInstance with
 * a title, description, end date, optional clock-in frequency, attachment, voice and custom
 * fields, then opens DealDetailPreviewFrag. init reads the entity from the arguments, builds the
 * frequency choices and sets up the dynamic field list from the entity's secondCustomDemo JSON.
 * Dialogs and result callbacks write straight into mPublishEntity. The Next click copies the text
 * inputs, turns custom values into JSON, settles the clock flags and runs check. Both back paths
 * reset the fields this page owns on the entity before the default back handling runs.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.PublishDemoValue;
import me.tallaro.android.bydeal.base.entity.deal.DealPublishEntity;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.inter.SimpleNameItem;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.FileUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.data.DealConverter;
import me.tallaro.android.bydeal.module.deal.view.DealPublishDynamicView;
import me.tallaro.android.bydeal.module.mine.frags.VoiceManageFragment;
import me.tallaro.base.autolayout.AutoLinearLayout;

@LayoutRes(resId = R.layout.frag_deal_publish_2)
public class DealPublishFrag2 extends BaseFragment {

  @BindView(R.id.etTitle)
  ClearEditText etTitle;
  @BindView(R.id.etDesc)
  ClearEditText etDesc;
  @BindView(R.id.recyclerView)
  DealPublishDynamicView recyclerView;
  @BindView(R.id.tvEndTime)
  TextView tvEndTime;
  @BindView(R.id.cbCheckIn)
  SwitchCompat cbCheckIn;
  @BindView(R.id.tvLabelFrequency)
  TextView tvLabelFrequency;
  @BindView(R.id.tvFrequency)
  TextView tvFrequency;
  @BindView(R.id.tvNext)
  TextView tvNext;
  @BindView(R.id.layoutClock)
  AutoLinearLayout layoutClock;
  @BindView(R.id.tvAttach)
  TextView tvAttach;
  @BindView(R.id.imgAttachDel)
  ImageView imgAttachDel;
  @BindView(R.id.tvVoice)
  TextView tvVoice;
  @BindView(R.id.tvDeleteVoice)
  TextView tvDeleteVoice;

  /**
   * Stores the entity under "publish_entity", the same key init reads back; without arguments
   * mPublishEntity stays null.
   */
  public static DealPublishFrag2 newInstance(DealPublishEntity entity) {
    Bundle args = new Bundle();
    args.putParcelable("publish_entity", entity);
    DealPublishFrag2 fragment = new DealPublishFrag2();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected String getTitle() {
    return getString(R.string.deal_publish_detail_title);
  }

  private final int RCODE_SELECT_FILE = 200;
  /**
   * onFragmentResult only acts on this code, the one passed when the voice manager is opened.
   */
  private final int RCODE_SELECT_VOICE = 300;
  private SelectDateTimeDialog endTimeDialog;//截止日期
  private CmChooseDialogFragment mFrequencyDialog;//签约频率
  /**
   * Frequency choices in display order, day at index 0 and week at index 1; index 0 is the default
   * label and mPosition indexes into this list.
   */
  private ArrayList<NameItem> mFrequencyArrays = new ArrayList<>();
  /**
   * Last index picked in the frequency dialog, passed back to it on show so the earlier choice is
   * preselected.
   */
  private int mPosition = 0;

  private DealPublishEntity mPublishEntity;

  @Override protected void init(View view, Bundle savedInstanceState) {
    if (getArguments() != null) {
      mPublishEntity = getArguments().getParcelable("publish_entity");
    }
    // Clearing first keeps the list at exactly two entries even if init runs again.
    mFrequencyArrays.clear();
    mFrequencyArrays.add(new SimpleNameItem(getString(R.string.deal_publish_detail_frequency_day)));
    mFrequencyArrays.add(new SimpleNameItem(getString(R.string.deal_publish_detail_frequency_week)));
    recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
    recyclerView.setFragment(this);
    setUiDynamic();
  }

  private void setUiDynamic() {
    if (mPublishEntity != null) {
      // The clock section appears only when the entity allows clock-in; the label is preset to the
      // day entry, but clockRate itself is only written by the dialog or by Next.
      layoutClock.setVisibility(mPublishEntity.isHasNeedClock() ? View.VISIBLE : View.GONE);
      if (mPublishEntity.isHasNeedClock()) {
        tvFrequency.setText(mFrequencyArrays.get(0).getName());
      }
      // The custom field list is shown only when secondCustomDemo is non-empty and parses to at
      // least one entry; in every other case it is hidden.
      if (!TextUtils.isEmpty(mPublishEntity.getSecondCustomDemo())) {
        List<PublishDemo> demo2 = DealConverter.json2DemoList(mPublishEntity.getSecondCustomDemo());
        if (!CollectionUtils.isEmpty(demo2)) {
          recyclerView.setVisibility(View.VISIBLE);
          recyclerView.setDemoData(demo2);
        } else {
          recyclerView.setVisibility(View.GONE);
        }
      } else {
        recyclerView.setVisibility(View.GONE);
      }
    }
  }

  private void setAttach(String attach) {
    // With no attachment the placeholder icon is shown at the left and the delete button hidden;
    // with a name, the name replaces the icon and delete is shown.
    if (TextUtils.isEmpty(attach)) {
      tvAttach.setText("");
      tvAttach.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_youyan_img, 0, 0, 0);
      imgAttachDel.setVisibility(View.GONE);
    } else {
      tvAttach.setText(attach);
      tvAttach.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      imgAttachDel.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The label shows only the first picked file's name, but the whole selection is stored; an OK
    // result with an empty selection clears both the label and the list.
    if (resultCode == Activity.RESULT_OK && data != null) {
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      if (!CollectionUtils.isEmpty(selectList)) {
        String name = FileUtils.getFileName(selectList.get(0).getPath());
        setAttach(name);
        mPublishEntity.setFilesList((ArrayList<LocalMedia>) selectList);
      } else {
        setAttach("");
        mPublishEntity.getFilesList().clear();
      }
    }
  }

  /**
   * A time equal to the current moment passes; only one strictly in the past shows the hint and
   * fails.
   */
  private boolean isEndTimeValid(long time) {
    //当前时间，小于设置日期时候为true
    if (time < System.currentTimeMillis()) {
      ToastUtils.showToast(getContext(), R.string.input_end_time_hint);
      return false;
    }
    return true;
  }

  private void showEndTimeDialog() {
    // The dialog and its handler are built once and reused, so later openings keep the same
    // confirm logic.
    if (endTimeDialog == null) {
      endTimeDialog = new SelectDateTimeDialog();
      endTimeDialog.switchYearMonthDay();
      endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
        @Override public void onConfirm(Calendar calendar) {
          // The picked day is cut to its local midnight, and DateUtils.getEndOfDayMillis() is then
          // added, so the stored end time always follows from the chosen day alone and not from
          // the time of day picked.
          calendar.set(Calendar.HOUR_OF_DAY, 0);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          calendar.set(Calendar.MILLISECOND, 0);
          long endTime = calendar.getTimeInMillis() + DateUtils.getEndOfDayMillis();
          // An invalid pick changes nothing, so the label and the entity keep their previous end
          // time.
          if (isEndTimeValid(endTime)) {
            SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            tvEndTime.setText(format.format(new Date(endTime)));
            mPublishEntity.setEndTime(endTime);
            Logger.d("endTime=" + mPublishEntity.getEndTime() + " , " + DateUtils.formatDate(
                "yyyy-MM-dd HH:mm:ss", mPublishEntity.getEndTime()));
          }
        }
      });
    }
    // Reopening starts the dialog at the stored end time; any stored value that is not positive is
    // passed as 0L.
    if (mPublishEntity.getEndTime() > 0L) {
      endTimeDialog.show(getFragmentManager(), mPublishEntity.getEndTime());
    } else {
      endTimeDialog.show(getFragmentManager(), 0L);
    }
  }

  private void showFrequencyDialog() {
    // The dialog is built once without a cancel option; choosing an item is the way the listener
    // closes it.
    if (mFrequencyDialog == null) {
      mFrequencyDialog = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder().setItems(mFrequencyArrays)
          .setNeedCancel(false)
          .build();
      mFrequencyDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
        @Override public void onItemClick(NameItem item, int position) {
          // mPosition is updated before the null check, so a null item still moves the
          // preselection, but it leaves the label and the entity unchanged and the dialog open.
          mPosition = position;
          if (item == null) return;
          tvFrequency.setText(item.getName());
          mPublishEntity.setClockRate(item.getName());
          mFrequencyDialog.dismiss();
        }
      });
    }
    mFrequencyDialog.show(getFragmentManager(), mPosition);
  }

  /**
   * Entries are compared by index only when the parsed template and realList are both non-empty
   * and have the same size; in any other case the check passes. The first required entry with an
   * empty value shows prefix followed by its name and stops the loop. For example, a required
   * "Phone" at index 1 with an empty value gives prefix + "Phone" and false.
   */
  private boolean checkDemos(String customJson, ArrayList<PublishDemo> realList, String prefix) {
    boolean resultFlag = true;
    if (!TextUtils.isEmpty(customJson)) {
      List<PublishDemo> customList = DealConverter.json2DemoList(customJson);
      if (!CollectionUtils.isEmpty(customList) && !CollectionUtils.isEmpty(realList) && customList.size() == realList.size()) {
        for (int i = 0; i < customList.size(); i++) {
          boolean isMustChecked = customList.get(i).isRequired();
          boolean isValueEmpty = TextUtils.isEmpty(realList.get(i).getValue());
          if (isMustChecked && isValueEmpty) {//必填但无数据
            ToastUtils.showToast(getContext(), prefix + customList.get(i).getName());
            resultFlag = false;
            break;
          }
        }
      }
    }
    return resultFlag;
  }

  /**
   * Checks run in order and stop at the first failure, so one toast is shown. An end time of 0
   * gets the empty message; a positive end time that is past gets the other one.
   */
  private boolean check() {
    if (TextUtils.isEmpty(etTitle.getEditTextValue())) {
      ToastUtils.showToast(getContext(), R.string.deal_publish_error_title);
      etTitle.startShakeAnimation();
      return false;
    }
    if (TextUtils.isEmpty(etDesc.getEditTextValue())) {
      ToastUtils.showToast(getContext(), R.string.deal_publish_error_desc);
      etDesc.startShakeAnimation();
      return false;
    }
    if (mPublishEntity.getEndTime() <= 0) {
      ToastUtils.showToast(getContext(), R.string.deal_publish_error_end_time_empty);
      return false;
    }
    // The end time is checked again here because the page can stay open after a date that was
    // valid when picked has passed.
    if (mPublishEntity.getEndTime() <= System.currentTimeMillis()) {
      ToastUtils.showToast(getContext(), R.string.deal_publish_error_end_time);
      return false;
    }
    //是否勾选
    if (cbCheckIn.isChecked() && TextUtils.isEmpty(mPublishEntity.getClockRate())) {
      ToastUtils.showToast(getContext(), R.string.deal_publish_error_clock_rate);
      return false;
    }
    //第二页的自定义数据
    if (!checkDemos(mPublishEntity.getSecondCustomDemo(),
        mPublishEntity.getSecondCustomValueList(), "请填写")) return false;
    return true;
  }

  @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      // Only the voice request is handled; the first voice's name is shown while the entity keeps
      // the whole list, and an empty list clears the label and sets the voices to null.
      if (requestCode == RCODE_SELECT_VOICE) {//语音
        ArrayList<VoiceEntity> list = (ArrayList<VoiceEntity>) data.getSerializable("key");
        if (!CollectionUtils.isEmpty(list)) {
          tvVoice.setText(list.get(0).getName());
          mPublishEntity.setVoicesList(list);
          tvDeleteVoice.setText(R.string.common_remove);
        } else {
          tvVoice.setText("");
          tvDeleteVoice.setText("");
          mPublishEntity.setVoicesList(null);
        }
      }
    }
  }

  @OnClick({ R.id.tvEndTime, R.id.tvFrequency, R.id.tvNext, R.id.tvAttach, R.id.tvDeleteVoice, R.id.layoutVoice, R.id.imgAttachDel })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvEndTime:
        showEndTimeDialog();
        break;
      case R.id.tvFrequency:
        showFrequencyDialog();
        break;
      // Values are copied into the entity before check runs, so they stay stored even when
      // validation fails.
      case R.id.tvNext:
        mPublishEntity.setTreatyTitle(etTitle.getEditTextValue());
        mPublishEntity.setTreatyContent(etDesc.getEditTextValue());
        mPublishEntity.setSecondCustomValueList(recyclerView.getDemoValues());
        //自定义字段
        ArrayList<PublishDemo> customEntries = mPublishEntity.getSecondCustomValueList();
        // Each custom entry goes through demo2Value, null results are skipped, and the rest are
        // saved as JSON; if none convert, secondCustomValue is cleared.
        mPublishEntity.setSecondCustomValue(null);
        if (!CollectionUtils.isEmpty(customEntries)) {
          ArrayList<PublishDemoValue> customValues = new ArrayList<>();
          for (int i = 0; i < customEntries.size(); i++) {
            PublishDemoValue publishDemoValue = DealConverter.demo2Value(customEntries.get(i));
            if (publishDemoValue == null) {
              continue;
            }
            customValues.add(publishDemoValue);
          }
          if (!CollectionUtils.isEmpty(customValues)) {
            mPublishEntity.setSecondCustomValue(new Gson().toJson(customValues));
          }
        }
        // Clock-in counts only when the entity allows it and the switch is on; the rate comes from
        // the label text, which init preset to the day entry, so the check on clock rate normally
        // passes.
        if (mPublishEntity.isHasNeedClock() && cbCheckIn.isChecked()) {
          mPublishEntity.setIsNeedClock(true);
          mPublishEntity.setClockRate(tvFrequency.getText().toString());
        } else {
          mPublishEntity.setIsNeedClock(false);
          mPublishEntity.setClockRate("");
        }
        Logger.d(mPublishEntity);
        if (check()) {
          start(DealDetailPreviewFrag.newInstance(mPublishEntity));
        }
        break;
      case R.id.tvAttach:
        PictureUtils.openPicker(this, null, 1, 1, 4, true);
        break;
      case R.id.imgAttachDel:
        // The attachment list is cleared in place instead of being replaced.
        mPublishEntity.getFilesList().clear();
        setAttach("");
        break;
      case R.id.tvDeleteVoice:
        tvDeleteVoice.setText("");
        tvVoice.setText("");
        // Removing the voice here sets the list to null, while clearPage2Data sets it to an empty
        // list.
        mPublishEntity.setVoicesList(null);
        break;
      case R.id.layoutVoice:
        // The voice manager gets the current voices, and its result comes back through
        // onFragmentResult under RCODE_SELECT_VOICE.
        startForResult(
            VoiceManageFragment.newInstance(VoiceManageFragment.PATTERN_SINGLE, mPublishEntity.getVoicesList()), RCODE_SELECT_VOICE);
        break;
    }
  }

  /**
   * The switch enables or disables the frequency row and sets the entity flag; turning it off also
   * wipes the rate, while turning it on leaves the rate empty until the dialog or Next sets it.
   */
  @OnCheckedChanged({ R.id.cbCheckIn }) public void onCheckedChanged(boolean isChecked) {
    tvFrequency.setEnabled(isChecked);
    tvLabelFrequency.setEnabled(isChecked);
    mPublishEntity.setIsNeedClock(isChecked);
    if (!isChecked) {
      mPublishEntity.setClockRate("");
    }
  }

  /**
   * Returning false after clearing lets the default back handling run; onBackPressedSupport does
   * the same for the system back key.
   */
  @Override protected boolean onBackClickHandled() {
    clearPage2Data();
    return false;
  }

  @Override public boolean onBackPressedSupport() {
    clearPage2Data();
    return false;
  }

  //清空第二页数据
  private void clearPage2Data() {
    // The null guard covers a fragment created without arguments; afterwards the file, voice and
    // custom value lists are empty but not null.
    if (mPublishEntity != null) {
      mPublishEntity.setIsNeedClock(false);
      mPublishEntity.setClockRate(null);
      mPublishEntity.setTreatyTitle(null);
      mPublishEntity.setTreatyContent(null);
      mPublishEntity.setEndTime(0);
      mPublishEntity.setSecondCustomValue(null);
      mPublishEntity.setSecondCustomValueList(new ArrayList<PublishDemo>());
      mPublishEntity.setFilesList(new ArrayList<LocalMedia>());
      mPublishEntity.setVoicesList(new ArrayList<VoiceEntity>());
    }
  }
}
