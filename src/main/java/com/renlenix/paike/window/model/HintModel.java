package com.renlenix.paike.window.model;

/**
 * One item of HintWindow: the text shown for it.
 */
public interface HintModel {
    String getHint();
}
