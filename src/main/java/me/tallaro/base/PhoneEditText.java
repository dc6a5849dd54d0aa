/*
 * A ClearEditText that regroups typed digits as 3-4-rest with a separator, a space by default. Its
 * watcher schedules one shared FormatRunnable 100 ms after the latest real change. The runnable
 * builds the grouped text and posts an update that detaches the watcher, sets text and caret, and
 * reattaches it. getPhone strips the separator again.
 */
package me.tallaro.base;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PhoneEditText extends ClearEditText {

    public static final String DEFAULT_SPLITE = " ";

    private String separator = DEFAULT_SPLITE;

    private TextWatcher textWatcher = new TextWatcher() {

        String lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // A snapshot taken before the change, so afterTextChanged can skip edits that leave
            // the text identical.
            lastText = getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            //do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {

            String currentText = getText().toString();
            if (lastText != null && lastText.equals(currentText)) {
                return;
            }

            // One runnable is reused. Clearing pending callbacks before posting means a burst of
            // keystrokes is formatted once, 100 ms after the last one. With no attached handler,
            // nothing is formatted.
            if (runnable == null) {
                runnable = new FormatRunnable(currentText);
            }
            runnable.setValue(currentText);
            Handler handler = getHandler();
            if (null == handler) {
                return;
            }
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 100);

        }

    };

    FormatRunnable runnable;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPhoneFormatEnable(true);

    }

    /**
     * Enabling twice adds the watcher twice, so it would run twice per change.
     */
    public void setPhoneFormatEnable(boolean isFormatPhone) {
        if (isFormatPhone) {
            addTextWatcher(textWatcher);
        } else {
            removeTextWatcher(textWatcher);
        }
    }

    public void setPhone(String phone, String formatSplite) {

        if (TextUtils.isEmpty(phone))
            return;

        if (TextUtils.isEmpty(formatSplite)) {
            setText(phone);
            return;
        }

        // Kept for later formatting and for getPhone.
        separator = formatSplite;

        StringBuilder sb = new StringBuilder();

        // Example: "13800138000" becomes "138 0013 8000", and "13800" becomes "138 00". The
        // setText below also fires the watcher, which may regroup the text 100 ms later.
        if (phone.length() < 3) {
            sb.append(phone);

        } else if (phone.length() < 7) {
            sb.append(phone.substring(0, 3));
            sb.append(formatSplite);
            sb.append(phone.substring(3, phone.length()));

        } else {
            sb.append(phone.substring(0, 3));
            sb.append(formatSplite);
            sb.append(phone.substring(3, 7));
            sb.append(formatSplite);
            sb.append(phone.substring(7, phone.length()));
        }

        setText(sb.toString());

    }

    public void setPhone(String phone) {
        setPhone(phone, DEFAULT_SPLITE);
    }

    public String getPhone() {
        return getText().toString().trim().replace(separator, "");
    }

    class FormatRunnable implements Runnable {

        String value;

        public FormatRunnable(String value) {
            this.value = value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public void run() {

            // Separators are stripped first, so formatting grouped text again gives the same
            // result. More than 7 digits split as 3-4-rest, 4 to 7 digits as 3-rest, and up to 3
            // stay as they are; "1380013" gives "138 0013".
            String digits = value.replace(separator, "").trim();

            final StringBuilder builder = new StringBuilder();

            if (digits.length() > 7) {

                builder.append(digits.substring(0, 3));
                builder.append(separator);
                builder.append(digits.substring(3, 7));
                builder.append(separator);

                builder.append(digits.substring(7, digits.length()));

            } else if (digits.length() > 3) {
                builder.append(digits.substring(0, 3));
                builder.append(separator);
                builder.append(digits.substring(3, digits.length()));
            } else {
                builder.append(digits);
            }

            Handler handler = getHandler();
            if (null == handler) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Detaching the watcher stops this setText from scheduling another format.
                    removeTextWatcher(textWatcher);

                    int position = getSelectionEnd();
                    // If the grouped text is longer than the raw value, the caret moves to at
                    // least its end; otherwise it is clamped into the new length. E.g. "1380"
                    // becoming "138 0" puts the caret at 5.
                    if (value.length() < builder.length()) {
                        position = Math.max(position, builder.length());
                    } else {
                        position = Math.min(position, builder.length());
                    }

                    setText(builder);
                    try {
                        setSelection(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Shown again because the setText override hid it. Re-adding moves the watcher
                    // to the end of the list.
                    setClearDrawableVisible(builder.length() > 0);
                    addTextWatcher(textWatcher);
                }
            });

        }
    }
}
