// Stand-in for PinView (com.chaos.view): an EditText for a short numeric PIN (the project only uses EditText
// members).
package com.chaos.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
}
