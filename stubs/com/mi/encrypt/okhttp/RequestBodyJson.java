// Stand-in for the vendor request-encryption SDK's RequestBodyJson, which
// no registry serves: the plain request as JSON (gson), the body in Base64.
package com.mi.encrypt.okhttp;

import com.google.gson.Gson;

import java.util.Base64;
import java.util.List;
import java.util.Map;

final class RequestBodyJson {
    private final String method;
    private final String body;
    private final String query;
    private final Map<String, List<String>> headers;

    private RequestBodyJson(Builder builder) {
        method = builder.method;
        body = Base64.getEncoder().encodeToString(builder.plainBody);
        query = builder.query;
        headers = builder.headers;
    }

    String toJson() {
        return new Gson().toJson(this);
    }

    static final class Builder {
        private String method;
        private byte[] plainBody = new byte[0];
        private String query;
        private Map<String, List<String>> headers;

        void setMethod(String method) {
            this.method = method;
        }

        void setPlainBody(byte[] plainBody) {
            this.plainBody = plainBody;
        }

        void setQuery(String query) {
            this.query = query;
        }

        void setMultiMapHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
        }

        RequestBodyJson build() {
            return new RequestBodyJson(this);
        }
    }
}
