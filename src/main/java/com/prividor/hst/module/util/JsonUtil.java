package com.prividor.hst.module.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志用：格式化 JSON，还原 \\uXXXX
 */
public class JsonUtil {
    public static String formatJson(String json) {
        try {
            // Text starting with "[" is parsed as an array and anything else as an object. Text
            // that fails to parse is returned unchanged.
            return json.startsWith("[") ? new JSONArray(json).toString(2) : new JSONObject(json).toString(2);
        } catch (JSONException e) {
            return json;
        }
    }

    public static String decodeUnicode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            // When the four characters are not hex, the backslash is copied as is and scanning
            // goes on from the next character.
            sb.append(c);
        }
        return sb.toString();
    }
}
