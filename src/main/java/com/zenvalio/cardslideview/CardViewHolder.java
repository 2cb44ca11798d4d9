/*
 * Holds one card's view for a RecyclerView adapter and finds that card's child views by id.
 */
package com.zenvalio.cardslideview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one card view.
 */
public class CardViewHolder extends RecyclerView.ViewHolder {

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
