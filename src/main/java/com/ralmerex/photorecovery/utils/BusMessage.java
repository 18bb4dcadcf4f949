/*
 * Event posted on EventBus, carrying a type string such as UPDATE_PURCHASE and an optional
 * payload.
 */
package com.ralmerex.photorecovery.utils;

public class BusMessage {

    public String type;
    public Object payload;

    public BusMessage(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
