/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.intelli.record;

import java.util.Map;

/**
 * One recorded use of a feature, built with newBuilder() and handed to the metric.
 */
public class FocusPoint {

    private String id;
    private Original source;
    private String text;
    private String ip;
    private String username;
    private Map<String, Object> body;

    private FocusPoint() {
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final FocusPoint point = new FocusPoint();

        private Builder() {
        }

        public Builder id(String id) {
            point.id = id;
            return this;
        }

        public Builder source(Original source) {
            point.source = source;
            return this;
        }

        public Builder text(String text) {
            point.text = text;
            return this;
        }

        public Builder ip(String ip) {
            point.ip = ip;
            return this;
        }

        public Builder username(String username) {
            point.username = username;
            return this;
        }

        public Builder body(Map<String, Object> body) {
            point.body = body;
            return this;
        }

        public FocusPoint build() {
            return point;
        }
    }
}
