/*
 * Wraps text character by character into a TextView by measured pixel width. It also builds
 * spanned strings with differing sizes, colors or strikethrough, and formats prices and large
 * counts as strings. setWrappedText first runs cleanText, then splits into paragraphs and inserts
 * breaks wherever the next character would overflow the width. The price formatters round to two
 * decimals and hand the result to formatNumberNoDecimal.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按宽度逐字换行和一段文字不同字号的公用方法
 */
public class TextStyleUtils {

    /**
     * 按可用宽度逐字换行
     *
     * @param view 作用文本
     * @param text 文本
     */
    public static void setWrappedText(TextView view, String text) {
        setWrappedText(view, text, 0);
    }

    /**
     * 按可用宽度逐字换行
     *
     * @param view         作用文本
     * @param text         文本
     * @param limitZoneDip 最大自动换位宽度 给0时 系统会llView里面的实际宽度减去padding宽度
     */
    public static void setWrappedText(TextView view, String text, int limitZoneDip) {
        // text must be non-null since cleanText calls replaceAll on it; the cleaned copy is what
        // gets wrapped, while the early-return paths show the raw text.
        String formatText = cleanText(text);
        Paint paint = view.getPaint();
        int allMaxLength = limitZoneDip;
        // The limit is compared directly with Paint.measureText pixel widths below, with no dip
        // conversion.
        if (allMaxLength == 0) {
            view.setText(text);
            // 给0时 系统会llView里面的实际宽度减去padding宽度
            int hSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The raw text is set first so the unconstrained measure reflects its natural
            // single-line width.
            view.measure(hSize, hSize);
            allMaxLength = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        }

        // A zero or negative width, such as from padding larger than the measured width, shows the
        // raw text unwrapped.
        if (allMaxLength <= 0) {
            view.setText(text);
            return;
        }

        formatText = formatText.replaceAll("\r", "");
        // split drops trailing empty strings, so a trailing newline is restored by the check after
        // the loop.
        String[] paragraphArray = formatText.split("\n");
        StringBuilder builder = new StringBuilder();
        for (String paragraph : paragraphArray) {

            int targetIndex = 0;
            float lastPar = 0;
            // Paragraphs that fit, including empty ones, skip the loop; an empty string reaching
            // substring would throw.
            if (paint.measureText(paragraph) <= allMaxLength) {
                builder.append(paragraph);
                builder.append("\n");
                continue;
            }

            while (true) {
                int toindex = targetIndex + 1;
                String targetStr = paragraph.substring(targetIndex, toindex);
                float width = paint.measureText(targetStr) + lastPar;
                // The first character of a line is always taken even if wider than the limit, so
                // the loop cannot stall. Example, limit 20 and 8px characters: "abcde" becomes
                // "ab\ncd\ne".
                if (width <= allMaxLength || lastPar == 0) {  // 未超过最大长度，或本行第一个字
                    builder.append(targetStr);
                    lastPar += paint.measureText(targetStr);
                    targetIndex = toindex;
                } else { // 超过最大长度
                    // targetIndex is not advanced here, so the same character is retried at the
                    // start of the new line.
                    builder.append("\n");
                    lastPar = 0;
                }

                if (targetIndex == paragraph.length())  // 最后一个
                    break;
            }

            builder.append("\n");
        }

        // Removes the newline appended after the last paragraph; for empty input the builder holds
        // just "\n" and the result is "".
        if (!formatText.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }

        view.setText(builder.toString());
    }

    public static String cleanText(String text) {
        // Four regex replacements run in sequence, each on the previous one's output, then one
        // more pattern is stripped and the ends are trimmed.
        String result = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(result);
        String cleaned = matcher.replaceAll("");
        return cleaned.trim();
    }

