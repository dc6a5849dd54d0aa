/*
 * Builds a row of single-character EditText boxes at construction and chains them together. Each
 * box's text watcher moves focus forward and checks for completion. Each box's key listener
 * handles delete on an empty box by clearing and focusing the previous box. The boxes are the only
 * children, so child indexes are box positions. The listener is called each time a character lands
 * while every box holds one, with the boxes' texts joined in order.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.tallaro.android.bydeal.R;

/**
 * A row of one-character boxes for a code (attribute vci_box, 4 by default; vci_inputType number
 * or text). Typing moves to the next box, delete on an empty box goes back, and once every box
 * is filled the listener gets the code.
 */
public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String code);
    }

    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        // The box count defaults to 4. An input type of 0 (also the default) gives a numeric
        // keyboard, and any other value gives plain text.
        int box = a.getInteger(R.styleable.VerificationCodeInput_vci_box, 4);
        boolean number = a.getInt(R.styleable.VerificationCodeInput_vci_inputType, 0) == 0;
        a.recycle();
        // With 6dp on each side, neighbouring boxes sit 12dp apart.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < box; i++) {
            addView(createBox(context, i, number));
            // Each box is 48dp tall, with width 0 and weight 1, so the boxes share the row's width
            // equally.
            LayoutParams lp = new LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    getResources().getDisplayMetrics()), 1);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    private EditText createBox(Context context, final int index, boolean number) {
        final EditText box = new AppCompatEditText(context);
        box.setGravity(Gravity.CENTER);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        box.setBackgroundResource(R.drawable.shape_vci_box);
        box.setInputType(number ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        // The one-character limit means typing into a full box is dropped rather than spilling
        // into the next box.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A box that was just emptied, by delete or by clear, neither moves focus nor
                // checks completion.
                if (s.length() == 0) {
                    return;
                }
                // The last box keeps focus once it is filled.
                if (index + 1 < getChildCount()) {
                    getChildAt(index + 1).requestFocus();
                }
                checkComplete();
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down delete on an already empty box goes back. On a filled box the
                // EditText erases its character itself and keeps focus. With boxes 0 and 1 holding
                // "1" and "2" and focus on empty box 2, delete clears box 1 and focuses it.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    // Consuming the key stops the empty box from handling the same delete.
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void checkComplete() {
        // Stops silently at the first empty box. When four boxes hold 1, 2, 3 and 4, the listener
        // gets "1234".
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            Editable text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /** Puts the cursor in the first box. */
    public void foucusFirst() {
        if (getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
    }

    /** Empties every box and goes back to the first. */
    public void clear() {
        // Each emptied box triggers its watcher, which ignores empty text, so clearing neither
        // moves focus nor reports a code before focus returns to the first box.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        foucusFirst();
    }
}
