/*
 * Receives a task's result as a plain Object; the receiver must cast it.
 */
package com.cmcm.onews.async;

public interface ResultCallback {
    void onResult(Object result);
}
