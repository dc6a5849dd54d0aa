/*
 * Shows text cut to a minimum number of lines, with a toggle label below that expands or collapses
 * it. Callers pass a key with each text, and the result (fits, expanded or collapsed) is stored
 * under that key. A view reused in a scrolling list then restores each item's state on the next
 * setContent instead of measuring again. Measuring only happens for unseen keys, and it waits for
 * the pre-draw pass, when the content view has a width.
 */
package me.tallaro.android.bydeal.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.WeakHashMap;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.base.autolayout.AutoFrameLayout;

public class ExpandableTextLayout extends AutoFrameLayout{
    private TextView tvContent;
    private TextView tvOperate;

    private int mState = -1;
    private int mMinLines = DEFAULT_MIN_LINES;
    private String mCloseText;
    private String mOpenText;
    /**
     * Maps each content key to STATE_LESS_MIN, STATE_OPEN or STATE_CLOSE. A key with no entry has
     * not been measured yet.
     */
    private WeakHashMap<String, Integer> mMapState;

    private static final int DEFAULT_MIN_LINES = 2;
    private static final int DEFAULT_MAX_LINES = Integer.MAX_VALUE;

    /**
     * All states are positive, which the click handler checks before toggling.
     */
    private static final int STATE_LESS_MIN = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_CLOSE = 3;

    private static final String OPEN_TEXT = "全文";
    private static final String CLOSE_TEXT = "收起";

    public ExpandableTextLayout(Context context) {
        this(context, null);
    }

    public ExpandableTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated first because the two text views are looked up from it below.
        inflate(context, R.layout.view_expandable_text, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextLayout);
        mCloseText = ta.getString(R.styleable.ExpandableTextLayout_etl_close_text);
        mOpenText = ta.getString(R.styleable.ExpandableTextLayout_etl_expand_text);
        mMinLines = ta.getInteger(R.styleable.ExpandableTextLayout_etl_min_lines, DEFAULT_MIN_LINES);
        ta.recycle();

        mMapState = new WeakHashMap<>();

        tvContent = (TextView) getView(R.id.tv_content);
        tvOperate = (TextView) getView(R.id.tv_operate);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // 设置打开收起文本内容
        if (TextUtils.isEmpty(mCloseText)) {
            mCloseText = CLOSE_TEXT;
        }
        if (TextUtils.isEmpty(mOpenText)) {
            mOpenText = OPEN_TEXT;
        }
        tvOperate.setText(mOpenText);
        tvContent.setMaxLines(mMinLines);
    }

    public void setTextColor(int res){
        if(tvContent != null) {
            // res is a color resource id, resolved here, not a color value.
            tvContent.setTextColor(getResources().getColor(res));
        }
    }

    /**
     * These setters only store values. They are applied by the next setContent or toggle tap, not
     * to text already shown.
     */
    public ExpandableTextLayout setOpenText(String openText) {
        mOpenText = openText;
        return this;
    }

    public ExpandableTextLayout setCloseText(String closeText) {
        mCloseText = closeText;
        return this;
    }

    public ExpandableTextLayout setMinLines(int minLines) {
        mMinLines = minLines;
        return this;
    }

    public void setContent(final String key, final String content) {
        if(mMapState.containsKey(key)){
            // For a known key, the stored state is restored without measuring.
            mState = mMapState.get(key);
            switch (mState){
                case STATE_LESS_MIN:
                    tvOperate.setVisibility(GONE);
                    break;
                case STATE_OPEN:    //点击了全文，后面滚动的时候显示的应该是全部内容，所以这里应该显示"收起"文本
                    tvContent.setMaxLines(DEFAULT_MAX_LINES);
                    tvOperate.setVisibility(VISIBLE);
                    tvOperate.setText(mCloseText);
                    break;
                case STATE_CLOSE:   //点击了收起，后面滚动的时候显示的应该是收起的内容，所以这里应该显示"全文"文本
                    tvContent.setMaxLines(mMinLines);
                    tvOperate.setVisibility(VISIBLE);
                    tvOperate.setText(mOpenText);
                    break;
            }
            tvContent.setText(content);
        } else{
            //第一次显示，判断内容是否超过 minlines
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the measurement runs once per setContent call.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    //lineCount: 行数，通过getLineCount()API获得.
                    final int lineCount = new DynamicLayout(content, tvContent.getPaint(),
                            tvContent.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false)
                            .getLineCount();
                    // The line count comes from laying out the full text at the view's measured
                    // width, ignoring the max-lines cap.
                    Logger.d("content = " + content + ", lineCount = " + lineCount
                            + " , mMinLines = " + mMinLines);
                    // Example with minLines 2: text of five lines stores STATE_CLOSE and shows the
                    // toggle. Text of exactly two lines is not more than the minimum, so it stores
                    // STATE_LESS_MIN and hides the toggle.
                    if (lineCount > mMinLines) { //行数大于最小行数，就显示全文按钮
                        tvContent.setMaxLines(mMinLines);
                        tvOperate.setVisibility(VISIBLE);
                        tvOperate.setText(mOpenText);
                        mMapState.put(key, STATE_CLOSE);
                    } else{
                        tvOperate.setVisibility(GONE);
                        mMapState.put(key, STATE_LESS_MIN);
                    }
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
            // Collapsed before the first draw, so the text shows at most mMinLines lines even
            // before measuring decides.
            tvContent.setMaxLines(mMinLines); //一开始进来显示最小行数
            tvContent.setText(content);
        }

        // Replaced on every setContent, so the tap always acts on the latest key.
        tvOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int currState = mMapState.get(key);
                // STATE_LESS_MIN matches neither branch, so a tap does nothing. Each toggle writes
                // the new state back under the key, so a later setContent with that key restores
                // it.
                if(currState > 0){
                    if(currState == STATE_CLOSE){
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvOperate.setText(mCloseText);
                        mMapState.put(key, STATE_OPEN);
                    } else if(currState == STATE_OPEN){
                        tvContent.setMaxLines(mMinLines);
                        tvOperate.setText(mOpenText);
                        mMapState.put(key, STATE_CLOSE);
                    }
                }
            }
        });
    }
}
