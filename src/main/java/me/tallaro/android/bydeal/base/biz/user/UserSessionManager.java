/*
 * Broadcasts user and chat session changes to registered UserStateChange listeners. A single
 * instance fronts a static list of weak references. Each notify method calls one callback on every
 * listener whose reference is still set and skips cleared ones. Because only weak references are
 * kept, a listener with no other strong reference can be collected and stop getting calls.
 * removeListener prunes both the given listener and cleared entries.
 */
package me.tallaro.android.bydeal.base.biz.user;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

public class UserSessionManager {
    /**
     * Lazily created and not synchronized.
     */
    private static UserSessionManager instance;
    // The notify methods walk a copy, so a listener may add or remove listeners while it is called.
    static List<WeakReference<UserStateChange>> listeners = new ArrayList<>();

    private UserSessionManager() {

    }

    public static UserSessionManager getInstance() {
        if (instance == null)
            instance = new UserSessionManager();
        return instance;
    }

    /**
     * A listener added twice gets two entries and is called twice per notify. removeListener drops
     * both entries.
     */
    public void addListener(UserStateChange change) {
        listeners.add(new WeakReference<>(change));
    }


    public void notifyLogin(UserEntity user) {
        // The size check only avoids copying an empty list; the copy below behaves the same either
        // way.
        if (listeners.size() > 0) {
            for (WeakReference<UserStateChange> listener : new ArrayList<>(listeners)) {
                // Cleared references are skipped here but stay in the list until removeListener
                // runs.
                UserStateChange change = listener.get();
                if (change != null) {
                    change.onLogin(user);
                }
            }
        }
    }

    public void notifyIMLogin() {
        if (listeners.size() > 0) {
            for (WeakReference<UserStateChange> listener : new ArrayList<>(listeners)) {
                UserStateChange change = listener.get();
                if (change != null) {
                    change.onIMLogin();
                }
            }
        }
    }

    public void notifyUpdate(UserEntity user) {
        if (listeners.size() > 0) {
            for (WeakReference<UserStateChange> listener : new ArrayList<>(listeners)) {
                UserStateChange change = listener.get();
                if (change != null) {
                    change.onUpdate(user);
                }
            }
        }
    }

    public void notifyLogout() {
        if (listeners.size() > 0) {
            for (WeakReference<UserStateChange> listener : new ArrayList<>(listeners)) {
                UserStateChange change = listener.get();
                if (change != null) {
                    change.onLogout();
                }
            }
        }
    }

    public void notifyImLogout() {
        if (listeners.size() > 0) {
            for (WeakReference<UserStateChange> listener : new ArrayList<>(listeners)) {
                UserStateChange change = listener.get();
                if (change != null) {
                    change.onImLogout();
                }
            }
        }
    }


    public void removeListener(UserStateChange change) {
        // drops the given listener and any cleared references
        Iterator<WeakReference<UserStateChange>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<UserStateChange> ref = iterator.next();
            if (ref.get() == null || ref.get() == change) {
                iterator.remove();
            }
        }
    }
}
