/*
 * A group's name holds a small JSON object (for example {"n":"name","f":"pa"}) that the callers
 * read into IMMessageEntity with Gson. A name can arrive cut off, as when it was longer than the
 * service keeps; fixJson closes such an object so the part that is there can still be read: it
 * ends an open string, gives a key that lost its value a null one, drops a trailing comma and adds
 * the missing closing brackets. A complete object comes back trimmed; text that does not start
 * with '{' (a plain name) and null come back unchanged.
 */
package me.tallaro.android.bydeal.base.biz.im;

import java.util.ArrayDeque;
import java.util.Deque;

public class MessageJsonFixer {

    public static String fixJson(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        if (!text.startsWith("{")) {
            return json;
        }
        Deque<Character> closers = new ArrayDeque<>();
        boolean inString = false;
        boolean escape = false;
        // Whether the last string opened is an object's key, and where it ends (-1 while open).
        boolean lastStringIsKey = false;
        int lastStringEnd = -1;
        char previous = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (escape) {
                    escape = false;
                } else if (c == '\\') {
                    escape = true;
                } else if (c == '"') {
                    inString = false;
                    lastStringEnd = i + 1;
                    previous = c;
                }
                continue;
            }
            if (c == '"') {
                inString = true;
                lastStringIsKey = (previous == '{' || previous == ',')
                        && !closers.isEmpty() && closers.peek() == '}';
                lastStringEnd = -1;
            } else if (c == '{') {
                closers.push('}');
            } else if (c == '[') {
                closers.push(']');
            } else if ((c == '}' || c == ']') && !closers.isEmpty()) {
                closers.pop();
            }
            if (!Character.isWhitespace(c)) {
                previous = c;
            }
        }
        if (closers.isEmpty() && !inString) {
            return text;
        }

        StringBuilder fixed = new StringBuilder(text);
        if (inString) {
            if (escape) {
                fixed.setLength(fixed.length() - 1);
            }
            fixed.append('"');
            lastStringEnd = fixed.length();
        }
        trimEnd(fixed);
        char last = fixed.charAt(fixed.length() - 1);
        if (last == ':') {
            fixed.append("null");
        } else if (last == ',') {
            fixed.setLength(fixed.length() - 1);
        } else if (lastStringIsKey && lastStringEnd == fixed.length()) {
            fixed.append(":null");
        }
        for (Character closer : closers) {
            fixed.append(closer.charValue());
        }
        return fixed.toString();
    }

    private static void trimEnd(StringBuilder builder) {
        int end = builder.length();
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) {
            end--;
        }
        builder.setLength(end);
    }
}
