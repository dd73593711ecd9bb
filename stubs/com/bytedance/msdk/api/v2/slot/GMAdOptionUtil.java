// Stand-in for the GroMore SDK (no registry serves it and no ad network can be reached here).
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    /** Options of one ad network inside a slot; the stand-in keeps none. */
    public static class Option {
        public static class Builder {
            public Option build() {
                return new Option();
            }
        }
    }

    public static Option.Builder getGMAdSlotGDTOption() {
        return new Option.Builder();
    }

    public static Option.Builder getGMAdSlotBaiduOption() {
        return new Option.Builder();
    }
}
