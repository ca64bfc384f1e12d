/*
 * Single helper that builds a delimited string in one StringBuilder.
 */
package com.fennovo.baselibrary.util;

import java.util.Collection;

public class StringUtils {

    /**
     * Joins the items' strings with the separator, e.g. [5, 7] and "," give "5,7".
     */
    public static String join(Collection<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        // A null or empty collection gives the empty string; null elements appear as "null".
        if (items != null) {
            for (Object item : items) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
