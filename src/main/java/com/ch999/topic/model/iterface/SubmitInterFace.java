/*
 * Callback that reports either a success payload or a failure message.
 */
package com.ch999.topic.model.iterface;

public interface SubmitInterFace {
    void isSucc(Object data);
    void isFail(String mag);
}
