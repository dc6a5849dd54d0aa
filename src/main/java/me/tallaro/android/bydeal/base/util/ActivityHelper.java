/*
 * Reads the LayoutRes annotation on an activity's or fragment's class and applies it: the layout
 * resource becomes the content view or the fragment's layout id, and the title is set. Classes
 * without the annotation are left untouched.
 */
package me.tallaro.android.bydeal.base.util;

import android.app.Activity;
import android.text.TextUtils;

import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;

public class ActivityHelper {
    public static void applyLayoutAnnotation(Activity activity) {
        Class<?> activityClass = activity.getClass();
        LayoutRes layoutRes = activityClass.getAnnotation(LayoutRes.class);
        if(layoutRes != null) {
            int resId = layoutRes.resId();
            // -1 marks "no layout", so an annotation that only sets a title leaves the content
            // view alone.
            if(resId!= -1) {
                activity.setContentView(resId);
            }
            String title = layoutRes.title();
            if(!TextUtils.isEmpty(title)){
                activity.setTitle(title);
            }
        }
    }

    public static void applyLayoutAnnotation(BaseFragment fragment) {
        Class<?> clazz = fragment.getClass();
        LayoutRes layoutRes = clazz.getAnnotation(LayoutRes.class);
        if(layoutRes != null) {
            int layoutResId = layoutRes.resId();
            String title = layoutRes.title();
            if(layoutResId != -1) {
                fragment.setLayoutResId(layoutResId);
            }

            if(!TextUtils.isEmpty(title)) {
                fragment.setTitle(title);
            }
        }
    }
}
