/*
 * Measures elapsed milliseconds: setToNow stores the start time, and negateAndAddNow turns it into
 * now minus start, so a start of 1000 and a now of 1250 give 250.
 */
package com.cmcm.onews.timing;

public class TimeCounter extends Counter {
    public TimeCounter(String name) {
        super(name);
    }

    public TimeCounter setToNow() {
        return (TimeCounter) setValue(System.currentTimeMillis());
    }

    public TimeCounter negateAndAddNow() {
        long now = System.currentTimeMillis();
        return (TimeCounter) negate().add(now);
    }
}
