/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): its global settings, set
 * once by Fragmentation.builder()...install(). The stand-in reports the faults of its fragment
 * transactions to the installed ExceptionHandler; without one it throws them in debug mode and
 * logs them otherwise. It draws no floating stack view, so the stack view mode is accepted and
 * not used.
 */
package me.yokeyword.fragmentation;

import android.util.Log;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    private static final String TAG = "Fragmentation";

    private static volatile Fragmentation sInstance;

    private final boolean debug;
    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        this.debug = builder.debug;
        this.handler = builder.handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return sInstance;
    }

    /** Hands a fault of a fragment transaction to the installed handler. */
    static void report(Exception e) {
        Fragmentation f = getDefault();
        if (f.handler != null) {
            f.handler.onException(e);
        } else if (f.debug) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } else {
            Log.w(TAG, e);
        }
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private ExceptionHandler handler;

        /** The floating stack view's mode (0 none, 1 shake, 2 bubble); no stack view is drawn. */
        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
