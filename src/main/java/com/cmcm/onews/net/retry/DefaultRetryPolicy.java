/*
 * Volley retry policy that makes the timeout longer after each failure and allows maxRetries
 * retries; the no-argument form starts at 5000 ms with one retry and a multiplier of 1.
 */
package com.cmcm.onews.net.retry;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
    private int timeoutMs;
    private final int maxRetries;
    private final float backoffMultiplier;
    private int attempts;

    public DefaultRetryPolicy() {
        this(5000, 1, 1.0f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.attempts = 0;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return this.timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return this.attempts;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        ++this.attempts;
        // With a multiplier of 1 the timeout doubles, so 5000 ms becomes 10000 ms; the int cast
        // drops any fraction.
        this.timeoutMs = (int)((float)this.timeoutMs + (float)this.timeoutMs * this.backoffMultiplier);
        if(!this.hasAttemptsLeft()) {
            throw error;
        }
    }

    protected boolean hasAttemptsLeft() {
        // attempts is raised before this check, so with maxRetries 1 the first retry passes (1 <=
        // 1) and the second throws (2 > 1).
        return this.attempts <= this.maxRetries;
    }
}
