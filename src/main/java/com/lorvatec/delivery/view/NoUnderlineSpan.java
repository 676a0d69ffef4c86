/*
 * An underline span that paints its text blue with no underline.
 */
package com.lorvatec.delivery.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // This replaces the text colour the paint would otherwise use, for the covered range only.
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }
}
