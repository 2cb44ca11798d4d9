package com.zenvalio.cardslideview;

import android.view.View;

/**
 * Applied to every card after each layout and scroll.
 */
interface PageTransformer {

    /**
     * @param position the card's distance from the centre in card widths (0 = centred)
     * @param offset   the same distance in pixels
     */
    void transformPage(View page, float position, int offset);
}
