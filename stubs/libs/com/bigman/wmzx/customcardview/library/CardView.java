// Stand-in for the customcardview library's CardView: a card container with a rounded background
// in the colour the layout gives (white when it gives none) and a shadow.
package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE);
        card.setCornerRadius(8 * density);
        setBackground(card);
        setElevation(4 * density);
    }
}
