/*
 * Callback that hands over an int code with topic data as a string.
 */
package com.ch999.topic.model.iterface;

public interface TopicDataAskCallBack {
    void mCallBack(int op,String topicData);

}
