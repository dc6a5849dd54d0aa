/*
 * Encodes by turning each group of three bytes into four alphabet characters, and decodes through
 * VALUES, a reverse lookup table the static block builds from ALPHABET.
 */
package me.tallaro.android.bydeal.base.network.service;

/**
 * Base64 (standard alphabet, with '=' padding, no line breaks) for the request and response bodies.
 */
public class BASE64 {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by character code; every entry not in ALPHABET stays -1, which decode treats as a
     * character to skip.
     */
    private static final int[] VALUES = new int[128];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            VALUES[ALPHABET[i]] = i;
        }
    }

    public static String encode(byte[] data) {
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xFF;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xFF : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xFF : 0;
            sb.append(ALPHABET[b0 >> 2]);
            sb.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            // A short final group gets padding: one leftover byte yields two characters plus ==,
            // two leftover bytes yield three plus =.
            sb.append(i + 1 < data.length ? ALPHABET[((b1 & 0x0F) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[b2 & 0x3F] : '=');
        }
        return sb.toString();
    }

    /**
     * Decodes Base64 text; characters outside the alphabet (line breaks, spaces, padding) are skipped.
     */
    public static byte[] decode(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(text.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Padding ends the data, so anything after the first = is ignored.
            if (c == '=') {
                break;
            }
            int v = c < 128 ? VALUES[c] : -1;
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 6) | v;
            bits += 6;
            // Each character adds six bits and a byte goes out once eight are held, so four
            // characters give three bytes. Bits shifted past the top of the int are lost, but only
            // the newest few are ever read, and two or four bits left over at the end are dropped.
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }
}
