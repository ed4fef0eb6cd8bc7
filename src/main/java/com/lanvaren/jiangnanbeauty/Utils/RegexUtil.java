package com.lanvaren.jiangnanbeauty.Utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input checks: mainland mobile numbers and an emoji-stripping input filter.
 */
public class RegexUtil {
    /** 11 digits, starting with 1 and a second digit from 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** Drops emoji from typed or pasted text; other characters pass unchanged. */
    public static final InputFilter emojyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    removed = true;
                } else {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            // null keeps the source as it is (with its spans).
            return removed ? kept.toString() : null;
        }
    };

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // emoticons, pictographs, flags, symbols
                || (cp >= 0x2600 && cp <= 0x27BF) // misc symbols and dingbats
                || (cp >= 0x2300 && cp <= 0x23FF) // misc technical (watch, hourglass...)
                || (cp >= 0x2B00 && cp <= 0x2BFF) // arrows and stars
                || (cp >= 0xE0000 && cp <= 0xE007F) // tag characters
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3; // joiner, variation, keycap
    }
}
