package me.tallaro.android.bydeal;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's part for scrolling animations: on a device a frame's time passes between two steps
 * of a Scroller, while Robolectric's clock stands still as long as the looper has work, so a view
 * that steps its Scroller in posted runnables (the pull-to-refresh layout) would never finish.
 * Each step lets one frame (16 ms) pass. Named in robolectric.properties.
 */
@Implements(Scroller.class)
public class FrameClock {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