    public static boolean matchesPattern(String content) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(content);
        // matches() requires the whole string to fit the pattern, not just a substring.
        return matcher.matches();
    }

    public static String formatNumberNoDecimal(double value) {
        String valueString = String.valueOf(value);
        if (valueString.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The int cast truncates toward zero and saturates at the int range for very large
            // values.
            return String.valueOf((int) value);
        }
        return valueString;
    }

    public static SpannableStringBuilder createSizedText(CharSequence text, int textSizePx) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(SpannableString.valueOf(text));
        // Text of length 0 or 1 gets no size span and is returned plain.
        if (result.length() > 1) {
            result.setSpan(new AbsoluteSizeSpan(textSizePx), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableStringBuilder createTwoSizedText(CharSequence leftText, int leftSizeInPx, CharSequence rightText,
                                                            int rightSizeInPx) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(SpannableString.valueOf(leftText)).append(SpannableString.valueOf(rightText));
        if (result.length() > 1) {
            AbsoluteSizeSpan leftSizeSpan = new AbsoluteSizeSpan(leftSizeInPx);
            AbsoluteSizeSpan rightSizeSpan = new AbsoluteSizeSpan(rightSizeInPx);
            result.setSpan(leftSizeSpan, 0, leftText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The left span covers [0, leftText.length()) and the right one covers the rest, so
            // each part keeps its own size.
            result.setSpan(rightSizeSpan, leftText.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableStringBuilder createTwoColorText(CharSequence text, int splitPosition, int leftColor, int rightColor) {
        SpannableStringBuilder result = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan leftClrSpan = new ForegroundColorSpan(leftColor);
            ForegroundColorSpan rightClrSpan = new ForegroundColorSpan(rightColor);
            // splitPosition must lie between 0 and text.length(), or setSpan throws.
            result.setSpan(leftClrSpan, 0, splitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(rightClrSpan, splitPosition, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static CharSequence createStrikethroughText(CharSequence leftText, CharSequence rightText) {
        // String concatenation turns a null part into "null"; the strikethrough covers only the
        // right part, e.g. left "Now " and right "99" strike characters 4 to 6.
        CharSequence text = "" + leftText + rightText;
        CharSequence result;
        if (text.length() > 1) {
            result = new SpannableString(text);
            ((SpannableString) result).setSpan(new StrikethroughSpan(), leftText.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            result = text;
        }
        return result;
    }

    public static CharSequence formatPrice(double amount) {
        // NaN fails amount > 0 and becomes 0, as do negatives, but positive infinity still makes
        // the BigDecimal constructor throw NumberFormatException.
        BigDecimal amountDecimal = new BigDecimal((amount > 0) ? amount : 0);
        // new BigDecimal(double) keeps the exact binary value, so 2.675 is really slightly below
        // it and rounds half-up to 2.67.
        amountDecimal = amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double newAmount = amountDecimal.doubleValue();
        return formatNumberNoDecimal(newAmount);
    }

    public static CharSequence formatPriceRaw(double amount) {
        // Unlike formatPrice, negatives pass through, and NaN or infinity throw
        // NumberFormatException.
        BigDecimal amountDecimal = new BigDecimal(amount);
        amountDecimal = amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double newAmount = amountDecimal.doubleValue();
        return formatNumberNoDecimal(newAmount);
    }

    /**
     * 金币数量显示格式化
     */
    public static String formatLargeNumber(String coin) {
        try {
            // The string is parsed up to three times; values from 1,000,000 up are scaled to
            // millions, e.g. "2500000" passes 2.5 to the format.
            if (Integer.parseInt(coin) >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(Integer.parseInt(coin) / 1000000.0));
            } else if (Integer.parseInt(coin) >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(Integer.parseInt(coin) / 10000.0));
            } else {
                return coin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, e.g. a null, non-numeric or out-of-int-range string, so
        // callers get "" rather than the input.
        return "";
    }

    public static String formatTenThousand(String coin) {
        try {
            // Values from 10,000 up are scaled to ten-thousands, e.g. "25000" passes 2.5; smaller
            // and negative values are returned unchanged.
            if (Integer.parseInt(coin) >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(Integer.parseInt(coin) / 10000.0));
            } else {
                return coin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
