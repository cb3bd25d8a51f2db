/*
 * Outcome of an asynchronous request: onResult receives the parsed value, and onError receives a
 * FaceError.
 */
package com.iflytek.update;

public interface ResultCallback<T> {
    void  onResult(T t);
    void  onError(FaceError error);

}
