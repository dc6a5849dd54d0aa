/*
 * A white row that inflates item_contact_more into itself and shows an ActionEntity's icon
 * resource and text. setData ignores a null entity and leaves the previous content.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ContactMoreCompt extends AutoLinearLayout {

    private TextView tvName;
    private ImageView ivLogo;

    public ContactMoreCompt(Context context) {
        this(context, null);
    }

    public ContactMoreCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(0xffffffff);
        inflate(getContext(), R.layout.item_contact_more, this);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
    }

    public void setData(ActionEntity data) {
        if (data == null) {
            return;
        }
        ivLogo.setImageResource(data.getIcon());
        tvName.setText(data.getText());
    }
}
