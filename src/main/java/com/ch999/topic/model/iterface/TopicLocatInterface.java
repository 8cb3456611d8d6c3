/*
 * Location callback that reports either a failure message or a success payload.
 */
package com.ch999.topic.model.iterface;

public interface TopicLocatInterface {
    void fail(String msg);
    void succs(Object data);
}
