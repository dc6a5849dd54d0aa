/*
 * Builds a paged emoji picker and reports which emoji or the delete key was tapped. On
 * construction it inflates its layout, takes a fixed list of Unicode code points and splits them
 * into pages of 20, each shown as a grid in a ViewPager. Every page ends with an extra cell that
 * acts as the delete key. The grid click handler uses the page index and cell position to look up
 * dataList, then passes either the emoji as a String or a delete call to the listener set through
 * setOnClickListener.
 */
package me.tallaro.android.bydeal.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.R;
import me.tallaro.android.bydeal.base.adapter.ExpressionAdapter;
import me.tallaro.android.bydeal.base.adapter.ExpressionPagerAdapter;
import me.tallaro.android.bydeal.base.widget.MyGridView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ExpressionView extends AutoLinearLayout {
    /**
     * Code points in display order, filled once by setData; each click handler reads it later to
     * map page and cell position back to an entry.
     */
    private List<Integer> dataList;
    /**
     * This is the nested ExpressionView.OnClickListener, not View.OnClickListener. It is read when
     * a click happens, so it can be set after construction; while it is null, clicks do nothing.
     */
    private OnClickListener onClickListener;
    private ViewPager vpFace;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_expression, this);
        vpFace = (ViewPager) findViewById(R.id.vp_face);

        // Must run after vpFace is assigned, because setData hands the adapter to it.
        setData();
    }


    private void setData() {
        dataList = getExpressionData();

        int dataSize = 20;
        List<View> gridviews = new ArrayList<>();
        // Page count is size / 20 + 1 with integer division: the 78 entries here give 78 / 20 = 3,
        // plus 1, so 4 pages.
        for (int i = 0; i < dataList.size() / dataSize + 1; i++) {
            gridviews.add(getGridChildView(i));
        }
        ExpressionPagerAdapter adapter = new ExpressionPagerAdapter(gridviews);
        vpFace.setAdapter(adapter);
    }

    /**
     * 表情页界面
     *
     * @param i viewpager的页码
     */
    private View getGridChildView(final int i) {
        // Inflated with no parent; the pager adapter receives it inside the list built by setData.
        View view = View.inflate(getContext(), R.layout.item_gv_expression, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridview);

        // Must match the page size in setData; the click handler also uses it as the position of
        // the delete cell.
        int dataSize = 20;
        List<Integer> newData = new ArrayList<>();
        if (dataList.size() > i * dataSize) {
            // This is a partial last page. For example, page 3 starts at index 60 and has 18
            // entries left, so two -1 placeholders fill it out to 20.
            if (dataList.size() - i * dataSize < dataSize) {
                newData.addAll(dataList.subList(i * dataSize, dataList.size()));
                for (int i2 = 0; i2 < dataSize - (dataList.size() - i * dataSize); i2++) {
                    newData.add(-1);
                }
            } else {
                newData.addAll(dataList.subList(i * dataSize, i * dataSize + dataSize));
            }
        }
        // 最后一格为删除键
        newData.add(-1);
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(getContext(), 1, newData);
        gridView.setAdapter(expressionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onClickListener != null) {
                    // Position 20 is the delete cell added after the 20 emoji slots.
                    if (position == dataSize) {
                        onClickListener.delete();
                    } else if (i * dataSize + position < dataList.size()) {
                        onClickListener.click(getEmojiStringByUnicode(dataList.get(i * dataSize + position)));
                    }
                }
            }
        });
        return view;
    }

    /**
     * 将unicode的emoji表情转换成String字符串
     */
    private String getEmojiStringByUnicode(int unicode) {
        // Code points above 0xFFFF become a surrogate pair, so the returned String can have length
        // 2.
        return new String(Character.toChars(unicode));
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * This overloads View.setOnClickListener instead of overriding it, so View's own click
     * listener is left unchanged.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public interface OnClickListener {
        /**
         * 点击表情
         *
         * @param expression 表情字符串
         */
        void click(String expression);

        void delete();
    }

    /**
     * 获取表情数据
     */
    private List<Integer> getExpressionData() {
        // The order of the adds fixes the order on the grid and so the page each entry lands on.
        // There are 78 entries in total across the four commented groups.
        List<Integer> dataList = new ArrayList<>();
        //人物图片
        dataList.add(0x1F603);
        dataList.add(0x1F60D);
        dataList.add(0x1F612);
        dataList.add(0x1F633);
        dataList.add(0x1F601);
        dataList.add(0x1F618);
        dataList.add(0x1F609);
        dataList.add(0x1F620);
        dataList.add(0x1F61E);
        dataList.add(0x1F625);
        dataList.add(0x1F62D);
        dataList.add(0x1F61D);
        dataList.add(0x1F621);
        dataList.add(0x1F623);
        dataList.add(0x1F614);
        dataList.add(0x1F604);
        dataList.add(0x1F637);
        dataList.add(0x1F61A);
        dataList.add(0x1F613);
        dataList.add(0x1F602);
        dataList.add(0x1F60A);
        dataList.add(0x1F622);
        dataList.add(0x1F61C);
        dataList.add(0x1F628);
        dataList.add(0x1F630);
        dataList.add(0x1F632);
        dataList.add(0x1F60F);
        dataList.add(0x1F631);
        dataList.add(0x1F62A);
        dataList.add(0x1F616);
        dataList.add(0x1F60C);
        //人物与心型
        dataList.add(0x1F47F);
        dataList.add(0x1F467);
        dataList.add(0x1F466);
        dataList.add(0x1F469);
        dataList.add(0x1F468);
        dataList.add(0x1F436);
        dataList.add(0x1F431);
        dataList.add(0x1F44D);
        dataList.add(0x1F44E);
        dataList.add(0x1F44A);
        dataList.add(0x270A);
        dataList.add(0x270C);
        dataList.add(0x1F4AA);
        dataList.add(0x1F44F);
        dataList.add(0x1F448);
        dataList.add(0x1F446);
        dataList.add(0x1F449);
        dataList.add(0x1F447);
        dataList.add(0x1F44C);
        dataList.add(0x2764);
        dataList.add(0x1F494);
        dataList.add(0x1F64F);
        //自然界
        dataList.add(0x2600);
        dataList.add(0x1F319);
        dataList.add(0x1F31F);
        dataList.add(0x26A1);
        dataList.add(0x2601);
        dataList.add(0x2614);
        dataList.add(0x1F341);
        dataList.add(0x1F33B);
        dataList.add(0x1F343);
        //其它
        dataList.add(0x1F457);
        dataList.add(0x1F380);
        dataList.add(0x1F444);
        dataList.add(0x1F339);
        dataList.add(0x2615);
        dataList.add(0x1F382);
        dataList.add(0x1F559);
        dataList.add(0x1F37A);
        dataList.add(0x1F50D);
        dataList.add(0x1F4F1);
        dataList.add(0x1F3E0);
        dataList.add(0x1F697);
        dataList.add(0x1F381);
        dataList.add(0x26BD);
        dataList.add(0x1F4A3);
        dataList.add(0x1F48E);
        return dataList;
    }

}
