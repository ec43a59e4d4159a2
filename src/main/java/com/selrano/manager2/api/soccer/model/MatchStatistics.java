/*
 * Defines sort keys for match statistics, each carrying the lowercase string that toString returns
 * and that getKey maps back to the constant.
 */
package com.selrano.manager2.api.soccer.model;

public class MatchStatistics {
    public enum OrderKey {
        PRICE("price"), POINTS("points"), BEST_VALUE("best_value");
        private String val;
        private OrderKey (String val) {
            this.val = val;
        }
        public String toString() {
            return val;
        }
        /**
         * Linear, case-sensitive scan over all keys; an unmatched or null string yields null, e.g.
         * "Price" returns null while "price" returns PRICE.
         */
        public static OrderKey getKey(String str) {
            for (OrderKey key: values()) {
                if (key.toString().equals(str)) {
                    return key;
                }
            }
            return null;
        }
    }
}
