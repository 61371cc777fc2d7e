package com.okhttplib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the com.okhttplib HTTP wrapper (not served): one request (URL and parameters) and,
 * once answered, its result text and HTTP status.
 */
public class HttpInfo {
    final String url;
    final Map<String, String> params;
    String retDetail;
    int netCode;

    private HttpInfo(Builder builder) {
        url = builder.url;
        params = builder.params;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getRetDetail() {
        return retDetail;
    }

    public int getNetCode() {
        return netCode;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
