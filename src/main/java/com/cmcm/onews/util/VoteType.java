package com.cmcm.onews.util;

/**
 * Vote kinds each carrying a signed value: PRASIE and DOWN hold 1, DISPRAISE and DISDOWN hold -1.
 */
public enum  VoteType{
	PRASIE(1),
	DISPRAISE(-1),
    DOWN(1),
    DISDOWN(-1);

    private int value = 0;
    private VoteType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
