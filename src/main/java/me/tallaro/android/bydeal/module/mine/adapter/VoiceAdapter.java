/*
 * Binds voice recording rows in item_voice, showing the name, creation month-day, duration,
 * playback progress and a selection checkbox. Per-item flags on the entity decide which parts are
 * visible: operate shows the operation bar, playing shows progress and switches the status icon,
 * and choose pattern swaps the date for the checkbox. Taps on content, status icon, share, edit
 * and delete are reported as base-adapter child clicks, and checkbox changes go to
 * OnSelectListener together with the row position.
 */
package me.tallaro.android.bydeal.module.mine.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class VoiceAdapter extends BaseQuickAdapter<VoiceEntity, BaseViewHolder> {

    ImageView ivStatus;
    TextView tvName;
    TextView tvTime;
    TextView tvDate;
    AutoRelativeLayout layoutProgress;
    SeekBar progressBar;
    TextView tvPlayTime;
    TextView tvEndTime;
    AutoRelativeLayout layoutOperate;
    AppCompatCheckBox cbChoose;
    OnSelectListener onSelectListener;

    public VoiceAdapter() {
        super(R.layout.item_voice);
    }

    @Override
    protected void convert(final BaseViewHolder helper, VoiceEntity item) {
        ivStatus = helper.getView(R.id.iv_status);
        tvName = helper.getView(R.id.tv_name);
        tvTime = helper.getView(R.id.tv_time);
        tvDate = helper.getView(R.id.tv_date);
        layoutProgress = helper.getView(R.id.layout_progress);
        progressBar = helper.getView(R.id.progress);
        tvPlayTime = helper.getView(R.id.tv_playing_time);
        tvEndTime = helper.getView(R.id.tv_end_time);
        layoutOperate = helper.getView(R.id.layout_operate);
        cbChoose = helper.getView(R.id.cb_choose);

        helper.addOnClickListener(R.id.layout_content);
        helper.addOnClickListener(R.id.iv_status);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);

        // setGone shows the view when the flag is true and hides it with GONE otherwise. Choose
        // pattern shows the checkbox and hides the date, so the two take each other's place.
        helper.setGone(R.id.layout_operate, item.isOperate());
        helper.setGone(R.id.center_divider, item.isOperate());
        helper.setGone(R.id.layout_progress, item.isPlaying());
        helper.setGone(R.id.cb_choose, item.isChoosePattern());
        helper.setGone(R.id.tv_date, !item.isChoosePattern());

        // Pause icon while playing and play icon otherwise, matching the progress layout shown
        // just above.
        ivStatus.setImageResource(item.isPlaying() ? R.mipmap.ic_voice_pause : R.mipmap.ic_voice_play);

        tvName.setText(item.getName());
        tvDate.setText(DateUtils.formatDate("MM-dd", item.getCreateTime()));
        tvTime.setText(DateUtils.formatDuration(item.getTime()));
        // The end label shows the full duration, the same value as tvTime.
        tvEndTime.setText(DateUtils.formatDuration(item.getTime()));
        tvPlayTime.setText(DateUtils.formatDuration(item.getPlayTime()));

        // 进度条禁止拖动
        progressBar.setClickable(false);
        progressBar.setEnabled(false);
        progressBar.setProgress(item.getProgress());

        cbChoose.setChecked(item.isChoose());
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSelectListener != null) {
                    // The position is read when the check changes, not when the row is bound, so
                    // it reflects where the row is now. RecyclerView returns NO_POSITION (-1) for
                    // a row that is no longer in the adapter.
                    onSelectListener.onSelect(helper.getAdapterPosition(), isChecked);
                }
            }
        });

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int position, boolean isChecked);
    }
}
