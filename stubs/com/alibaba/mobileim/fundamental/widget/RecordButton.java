/*
 * Stand-in for the instant messaging SDK's hold-to-talk button on the chatting page. It tells
 * whether it is held (isLongPress) and lets the page restyle it when that changes. Voice messages
 * are not recorded: the in-memory service carries text only.
 */
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class RecordButton extends Button {

    /** Called when the button is set up and each time it is pressed or let go. */
    public interface OnPressChangeListener {
        void onPressChange(RecordButton button);
    }

    private boolean longPress;
    private OnPressChangeListener listener;

    public RecordButton(Context context) {
        super(context);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setLongPress(true);
                return true;
            }
        });
    }

    public boolean isLongPress() {
        return longPress;
    }

    public void setOnPressChangeListener(OnPressChangeListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onPressChange(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setLongPress(false);
        }
        return handled;
    }

    private void setLongPress(boolean pressed) {
        if (longPress != pressed) {
            longPress = pressed;
            if (listener != null) {
                listener.onPressChange(this);
            }
        }
    }
}
