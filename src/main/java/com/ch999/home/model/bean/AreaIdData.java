package com.ch999.home.model.bean;

/**
 * Answer of the deprecated area look-up by coordinates.
 */
public class AreaIdData {
}
