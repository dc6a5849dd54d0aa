/*
 * Stand-in for the instant messaging SDK's input bar item on the chatting page. The page's items,
 * by id: 0 the voice/keyboard switch (a CheckBox), 1 the text input (holds the EditText with id
 * chat_inputtext and the RecordButton), 2 the expression button, 3 the append area (holds the
 * reply_bar_expand button and the send button).
 */
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class YWInputViewPlugin {

    private final int id;
    private final View view;

    public YWInputViewPlugin(int id, View view) {
        this.id = id;
        this.view = view;
    }

    public int getId() {
        return id;
    }

    public View getView() {
        return view;
    }
}
