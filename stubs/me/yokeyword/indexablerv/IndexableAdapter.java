package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for IndexableRecyclerView's IndexableAdapter (not served here): setDatas groups the items
 * by index letter (the first character of getFieldIndexBy() upper-cased if it is A-Z, else "#";
 * there is no pinyin library here), letters A-Z then "#", items in list order within a letter, and
 * lists a title row per letter followed by its items in the IndexableLayout.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    private static final int TYPE_TITLE = 0, TYPE_CONTENT = 1;

    private List<T> mDatas = new ArrayList<>();
    /** Per row: the letter (String) of a title row, or the original position (Integer) of a content row. */
    private final List<Object> mRows = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;

    final RecyclerView.Adapter<RecyclerView.ViewHolder> mRecyclerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return onCreateTitleViewHolder(parent);
            final RecyclerView.ViewHolder holder = onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mContentClickListener != null && position != RecyclerView.NO_POSITION) {
                        int original = (Integer) mRows.get(position);
                        mContentClickListener.onItemClick(v, original, position, mDatas.get(original));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                onBindTitleViewHolder(holder, (String) row);
            } else {
                onBindContentViewHolder(holder, mDatas.get((Integer) row));
            }
        }
    };

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Lists {@code datas} (setFieldPinyinIndexBy gets each item's letter). */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        Map<String, List<Integer>> groups = new HashMap<>();
        for (int i = 0; i < datas.size(); i++) {
            String field = datas.get(i).getFieldIndexBy();
            char first = field == null || field.isEmpty() ? '#' : Character.toUpperCase(field.charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            datas.get(i).setFieldPinyinIndexBy(letter);
            if (!groups.containsKey(letter)) groups.put(letter, new ArrayList<Integer>());
            groups.get(letter).add(i);
        }
        mRows.clear();
        for (char c : "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray()) {
            List<Integer> group = groups.get(String.valueOf(c));
            if (group != null) {
                mRows.add(String.valueOf(c));
                mRows.addAll(group);
            }
        }
        mRecyclerAdapter.notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /** {@code originalPosition}: in the list given to setDatas; {@code currentPosition}: row in the list shown. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
