/*
 * Base class for bottom-anchored AlertDialogs whose content a subclass supplies. In onCreate the
 * subclass inflates its view through getContentView and binds it in initView, and only then is the
 * view set as content. The window is then stretched to full width and pinned to the bottom-left
 * corner.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import me.tallaro.android.bydeal.base.R;

public abstract class BaseAnimDialog extends AlertDialog {
    protected Context mContext;
    private LayoutInflater mInflater;

    public BaseAnimDialog(@NonNull Context context) {
        // Without an explicit theme, the dialog uses ActionSheetDialogStyle.
        this(context, R.style.ActionSheetDialogStyle);
    }

    public BaseAnimDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T getView(View view, @IdRes int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getContentView(mInflater);
        // initView runs before setContentView, so subclasses must look up views on the passed
        // view, not on the dialog.
        initView(view);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialogWindow.setAttributes(lp);
    }

    protected abstract void initView(View view);

    protected abstract View getContentView(LayoutInflater inflater);
}
