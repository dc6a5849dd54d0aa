/*
 * Checks text against a list of blocked words through a lazily created shared instance. The
 * constructor seeds the list, and getInstance passes a fixed word list to addWords on each call
 * before returning the instance.
 */
package me.tallaro.android.bydeal.base.util;

import java.util.ArrayList;
import java.util.List;

public class SensitiveManager {

    private static SensitiveManager instance;
    List<String> sensitiveWords = new ArrayList<>();
    private List<SensitiveUpdateCallback> callbacks;

    private SensitiveManager() {
        callbacks = new ArrayList<>();
        sensitiveWords.add("习近平");
        sensitiveWords.add("胡锦涛");
    }

    public static SensitiveManager getInstance() {
        if (instance == null) {
            instance = new SensitiveManager();
        }
        List<String> words = new ArrayList<>();
        words.add("习近平");
        words.add("胡锦涛");
        instance.addWords(words);
        return instance;
    }



    private void addWords(List<String> words) {
        sensitiveWords.addAll(words);
    }

    /**
     * Uses substring matching and stops at the first word found. Text must not be null whenever
     * the list holds words.
     */
    public boolean containsSensitive(String text) {
        if (sensitiveWords.size() > 0) {
            boolean isSen = false;
            for (String word : sensitiveWords) {
                if (text.contains(word)) {
                    isSen = true;
                    break;
                }
            }
            return isSen;
        } else {
            return false;
        }
    }

    public interface SensitiveUpdateCallback {
        void onSensitive();
    }

}
