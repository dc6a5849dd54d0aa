package me.tallaro.android.bydeal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part for the app under Robolectric, as the device would and no more: starts the
 * manifest's launcher activity with the application, starts each activity the app asks for, lets
 * the main looper run (with the clock moving), delivers taps, typing and the back key, and reads what
 * the screen shows. Used by the README's start command (AppLauncher) and by the jobs' tests.
 */
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The app started last: a new start closes it first, as the device ends the old process. */
    private static AppHost running;
    private CharSequence lastToast;
    /** The last screen of another app (system picker, camera) that the app started. */
    private Intent other;

    /** The run's data folder: the backend stand-in's answers, the device's phone book and places, the IM service's content. */
    public static java.io.File runData() {
        return new java.io.File(System.getProperty("bydeal.run.data", "run-data"));
    }

    /** The list that this file of the run's data folder holds, or null when there is no such file. */
    static com.google.gson.JsonArray runList(String name) {
        java.io.File file = new java.io.File(runData(), name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the launcher activity; the user has allowed the permissions the manifest asks for, and
     * the device's phone book holds the run's contacts.json.
     */
    public static AppHost start() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneBook.install(runList("contacts.json"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // ARouter starts once a JVM and keeps the first test's application: as in a new process,
        // it starts again with this one.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        if (running != null) {
            running.close();
        }
        AppHost host = running = new AppHost();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        host.launch(launcher);
        host.settle();
        return host;
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return top().get();
    }

    /**
     * Lets the app run until it is quiet: the main looper with the clock moving, background work
     * (network calls) in real time, activities started or finished on the way.
     */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        // Two seconds of the device's time, and more while activities come and go; banners that
        // scroll by themselves keep the looper busy, so quiet is counted in rounds.
        for (int round = 0, quiet = 0; round < 200 && quiet < 20; round++, quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    launch(next);
                    quiet = 0;
                } else {
                    other = next;
                }
            }
            while (!stack.isEmpty() && activity().isFinishing()) {
                Activity finished = stack.remove(stack.size() - 1).pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    returnResult(finished);
                    top().restart().resume();
                }
                quiet = 0;
            }
            if (stack.isEmpty()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** An activity of the app that was started for a result hands it to the one below it. */
    private void returnResult(Activity finished) {
        int code = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        try {
            shadowOf(activity()).receiveResult(finished.getIntent(), code, data);
        } catch (RuntimeException notForResult) {
            // it was started without asking for a result
        }
    }

    /** Draws one stroke with a finger across the view with this id (a signature pad). */
    public void draw(String id) {
        View view = require(id);
        float w = Math.max(view.getWidth(), 100), h = Math.max(view.getHeight(), 100);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    w * (0.2f + i * 0.06f), h * (0.5f + (i % 2 == 0 ? 0.1f : -0.1f)), 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, w * 0.8f, h * 0.5f, 0));
        settle();
    }

    /**
     * Strokes a finger across the view with this id from its middle, by dy pixels (down when
     * positive: a pull to refresh; up when negative: the list scrolls on), in ten moves a frame
     * (16 ms) apart, the clock and the looper running between them as on a device.
     */
    public void swipe(String id, float dy) {
        swipe(id, 0, dy);
    }

    /** The same stroke by dx and dy pixels: sideways (dx negative: to the next page of a pager), or down or up. */
    public void swipe(String id, float dx, float dy) {
        View view = require(id);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /**
     * Touches the view with this id at a fraction of its width, in its middle, and lifts the finger
     * there (a star of a rating bar). "label/id": the view with that id in the nearest row around
     * the label's text.
     */
    public void touch(String textOrId, float fx) {
        View view;
        int slash = textOrId.indexOf('/');
        if (slash > 0) {
            View label = find(textOrId.substring(0, slash));
            view = null;
            for (View row = label; view == null && row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                view = find(row, textOrId.substring(slash + 1));
            }
        } else {
            view = find(textOrId);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen shows \"" + textOrId + "\"");
        }
        touchAt(view, view.getWidth() * fx, view.getHeight() / 2f);
    }

    /**
     * Touches the view with this id at a point given as fractions of its width and height (a day
     * in a month grid), and lifts the finger there.
     */
    public void touch(String id, float fx, float fy) {
        View view = require(id);
        touchAt(view, view.getWidth() * fx, view.getHeight() * fy);
    }

    /** A finger down and up at this point of the view. */
    private void touchAt(View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the icon that a screen reader names so (its content description), e.g. an add button. */
    public void tapIcon(String description) {
        tapIcon(roots(), description, "on the screen");
    }

    /** Taps the icon that a screen reader names so inside the view with this id (one of several alike pickers). */
    public void tapIcon(String id, String description) {
        tapIcon(java.util.Collections.singletonList(require(id)), description, "in \"" + id + "\"");
    }

    private void tapIcon(List<View> from, String description, String where) {
        View icon = first(from, view -> description.contentEquals(String.valueOf(view.getContentDescription()))
                && view.isClickable());
        if (icon == null) {
            throw new IllegalArgumentException("no icon \"" + description + "\" " + where);
        }
        icon.performClick();
        settle();
    }

    /** The first shown view, breadth first from these, that passes the test, or null. */
    private static View first(List<View> from, java.util.function.Predicate<View> test) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(from);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (!view.isShown()) {
                continue;
            }
            if (test.test(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    public boolean isRunning() {
        return !stack.isEmpty();
    }

    /** The views a person sees: the top activity's window, and a dialog shown over it. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            roots.add(activity().getWindow().getDecorView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.addAll(popups());
        return roots;
    }

    /** The popup windows (menus) shown over the activity. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : new ArrayList<Object>((List<?>) views.get(instance))) {
                if (view.getClass().getName().startsWith("android.widget.PopupWindow")) {
                    popups.add((View) view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** What the app asked another app (dialer, contacts, picker) to do last, or null. */
    public Intent other() {
        return other;
    }

    /** The user finishes the other app that the app started last (a picker) with this result. */
    public void returnFromOther(Intent data) {
        if (other == null) {
            throw new IllegalStateException("the app started no other app");
        }
        shadowOf(activity()).receiveResult(other, Activity.RESULT_OK, data);
        other = null;
        settle();
    }

    /** The visible texts of the screen, one a line, with the ids of fields and tappable views. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            return "(the app has closed)\n";
        }
        out.append("== ").append(activity().getClass().getSimpleName()).append('\n');
        for (View root : roots()) {
            describe(root, out);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("(toast) ").append(toast).append('\n');
            lastToast = toast;
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("[").append(id).append("] ").append(field.getText())
                    .append(field.getText().length() == 0 && field.getHint() != null
                            ? "(" + field.getHint() + ")" : "").append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText());
            if (view.isClickable() && id != null) {
                out.append("  [").append(id).append("]");
            }
            out.append('\n');
        } else if (view.isClickable() && id != null && !(view instanceof ViewGroup)) {
            out.append("[").append(id).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private View find(String textOrId) {
        int slash = textOrId.indexOf('/');
        if (slash > 0) { // "row id/field id": the field inside that row, where several rows hold like ids
            View row = find(textOrId.substring(0, slash));
            return row == null ? null : find(row, textOrId.substring(slash + 1));
        }
        for (View root : roots()) {
            View found = find(root, textOrId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View require(String textOrId) {
        View view = find(textOrId);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen shows \"" + textOrId + "\"");
        }
        return view;
    }

    private static View find(View view, String textOrId) {
        if (!view.isShown()) {
            return null;
        }
        if (textOrId.equals(idName(view)) || (view instanceof TextView
                && textOrId.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows this text (or has this id), or the tappable view around it. */
    public void tap(String textOrId) {
        View view = require(textOrId);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle();
    }

    /** Presses the view that shows this text (or has this id), or the long-pressable view around it, and holds. */
    public void longPress(String textOrId) {
        View view = require(textOrId);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    /**
     * Taps the view that shows this text (or has this id) where the eye sees it: a pager's
     * neighbouring pages, laid out beside the current one, are passed over.
     */
    public void tapSeen(String textOrId) {
        for (View root : roots()) {
            View view = findSeen(root, textOrId);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("nothing on the screen shows \"" + textOrId + "\"");
    }

    private static View findSeen(View view, String textOrId) {
        if (!view.isShown() || (view.getParent() instanceof android.support.v4.view.ViewPager
                && view.getLeft() != ((android.support.v4.view.ViewPager) view.getParent()).getCurrentItem()
                * ((View) view.getParent()).getWidth())) {
            return null;
        }
        if (textOrId.equals(idName(view)) || (view instanceof TextView
                && textOrId.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSeen(((ViewGroup) view).getChildAt(i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the field with this id. */
    public void type(String id, String text) {
        View view = find(id);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no field [" + id + "] on the screen");
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
    }

    /**
     * Taps the field with this id (in a row of boxes, the first box) and types on the keyboard, one
     * key a character, into whichever field has the focus then.
     */
    public void keys(String id, String text) {
        View field = find(id);
        while (field instanceof ViewGroup && ((ViewGroup) field).getChildCount() > 0) {
            field = ((ViewGroup) field).getChildAt(0);
        }
        if (!(field instanceof EditText)) {
            throw new IllegalArgumentException("no field [" + id + "] on the screen");
        }
        field.requestFocus();
        View window = field.getRootView();
        for (char c : text.toCharArray()) {
            View focused = window.findFocus();
            if (!(focused instanceof EditText)) {
                throw new IllegalArgumentException("no field has the focus");
            }
            ((EditText) focused).getText().append(String.valueOf(c));
        }
        settle();
    }

    /** Presses the keyboard's action key (search, done, ...) on the field with this id. */
    public void enter(String id) {
        View view = find(id);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException("no field [" + id + "] on the screen");
        }
        TextView field = (TextView) view;
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** The web view on the screen (inside the app's own web view class too). */
    private android.webkit.WebView webView() {
        View view = first(roots(), v -> v instanceof android.webkit.WebView);
        if (view == null) {
            throw new IllegalStateException("no web view on the screen");
        }
        return (android.webkit.WebView) view;
    }

    /** The page in the web view on the screen has finished loading: the web view tells the app, as on a device. */
    public void pageLoaded() {
        android.webkit.WebView view = webView();
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, view.getUrl(), null);
        client.onPageFinished(view, view.getUrl());
        settle();
    }

    /** What the app added to the page on the screen under this name (addJavascriptInterface): what the page's script calls. */
    public Object javascript(String name) {
        return shadowOf(webView()).getJavascriptInterface(name);
    }

    /** The last script the app ran in the page on the screen. */
    public String lastScript() {
        return shadowOf(webView()).getLastEvaluatedJavascript();
    }

    /** The address of the page in the web view on the screen, as the address bar would show it. */
    public String pageUrl() {
        return webView().getUrl();
    }

    /**
     * The app is closed, as when its process ends: each activity, the top one first, is paused,
     * stopped and destroyed, so its fragments take back what they registered (EventBus, listeners).
     */
    public void close() {
        for (boolean top = true; !stack.isEmpty(); top = false) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            if (top) { // the ones below it were stopped when the next one started
                controller.pause().stop();
            }
            controller.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void back() {
        activity().onBackPressed();
        settle();
    }
}
