/*
 * A form section for choosing whether a deal needs check-in and how often. init inflates the
 * layout, binds it, and seeds two frequency options, showing the first. Tapping the frequency
 * label opens a choice dialog that is built once and reused; it appears only after setFragment has
 * supplied a fragment for its FragmentManager. getData reads the switch and the label text, so the
 * chosen rate is stored as display text, not as an index.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.bydeal.base.entity.deal.DealClockEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.inter.SimpleNameItem;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class DealClockView extends AutoLinearLayout {

    @BindView(R.id.cbCheckIn)
    SwitchCompat cbCheckIn;
    @BindView(R.id.tvLabelFrequency)
    TextView tvLabelFrequency;
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;

    private BaseFragment mFragment;
    private CmChooseDialogFragment mFrequencyDialog;
    /**
     * This is the index of the last chosen option, passed to the dialog as the preselected item.
     * It is -1 only until init sets it to 0.
     */
    private int mPosition = -1;

    /**
     * Holds exactly two options taken from string resources, in a fixed order. The dialog is built
     * with this list.
     */
    private ArrayList<NameItem> mFrequencyArrays = new ArrayList<>();


    public DealClockView(Context context) {
        super(context);
        init();
    }

    public DealClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DealClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.layout_publish_clock, this);
        ButterKnife.bind(this);

        // Clearing keeps the list at two entries even if init were to run again.
        mFrequencyArrays.clear();
        mFrequencyArrays.add(new SimpleNameItem(getResources().getString(R.string.deal_publish_detail_frequency_day)));
        mFrequencyArrays.add(new SimpleNameItem(getResources().getString(R.string.deal_publish_detail_frequency_week)));

        tvFrequency.setText(mFrequencyArrays.get(0).getName());
        mPosition = 0;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DealClockView setFragment(BaseFragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    /**
     * 获取数据
     */
    public DealClockEntity getData() {
        DealClockEntity entity = new DealClockEntity();
        entity.setNeedClock(cbCheckIn.isChecked());
        // The rate is whatever the label shows, trimmed. It is returned even when the switch is
        // off and the label is disabled.
        entity.setClockRate(tvFrequency.getText().toString().trim());
        return entity;
    }

    private void showFrequencyDialog() {
        // The dialog is created on first use only; later calls reuse it and keep the last
        // listener.
        if (null == mFrequencyDialog) {
            mFrequencyDialog
                    = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder()
                    .setItems(mFrequencyArrays)
                    .setNeedCancel(false)
                    .build();
            mFrequencyDialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(NameItem item, int position) {
                    // The position is stored before the null check, so a null item still moves the
                    // preselection while the text stays unchanged and the dialog stays open.
                    mPosition = position;
                    if (item == null) {
                        return;
                    }
                    tvFrequency.setText(item.getName());
                    mFrequencyDialog.dismiss();
                }
            });
        }
        // With no fragment set, the dialog is built but never shown.
        if (mFragment != null) {
            mFrequencyDialog.show(mFragment.getFragmentManager(), mPosition);
        }

    }

    @OnClick(R.id.tvFrequency)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFrequency:
                showFrequencyDialog();
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.cbCheckIn)
    public void onCheckedChanged(boolean checked) {
        // This runs only when the switch changes. The enabled state before the first toggle comes
        // from the layout.
        tvFrequency.setEnabled(checked);
        tvLabelFrequency.setEnabled(checked);
    }
}
