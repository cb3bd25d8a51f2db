/*
 * Contract for turning a raw response string into a typed value, signalling failure with a
 * FaceError.
 */
package com.iflytek.update;

public interface ResponseParser<T> {
        T parse(String response) throws FaceError;

}
