/*
 * Wraps one public int result value, which the constructor sets.
 */
package com.renlenix.paike.bean;

public class WxResult {
    public WxResult(int result) {
        this.result = result;
    }

    public int result;
}
