/*
 * Edits one text value of a PublishDemo form item. The title, hint, starting text and maximum
 * length all come from the PublishDemo in the arguments, and a counter under the box shows the
 * typed length against the limit. Submitting from the title's right text writes the text back into
 * the PublishDemo and returns it with result code RESULT_OK before popping.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.textwatcher.SimpleTextWatcher;
import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.base.ClearEditText;

@LayoutRes(resId = R.layout.frag_plam_form_item_input)
public class PalmFormItemInputFrag extends BaseFragment {

    @Override
    protected String getTitle() {
        // Besides choosing the title, this assigns mPublishDemo from the "publish_demo" argument;
        // init reads the arguments again only while the field is still null. A missing or blank
        // name gives a single space as the title.
        if (getArguments() != null) {
            mPublishDemo = getArguments().getParcelable("publish_demo");
            if (mPublishDemo != null && !TextUtils.isEmpty(mPublishDemo.getName())) {
                return mPublishDemo.getName();
            }
        }

        return " ";
    }


    @BindView(R.id.etContent)
    ClearEditText etContent;
    @BindView(R.id.tvTextLength)
    TextView tvTextLength;

    private PublishDemo mPublishDemo;
    /**
     * Zero or less means no limit: no length filter is installed and the counter stays blank.
     */
    private int mMaxContentSize;

    public static PalmFormItemInputFrag newInstance(PublishDemo publishDemo) {

        Bundle args = new Bundle();
        args.putParcelable("publish_demo", publishDemo);

        PalmFormItemInputFrag fragment = new PalmFormItemInputFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        if (mPublishDemo == null && getArguments() != null) {
            mPublishDemo = getArguments().getParcelable("publish_entity");
        }
        setCmTitleRightText(R.string.common_submit);

        etContent.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                if (mMaxContentSize > 0) {
                    // Recomputed on every change; for example, 12 characters with a limit of 50
                    // formats the resource with 12 and 50.
                    tvTextLength.setText(getString(R.string.plam_input_size_hint, s.length(), mMaxContentSize));
                } else {
                    tvTextLength.setText("");
                }
            }
        });

        if (mPublishDemo != null) {

            mMaxContentSize = mPublishDemo.getSize();
            if (mMaxContentSize > 0) {
                // The LengthFilter stops typing at the limit, so the counter's first number stays
                // at or below the second while typing.
                InputFilter[] filters = {new InputFilter.LengthFilter(mMaxContentSize)};
                etContent.setFilters(filters);
            }

            if (!TextUtils.isEmpty(mPublishDemo.getDesc())) {
                etContent.setHint(mPublishDemo.getDesc());
            }
            if (!TextUtils.isEmpty(mPublishDemo.getValue())) {
                etContent.setText(mPublishDemo.getValue());
            }
        }

        if (mMaxContentSize > 0) {
            tvTextLength.setText(getString(R.string.plam_input_size_hint, etContent.getText().length(), mMaxContentSize));
        } else {
            tvTextLength.setText("");
        }
    }


    @Override
    public void onRightTextClick() {
        // Without a PublishDemo the screen just pops and sets no result.
        if (mPublishDemo != null) {
            mPublishDemo.setValue(etContent.getEditTextValue());

            Bundle bundle = new Bundle();
            bundle.putParcelable("publish_demo", mPublishDemo);
            setFragmentResult(RESULT_OK, bundle);
        }
        pop();
    }
}
