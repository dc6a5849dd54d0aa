/*
 * Binds each ClassifyEntity to a checkbox cell showing its title and choose flag, and reports user
 * toggles to one registered listener along with the row's adapter position. The adapter never
 * writes the toggle back into the entity, so the listener is responsible for updating the model.
 */
package me.tallaro.android.bydeal.module.law.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;

public class ChooseDomainAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {

    public interface OnChooseListener {
        void onChoose(int pos, boolean isChecked);
    }

    /**
     * Single listener that stays null until setOnChooseListener runs; toggles made while it is
     * null are dropped.
     */
    OnChooseListener onChooseListener;

    public ChooseDomainAdapter() {
        super(R.layout.item_choose_domain);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClassifyEntity item) {
        final AppCompatCheckBox checkBox = helper.getView(R.id.cb_domain);
        checkBox.setText(item.getTitle());
        checkBox.setChecked(item.isChoose());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onChooseListener != null) {
                    // The position is read when the click happens, not at bind time, so a recycled
                    // holder reports the row it currently shows.
                    onChooseListener.onChoose(helper.getAdapterPosition(), isChecked);
                }
            }
        });
    }


    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
