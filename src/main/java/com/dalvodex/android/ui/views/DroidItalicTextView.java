/*
 * A TextView whose attribute constructor, the one layout inflation calls, replaces any typeface
 * from the attributes with the bundled DroidSerif italic one from TypefaceUtils.
 */
package com.dalvodex.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvodex.android.utils.TypefaceUtils;

/**
 * A TextView set in the bundled DroidSerif italic font.
 */
public class DroidItalicTextView extends TextView {

    public DroidItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceUtils.getTypeface(context, TypefaceUtils.TYPEFACE_DROIDSERIF_ITALIC));
    }
}
