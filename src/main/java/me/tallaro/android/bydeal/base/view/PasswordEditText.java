/*
 * Restricts an input field to characters found in the password_input string resource: after an
 * edit, characters missing from that resource are dropped and the cursor moves to the end. The
 * watcher is registered once, in the constructor.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.base.ClearEditText;

public class PasswordEditText extends ClearEditText {

    /**
     * 保存上次的值
     */
    private String lastText = "";

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the text before the edit so the result can be compared with it afterwards.
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String newText = editable.toString();
            // Rewriting the text below re-enters this watcher; once a pass leaves the text
            // unchanged, this check ends the chain.
            if (newText.equals(lastText)) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            if (TextUtils.isEmpty(newText)) {
                return;
            }
            // Each character is kept only if the allowed set contains it, so "a!" becomes "a" when
            // '!' is not in the set.
            for (int i = 0; i < newText.length(); i++) {
                String c = newText.substring(i, i + 1);
                if (getContext().getResources().getString(R.string.password_input).contains(c)) {
                    sb.append(c);
                }
            }
            setText(sb.toString());
            setSelection(getText().length());
            setClearDrawableVisible(true);
        }
    };

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher(textWatcher);
    }
}
