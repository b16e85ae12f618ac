/*
 * Pairs an int type with an untyped payload, which receivers cast according to the type.
 */
package com.garlefen.future.event;

public class MessageEvent {

    public int type;
    public Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
