/*
 * Declares a single conversion from a response string to an arbitrary object.
 */
package com.garlefen.future.widget.http;

public interface JsonSerializable
{
    @SuppressWarnings("rawtypes")
    Object serialize(String data);
}
