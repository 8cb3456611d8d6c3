package com.ch999.View.photoView;

/**
 * Where an image was shown before it is opened full screen (its bounds on screen and scale type),
 * kept by the big-image screen for its enter and exit animation.
 */
public class ImageInfo {
}
