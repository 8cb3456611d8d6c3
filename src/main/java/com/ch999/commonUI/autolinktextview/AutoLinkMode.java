/*
 * Selects which pattern and colour AutoLinkTextView applies when styling text.
 */
package com.ch999.commonUI.autolinktextview;

/** What kind of text an {@link AutoLinkTextView} turns into a link. */
public enum AutoLinkMode {
    MODE_PHONE,
    MODE_URL
}
