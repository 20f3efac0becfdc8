/*
 * Stand-in for the WebRTC StatsReport the Blink SDK ships as com.blink: a typed list of named
 * values, printed as "[name: value]" pairs.
 */
package com.blink;

public class StatsReport {

    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return "[" + name + ": " + value + "]";
        }
    }

    public final String id;
    public final String type;
    public final double timestamp;
    public final Value[] values;

    public StatsReport(String id, String type, double timestamp, Value[] values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("id: " + id + ", type: " + type + ", timestamp: " + timestamp + ", values: ");
        for (Value v : values) {
            sb.append(v).append(", ");
        }
        return sb.toString();
    }
}
