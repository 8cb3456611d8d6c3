/*
 * The four sides an arrow can point from; the constants carry no other data.
 */
package com.ch999.View;

/** The side of a {@link BubbleLayout} its arrow points out of. */
public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
