package com.zenvalio.cardslideview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates and fills the cards of a CardSlideView. onCreateView must inflate against the parent
 * (attachToRoot false), so the card has layout params whose width the slide view sets.
 */
public interface CardHolder<T> {

    View onCreateView(LayoutInflater inflater, ViewGroup parent);

    void onBindView(CardViewHolder holder, T data, int position);
}
