/*
 * Turns matched text into tappable spans each time text is set, and routes taps to one listener.
 * Register modes with addAutoLinkMode and set colours before calling setText, because spans and
 * their colours are built only inside setText. The listener field is read at tap time, so it may
 * be set later. With no modes or empty text, the text passes through unstyled and no movement
 * method is installed.
 */
package com.ch999.commonUI.autolinktextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that finds phone numbers (and URLs) in the text it is given, colours them and
 * reports a tap on one to its {@link AutoLinkOnClickListener}.
 */
public class AutoLinkTextView extends AppCompatTextView {

    /**
     * Receives the mode whose pattern matched and the exact substring, for example MODE_PHONE with
     * "400-123-4567".
     */
    public interface AutoLinkOnClickListener {
        void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
    }

    /**
     * Alternatives are tried in order at each position. For "400-123-4567" the first branch fails
     * at the second dash and the second needs a leading 1, so the third matches the whole string.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("(\\d{3,4}-?\\d{7,8}|1\\d{10}|400-?\\d{3}-?\\d{4})");

    /**
     * addAutoLinkMode keeps this free of duplicates, so one mode never adds its spans twice.
     */
    private final List<AutoLinkMode> autoLinkModes = new ArrayList<>();
    private int phoneModeColor = Color.BLUE;
    private int urlModeColor = Color.BLUE;
    private int selectedStateColor = Color.LTGRAY;
    private AutoLinkOnClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        for (AutoLinkMode mode : modes) {
            if (!autoLinkModes.contains(mode)) {
                autoLinkModes.add(mode);
            }
        }
    }

    public void setPhoneModeColor(int phoneModeColor) {
        this.phoneModeColor = phoneModeColor;
    }

    public void setSelectedStateColor(int selectedStateColor) {
        this.selectedStateColor = selectedStateColor;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener autoLinkOnClickListener) {
        this.autoLinkOnClickListener = autoLinkOnClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The null check covers a call made from the superclass constructor, which runs before
        // this class's field initializers.
        if (text == null || text.length() == 0 || autoLinkModes == null || autoLinkModes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkMode mode : autoLinkModes) {
            Pattern pattern = mode == AutoLinkMode.MODE_PHONE ? PHONE_PATTERN : Patterns.WEB_URL;
            int color = mode == AutoLinkMode.MODE_PHONE ? phoneModeColor : urlModeColor;
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                final String matched = matcher.group();
                // The colours are captured here, so setters called afterwards only affect the next
                // setText.
                spannable.setSpan(new TouchableSpan(color, selectedStateColor, false) {
                    @Override
                    public void onClick(View widget) {
                        if (autoLinkOnClickListener != null) {
                            autoLinkOnClickListener.onAutoLinkTextClick(mode, matched);
                        }
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Without a movement method, ClickableSpan.onClick is never called on a tap.
        setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
