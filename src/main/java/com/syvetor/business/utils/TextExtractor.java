/*
 * Pulls the text between a start marker and an end marker out of an HTML string; it tries a second
 * end marker when the first does not fit and, failing both, returns everything after the start.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {

    /**
     * Returns null when the start marker is absent. Both markers are searched from the beginning
     * of the string, so the end marker can be found before the start, and content begins a fixed
     * six characters after the start index. With the start at 10 and the end at 40, the result is
     * characters 16 to 39. If the end lies at or before 16, the last occurrence of a second marker
     * is tried, and if that also fails, the rest of the string from 16 is returned.
     */
    public static String extractContent(String html) {
        // 定义要从哪个标签开始提取内容
        String startTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 获取要提取内容的起始位置
        int startIndex = html.indexOf(startTag);
        if (startIndex != -1) {
            // 定义要在哪个标签结束提取内容
            String endTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            // 获取要提取内容的结束位置
            int endIndex = html.indexOf(endTag);
            if (endIndex != -1) {
                // 提取标签之间的内容
                int contentStart = startIndex + 6; // 调整起始位置到标签之后
                if (contentStart < endIndex) {
                    return html.substring(contentStart, endIndex);
                } else {
                    int endIndex_1 = html.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (endIndex_1 != -1) {
                        if (contentStart < endIndex_1) {
                            return html.substring(contentStart, endIndex_1);
                        }
                    }
                }
            }
            return html.substring(startIndex + 6);
        }

        return null;
    }

}
