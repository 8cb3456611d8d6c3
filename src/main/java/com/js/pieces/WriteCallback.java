/*
 * Receives WriteReceiver results: the broadcast action plus its payload.
 */
package com.js.pieces;

public interface WriteCallback {
    void writeResult(String type, Object result);
}
