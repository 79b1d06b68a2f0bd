// Stand-in for the vendor request-encryption SDK's HeaderUtils, which no
// registry serves: picks the named headers, every value of each, in the request's order.
package com.mi.encrypt.okhttp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

final class HeaderUtils {
    static Map<String, List<String>> filter(Headers headers, String[] keys) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (keys == null) {
            return result;
        }
        for (String key : keys) {
            List<String> values = headers.values(key);
            if (!values.isEmpty()) {
                result.put(key, values);
            }
        }
        return result;
    }
}
