/*
 * Builds one contact row as a white vertical layout inflated from a row layout, with an
 * abbreviated-name badge, a letter header, the name, a formatted phone, a status label and a
 * divider. A host sets listeners and then calls one of the two setData overloads on each bind. The
 * list-aware overload decides the letter header by comparing with the previous entry, while the
 * other leaves header and divider to the caller's flags. Taps on the status label are the only
 * events the code forwards to a listener.
 */
package me.tallaro.android.bydeal.module.contact.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.contact.ContactEntity;
import me.tallaro.android.bydeal.base.util.NameAbbrUtils;
import me.tallaro.android.bydeal.base.view.autofittextview.AutoFitTextView;
import me.tallaro.base.PhoneTextView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class LinkContactsCompt extends AutoLinearLayout {

    TextView tvLetter;
    AutoFitTextView autoFitTextView;
    TextView tvName;
    TextView tvPost;
    TextView tvStatus;
    View divider;

    OnStatusListener onStatusListener;
    OnAddListener onAddListener;
    OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    /**
     * Returns this view so the call can be chained after construction.
     */
    public LinkContactsCompt setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
        return this;
    }

    public interface OnStatusListener {
        void onStatus();
    }

    public interface OnAddListener {
        void onAdd();
    }

    public interface OnRemoveListener {
        void onRemove();
    }

    public LinkContactsCompt(Context context) {
        // Passes no attributes, so both constructors end in the same inflation and view lookup.
        this(context, null);
    }

    public LinkContactsCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public static final int ADD = 0;
    public static final int FRIENDS = 1;
    public static final int APPLICATION = 2;
    public static final int REFUSE = 3;


    private void initView() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the row into this layout itself, and the findViewById lookups below depend on
        // that having run first.
        inflate(getContext(), R.layout.item_link_contacts, this);
        tvLetter = (TextView) findViewById(R.id.tv_letter);
        autoFitTextView = (AutoFitTextView) findViewById(R.id.autoFixText);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        divider = findViewById(R.id.divider);

        tvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap a no-op, so the listener may be set before or
                // after binding.
                if (onStatusListener != null) {
                    onStatusListener.onStatus();
                }
            }
        });
    }

    /**
     * With a null entity the texts keep whatever an earlier bind set, but both visibility flags
     * are still applied.
     */
    public void setData(ContactEntity entity, boolean isLetter,boolean isDivider){
        if (entity != null){
            autoFitTextView.setText(NameAbbrUtils.abbreviate(entity.getName()));
            tvLetter.setText(entity.getFirstLetter());
            tvName.setText(entity.getName());
            tvPost.setText(PhoneTextView.formatPhone(entity.getPhone(), " "));
        }
        tvLetter.setVisibility(isLetter ? View.VISIBLE: View.GONE);
        divider.setVisibility(isDivider ? View.VISIBLE : View.GONE);
    }

    public void setData(ContactEntity entity, int position, List<ContactEntity> contactEntities ){

        // Expects a non-null entity and a position inside the list, because both are read without
        // checks; the divider is left as it is.
        autoFitTextView.setText(NameAbbrUtils.abbreviate(entity.getName()));
        tvLetter.setText(entity.getFirstLetter());
        tvName.setText(entity.getName());
        tvPost.setText(PhoneTextView.formatPhone(entity.getPhone(), " "));
        // show the letter header only where the first letter changes
        if (position == 0) {
            tvLetter.setVisibility(View.VISIBLE);
        } else {
            // TextUtils.equals treats two nulls as equal, so for first letters A, A, B the header
            // shows only at positions 0 and 2.
            if (!TextUtils.equals(entity.getFirstLetter(), contactEntities.get(position - 1).getFirstLetter())) {
                tvLetter.setVisibility(View.VISIBLE);
            } else {
                tvLetter.setVisibility(View.GONE);
            }
        }

    }



}
