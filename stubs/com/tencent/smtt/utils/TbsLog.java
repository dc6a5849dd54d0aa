/*
 * Stand-in for the Tencent X5 web SDK (com.tencent.smtt): its log, handed on to android.util.Log.
 * Written from the app's calls.
 */
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog {
    private TbsLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
