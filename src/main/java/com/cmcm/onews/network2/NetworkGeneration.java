/*
 * Generations a mobile connection is sorted into, each carrying an integer code.
 */
package com.cmcm.onews.network2;

public enum NetworkGeneration {
    UNKNOW(-1),
    NO(0),
    _2G(3),
    _3G(4),
    _4G(5);
    
    private final int code;

    private NetworkGeneration(int code) {
        this.code = code;
    }
}
