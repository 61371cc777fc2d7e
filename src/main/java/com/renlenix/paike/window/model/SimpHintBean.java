package com.renlenix.paike.window.model;

/**
 * A HintWindow item that is only a text.
 */
public class SimpHintBean implements HintModel {

    private String hint;

    public SimpHintBean(String hint) {
        this.hint = hint;
    }

    @Override
    public String getHint() {
        return hint;
    }
}
