/*
 * Contract for casting a directional vote, clearing it, and asking whether a vote currently
 * stands.
 */
package com.cmcm.onews.ui.widget;

public interface VoteStateHandler {
    void vote(VoteDirection direction);
    void reset();
    boolean isVoted();
}
