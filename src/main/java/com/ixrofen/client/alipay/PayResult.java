/*
 * The constructor splits the raw text on semicolons, routes each part to a field by its key
 * prefix, and value() extracts the text inside the braces. A field stays null when its key is
 * absent or the input is null.
 */
package com.ixrofen.client.alipay;

/**
 * The result string of an Alipay payment, "resultStatus={9000};result={...};memo={...}", split
 * into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // A semicolon inside a value also splits the text. For example, "result={a;b}" becomes
        // "result={a" with no closing brace, so value() returns "".
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result". In the other order, "resultStatus={9000}" would land in result as "",
            // because "result={" does not occur in that part.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    /** The text between the braces of "key={...}". */
    private static String value(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf('}');
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
