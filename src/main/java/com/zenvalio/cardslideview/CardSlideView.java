package com.zenvalio.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal card carousel: the centred card is full size and its neighbours, shrunk by
 * ScaleTransformer, show at the sides. A fling moves one card and snaps it to the centre. When
 * looping (the default) the cards repeat endlessly in both directions.
 */
public class CardSlideView<T> extends FrameLayout {

    /** Card width as a share of the view width. */
    private static final float ITEM_RATE = 0.6f;
    /** Adapter size when looping; a card's data position is its adapter position modulo the data size. */
    private static final int LOOP_COUNT = Integer.MAX_VALUE;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final CardPagerSnapHelper snapHelper = new CardPagerSnapHelper();
    private final PageTransformer transformer = new ScaleTransformer();
    private final CardAdapter adapter = new CardAdapter();
    private List<T> dataList = new ArrayList<>();
    private CardHolder<T> cardHolder;
    private OnPageChangeListener onPageChangeListener;
    private boolean looper = true;
    private int itemWidth;
    /** Adapter position of the centred card. */
    private int currentPosition;

    public CardSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                transformCards();
            }

            @Override
            public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
                int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
                transformCards();
                return scrolled;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectPosition(layoutManager.getPosition(snapHelper.findSnapView(layoutManager)));
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one card per item of the list, starting with the first one centred.
     */
    public void bind(List<T> list, CardHolder<T> holder) {
        dataList = list;
        cardHolder = holder;
        adapter.notifyDataSetChanged();
        currentPosition = adapter.getItemCount() == LOOP_COUNT ? LOOP_COUNT / 2 - LOOP_COUNT / 2 % list.size() : 0;
        layoutManager.scrollToPositionWithOffset(currentPosition, 0);
    }

    /**
     * Whether the cards repeat endlessly; call before bind.
     */
    public void setLooper(boolean looper) {
        this.looper = looper;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * Centres the card of data position item; the listener hears of it once the card is there.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int position = currentPosition - currentPosition % dataList.size() + item;
        if (smoothScroll) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }
            };
            scroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(scroller);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
            selectPosition(position);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Side padding of half the free width lets the first and last cards reach the centre.
        itemWidth = (int) (w * ITEM_RATE);
        int side = (w - itemWidth) / 2;
        recyclerView.setPadding(side, 0, side, 0);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(currentPosition, 0);
    }

    private void selectPosition(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position % dataList.size());
            }
        }
    }

    private void transformCards() {
        // Before the first size change the cards have no width yet.
        if (itemWidth == 0) {
            return;
        }
        int center = recyclerView.getWidth() / 2;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View card = layoutManager.getChildAt(i);
            int offset = (card.getLeft() + card.getRight()) / 2 - center;
            transformer.transformPage(card, (float) offset / itemWidth, offset);
        }
    }

    private class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardViewHolder(cardHolder.onCreateView(LayoutInflater.from(parent.getContext()), parent));
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            holder.itemView.getLayoutParams().width = itemWidth;
            int dataPosition = position % dataList.size();
            cardHolder.onBindView(holder, dataList.get(dataPosition), dataPosition);
        }

        @Override
        public int getItemCount() {
            return looper && dataList.size() > 1 ? LOOP_COUNT : dataList.size();
        }
    }
}
