/*
 * Shrinks a page by a fifth per unit of distance from the centre: position 0 keeps scale 1 and
 * position ±1 gives 0.8.
 */
package com.zenvalio.cardslideview;

import android.view.View;

class ScaleTransformer implements PageTransformer {

    @Override
    public void transformPage(View page, float position, int offset) {
        float alpha = 1 - Math.abs(position) * 0.2f;
        page.setScaleX(alpha);
        page.setScaleY(alpha);
    }
}
