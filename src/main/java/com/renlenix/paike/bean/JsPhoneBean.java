/*
 * Holds a phone number passed from the web page, kept as text.
 */
package com.renlenix.paike.bean;

/**
 * appPhone：{"phoneNumber":"400-860-1234"}
 */
public class JsPhoneBean {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
