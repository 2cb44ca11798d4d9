package com.zenvalio.cardslideview;

/**
 * Told the data position of the card that settles in the centre after a scroll.
 */
public interface OnPageChangeListener {
    void onPageSelected(int position);
}
