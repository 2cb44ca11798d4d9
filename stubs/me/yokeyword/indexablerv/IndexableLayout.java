package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for IndexableRecyclerView's IndexableLayout (not served here): a FrameLayout holding the RecyclerView that lists an IndexableAdapter's rows. */
public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecyclerView;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // No letter index bar is added here, unlike the library's IndexableLayout.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mRecyclerView.setAdapter(adapter.mRecyclerAdapter);
    }
}
