/*
 * Package-private callback given the user's yes-or-no answer.
 */
package com.cmcm.onews.collect;

/**
 * Hears the answer of the delete bar: true when the user confirmed.
 */
interface ConfirmListener {
    void onConfirmResult(boolean confirmed);
}
