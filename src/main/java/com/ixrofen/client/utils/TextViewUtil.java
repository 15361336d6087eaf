package com.ixrofen.client.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;

/**
 * Number formatting and styled text for labels.
 */
public class TextViewUtil {

    /** The number with exactly `digits` decimals, rounded half up: (3.456, 2) → "3.46". */
    public static String formatDouble2Str(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The text with every occurrence of target in the colour given as "#rrggbb". */
    public static SpannableStringBuilder highlightText(String text, String target, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || target == null || target.length() == 0) {
            return builder;
        }
        int colorValue = Color.parseColor(color);
        int index = text.indexOf(target);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(colorValue), index, index + target.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(target, index + target.length());
        }
        return builder;
    }

    /** The text with characters start..end scaled by proportion. */
    public static SpannableString changeTargetStrSize(String text, float proportion, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text with the first occurrence of target scaled by proportion. */
    public static SpannableString changeTargetStrSize2(String text, float proportion, String target) {
        SpannableString span = new SpannableString(text);
        int index = target == null ? -1 : text.indexOf(target);
        if (index >= 0) {
            span.setSpan(new RelativeSizeSpan(proportion), index, index + target.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
