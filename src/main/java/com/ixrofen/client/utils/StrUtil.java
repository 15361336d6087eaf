package com.ixrofen.client.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * String checks and conversions shared by the screens.
 */
public class StrUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A run of 7 or more digits (spaces or dashes allowed between them) reads as a phone number. */
    private static final Pattern TEL = Pattern.compile("\\d(?:[\\s-]?\\d){6,}");
    private static final Pattern QQ_WEIXIN = Pattern.compile(
            "(?i)(qq|扣扣|企鹅|微信|weixin|wechat|vx|v信)");
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str.trim()).matches();
    }

    public static boolean containsTEL(String str) {
        return str != null && TEL.matcher(str).find();
    }

    public static boolean containsQQ_WEIXIN(String str) {
        return str != null && QQ_WEIXIN.matcher(str).find();
    }

    /** A price without trailing zeros and with at most two decimals: 12.0 → "12", 12.50 → "12.5". */
    public static String formatPrice(double price) {
        BigDecimal value = BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        if (value.signum() == 0) {
            return "0";
        }
        return value.toPlainString();
    }

    /** Half-width characters to full-width, so mixed text lines up when it wraps. */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /** Half-width punctuation to full-width (letters and digits stay), for Chinese body text. */
    public static String half2full(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (ch > 32 && ch < 127 && !Character.isLetterOrDigit(ch)) {
                c[i] = (char) (ch + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Limits the edit text to max characters and keeps countView showing "used/max".
     */
    public static void setEditextMaxlengthLimit(final EditText editText, final TextView countView, final int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        countView.setText(editText.getText().length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + max);
            }
        });
    }

    /** Lets the price field take at most two decimals and no leading point. */
    public static void setEditextPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int point = text.indexOf('.');
                if (point == 0) {
                    s.insert(0, "0");
                } else if (point > 0 && text.length() - point - 1 > 2) {
                    s.delete(point + 3, s.length());
                }
            }
        });
    }
}
