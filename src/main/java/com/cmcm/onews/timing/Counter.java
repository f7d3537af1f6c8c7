/*
 * Named, mutable long accumulator; add, setValue and negate return this so calls can chain, and
 * toString prints the value in decimal.
 */
package com.cmcm.onews.timing;

public class Counter {
    public String name;
    long value = 0;

    public Counter(String name) {
        this.name = name;
    }

    public Counter add(long v) {
        this.value += v;
        return this;
    }

    public long getValue() {
        return this.value;
    }

    public Counter setValue(long v) {
        value = v;
        return this;
    }

    public Counter negate() {
        value = -value;
        return this;
    }

    @Override
    public String toString() {
        return String.format("%d", this.value);
    }
}
