/*
 * Bottom share dialog offering two share targets and a cancel button, built on BaseAnimDialog's
 * getContentView and initView hooks. Each button goes through the single onClick handler, which
 * reports the chosen ShareType to an optional listener and then closes the dialog.
 */
package me.tallaro.android.bydeal.base.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.bydeal.base.R;

public class ShareDoubleDialog  extends BaseAnimDialog implements View.OnClickListener{

    public enum ShareType{
        WECHAT,QQ
    }


    OnShareClickListener onShareClickListener;

    public ShareDoubleDialog(Context context){
       super(context);
    }

    /**
     * Pairs with setOnShareClickListener, which returns this so the calls can be chained.
     */
    public static ShareDoubleDialog create(Context context) {
        return new ShareDoubleDialog(context);
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_share_bottom,null);
    }

    @Override
    protected void initView(View contentView) {
        TextView ivWechat = getView(contentView,R.id.iv_share_wechat);
        TextView ivQQ = getView(contentView,R.id.iv_share_qq);
        AppCompatTextView btnCancel = getView(contentView,R.id.tv_share_cancel);
        ivWechat.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // With no listener registered, a share tap reports nothing, but the dialog still closes
        // below.
        if(vid == R.id.iv_share_wechat && onShareClickListener != null){
            onShareClickListener.onShare(ShareType.WECHAT);
        }
        if(vid == R.id.iv_share_qq && onShareClickListener != null){
            onShareClickListener.onShare(ShareType.QQ);
        }
        // The cancel button calls cancel() and then, like every other tap, dismiss().
        if(vid == R.id.tv_share_cancel){
            cancel();
        }
        dismiss();
    }


    public interface OnShareClickListener{
        void onShare(ShareType shareType);
    }

    public ShareDoubleDialog setOnShareClickListener(OnShareClickListener onShareClickListener){
        this.onShareClickListener = onShareClickListener;
        return this;
    }
}
