/*
 * Callable base that carries the arguments executeOnExecutor stores before the task is submitted.
 */
package com.cmcm.onews.fetch;

import java.util.concurrent.Callable;

abstract class CallableTask implements Callable {
    Object[] params;

    CallableTask() {
    }
}
