/*
 * Carries one int red-packet state value, exposed through a getter and setter pair.
 */
package com.renlenix.paike.bean;

public class RedPacStateBean {

    /**
     * has_redpacket (integer): 是否有红包： 0-无 1-有
     */

    private int has_redpacket;

    public int getHas_redpacket() {
        return has_redpacket;
    }

    public void setHas_redpacket(int has_redpacket) {
        this.has_redpacket = has_redpacket;
    }
}
