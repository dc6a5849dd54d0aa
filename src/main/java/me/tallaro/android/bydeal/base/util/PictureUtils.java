package me.tallaro.android.bydeal.base.util;

import com.luck.picture.lib.b_2;
import com.luck.picture.lib.config.a;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.R;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 选择图片，选择视频，都用到此工具
 */
public class PictureUtils {


    /**
     * 选择图片
     * @param fragment 当前界面
     * @param resultList 传入选中的图片列表
     * @param maxSelectNum 可以选择的最大数量
     * @param minSelectNum 可以选择的最小数量
     * @param chooseMode 选择类型
     * @param singleMode 是否是单选，true:"单选", false:"多选"
     */
    public static void openPicker(BaseFragment fragment, List<LocalMedia> resultList,
                                  int maxSelectNum, int minSelectNum, int chooseMode,
                                  boolean singleMode) {

        // 根据 chooseMode 选择打开方式
        (1 == chooseMode ? b_2.a(fragment).b(a.b())
                : 2 != chooseMode && 4 != chooseMode ? b_2.a(fragment).a(a.c())
                : b_2.a(fragment).a(a.b()))
                .a(R.style.picture_default_style)
                .c(maxSelectNum)
                .d(minSelectNum)
                .h(4)
                .b(singleMode ? 1 : 2)
                .n(false)
                .o(false)
                .b(false)
                .m(3 == chooseMode || 4 == chooseMode)
                .a(".png")
                .k(true)
                .a(0.5f)
                .a(false)
                .i(true)
                .b(100, 100)
                .c(true)
                .f(false)
                .g(true)
                .p(false)
                .a(resultList)
                .l(true)
                .j(80)
                .i(300)
                .j(true)
                .e(false)
                .d(false)
                .e(15)
                .f(10)
                .g(15)
                .q(false)
                .k(chooseMode);

    }

    /**
     * @param swipeBackFragment 当前界面
     * @param reqCode 传给选择器的整数参数
     * @param resultList 图片列表
     */
    public static void openPickerInSwipeBack(SwipeBackFragment swipeBackFragment,
                                             int reqCode,
                                             List<LocalMedia> resultList) {
        b_2.a(swipeBackFragment)
                .c(R.style.picture_default_style) // 主题
                .a(reqCode, resultList);
    }
}
