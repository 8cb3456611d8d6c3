/*
 * Lets a view tell a parent whether its list has reached the end.
 */
package com.ch999.news.widget;

public interface RvScrollBottomJudge {
    boolean isScrollToBottom();
}
