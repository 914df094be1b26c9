/*
 * Percent-encodes and decodes strings in the manner of JavaScript's encodeURIComponent and
 * decodeURIComponent. Encoding keeps the characters in ALLOWED_CHARS and writes every other code
 * point as its UTF-8 bytes in %XX form. Decoding turns %XX back into bytes, reads + as a space,
 * and joins multi-byte UTF-8 sequences back into code points.
 */
package app.engine;

import java.io.UnsupportedEncodingException;

public class UrlCodec {
    /**
     * The same unreserved set that JavaScript's encodeURIComponent leaves unescaped.
     */
    public static final String ALLOWED_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()";

    /**
     * Each byte becomes % and two upper-case hex digits, with a 0 added below 0x10, so 0x0A gives
     * %0A and 0xC3 gives %C3.
     */
    private static String toHexEscape(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 3);

        for (int i = 0; i < bytes.length; i++) {
            // Masking maps the signed byte to 0..255, so bytes above 0x7F do not print as
            // negative.
            int b = bytes[i] & 0xff;
            result.append("%");

            if (b < 0x10) {
                result.append("0");
            }

            result.append(Long.toString(b, 16).toUpperCase());
        }
        return result.toString();
    }

    /**
     * Reads each %XX as one byte value and any other char as its own value, then feeds the value
     * to a UTF-8 state machine: a lead byte sets how many continuation bytes follow, each
     * continuation shifts in six bits, and the code point is appended when the count reaches zero.
     * For %C3%A9, lead 0xC3 keeps 00011 and expects one more byte, then 0xA9 adds 101001, giving
     * 0xE9.
     */
    public static String decodeURIComponent(String string) {
        final StringBuffer result = new StringBuffer();
        int accumutatedByteInt = 0;
        int continuationStateLeft = -1;

        for (int stringCharIndex = 0; stringCharIndex < string.length(); stringCharIndex++) {
            int charByteInt = string.charAt(stringCharIndex);

            if (charByteInt == '%') {
                stringCharIndex++;
                int hexNumber1 = string.charAt(stringCharIndex);
                // Digits map to 0-9 and letters count up from 10 by their offset from 'a', so 'A'
                // and 'a' both give 10.
                charByteInt = Character.isDigit((char) hexNumber1)
                        ? hexNumber1 - '0'
                        : Character.toLowerCase((char) hexNumber1) + 10 - 'a';
                charByteInt &= 0xF;
                charByteInt <<= 4;  // << 4 left shift is equivalent to multiply per 16

                stringCharIndex++;
                int hexNumber2 = string.charAt(stringCharIndex);
                charByteInt |= (Character.isDigit((char) hexNumber2)
                        ? hexNumber2 - '0'
                        : Character.toLowerCase((char) hexNumber2) + 10 - 'a') & 0xF;
                charByteInt &= 0xFF;

            } else if (charByteInt == '+') {
                charByteInt = ' ';
            }

            // Bytes of the form 10xxxxxx are continuations, 0xxxxxxx is appended as is, and
            // anything else starts a new sequence.
            if ((charByteInt & 0xC0) == 128) {
                accumutatedByteInt <<= 6;
                accumutatedByteInt |= charByteInt & 0x3F;

                if (--continuationStateLeft == 0) {
                    // Values above the Unicode range are appended as a single char cut to 16 bits
                    // instead of a code point.
                    if (Character.isValidCodePoint(accumutatedByteInt)) {
                        result.appendCodePoint(accumutatedByteInt);
                    } else {
                        result.append((char) accumutatedByteInt);
                    }
                }
            } else if ((charByteInt & 0x80) == 0) {
                result.append((char) charByteInt);
            } else {
                if ((charByteInt & 0xE0) == 0xC0) {
                    accumutatedByteInt = charByteInt & 0x1F;
                    continuationStateLeft = 1;

                } else if ((charByteInt & 0xF0) == 0xE0) {
                    accumutatedByteInt = charByteInt & 0xF;
                    continuationStateLeft = 2;
                } else if ((charByteInt & 0xF8) == 0xF0) {
                    accumutatedByteInt = charByteInt & 7;
                    continuationStateLeft = 3;
                } else if ((charByteInt & 0xFC) == 0xF8) {
                    accumutatedByteInt = charByteInt & 3;
                    continuationStateLeft = 4;
                } else {
                    // A lead byte matching none of the shorter patterns starts a six-byte sequence
                    // and keeps only its low bit.
                    accumutatedByteInt = charByteInt & 1;
                    continuationStateLeft = 5;
                }
            }
        }
        return result.toString();
    }

    public static String encodeURIComponent(String string)  {
        // null and empty strings are returned as given.
        if (string == null || string.length() == 0) {
            return string;
        }

        final int length = string.length();
        final StringBuilder result = new StringBuilder(length * 3);

        try {
            int offset = 0;
            while (offset < length) {
                // Works one code point at a time. Each code point outside ALLOWED_CHARS becomes its
                // UTF-8 bytes as %XX, so a space gives "%20".
                final int next = string.offsetByCodePoints(offset, 1);
                String c = string.substring(offset, next);
                // The lookup uses a one-code-point string, so a surrogate pair never matches and
                // is always escaped as its four UTF-8 bytes.
                if (ALLOWED_CHARS.indexOf(c) == -1) {
                    final byte[] bytes = c.getBytes("utf-8");
                    c = toHexEscape(bytes);
                }
                result.append(c);
                offset = next;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return string;
        }
        return result.toString();
    }
}
