/*
 * Filters a city list by typed text and passes the picked city on to the rest of the app. The host
 * supplies the cities through bindDatas and the query through bindQueryText, in either order: a
 * query that arrives first is kept lowercased and applied once the data is bound. A city matches
 * when its pinyin starts with the query or its name contains it. The match replaces the adapter's
 * visible items, while mDatas keeps the full set. Tapping a city stores it as the user's chosen
 * location, posts it on the event bus and closes the host activity.
 */
package com.torvotia.style.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.CityBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySearchFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView listView;
    @BindView(R.id.tv_no_result)
    TextView noResultTv;

    private SearchAdapter mAdapter;
    /**
     * Query held back until bindDatas runs; stored already lowercased.
     */
    private String mQueryText;
    /**
     * Full city set; filtering always reads from here, never from the adapter's filtered items.
     */
    private List<CityBean> mDatas;

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_city_search;
    }

    /**
     * Needs listView bound, so it must be called after the fragment's view exists. It sets mDatas
     * before creating the adapter because the adapter constructor copies from it.
     */
    public void bindDatas(List<CityBean> datas) {
        mDatas = datas;
        mAdapter = new SearchAdapter();
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setHasFixedSize(true);
        listView.setAdapter(mAdapter);

        // Applies a query that arrived before the data.
        if (mQueryText != null) {
            mAdapter.getFilter().filter(mQueryText);
        }
    }

    public void bindQueryText(String queryText) {

        if (mDatas == null) {
            mQueryText = queryText.toLowerCase();
        } else {
            // Once data is bound, an empty query is ignored and the previous results stay on
            // screen.
            if (!TextUtils.isEmpty(queryText)) {
                mAdapter.getFilter().filter(queryText.toLowerCase());
            }
        }
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {

        /**
         * Visible rows; starts as a copy of every city and is replaced by each filter result.
         */
        private List<CityBean> items = new ArrayList<>();

        public SearchAdapter() {
            items.clear();
            items.addAll(mDatas);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = new VH(LayoutInflater.from(getActivity()).inflate
                            (R.layout.item_city_name, parent,
                                    false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position can be NO_POSITION while the list is being updated, so
                    // such taps are dropped.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String city = items.get(position).getName();

                    LocationBean location = new LocationBean();
                    location.setCity(city);
                    // Saves the pick as a LocationBean holding only the city name, then posts
                    // event code 1001 carrying that name so subscribers can react.
                    LocationUtils.getInstance().userSelectLocation = location;
                    EventBusUtils.post(new EventMessage<>(1001,city));

                    // Closes the hosting activity after the pick.
                    getActivity().finish();

                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.tvName.setText(items.get(position).getName());

        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                // Runs on the Filter's worker thread and reads only mDatas. Pinyin is matched by
                // prefix and the name by substring: the query "he" matches a city whose pinyin
                // begins with "he", but not one where "he" appears only later in the pinyin.
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    List<CityBean> filterList = new ArrayList<>();
                    for (CityBean bean : mDatas) {
                        if (bean.getPinyin().startsWith(constraint.toString()) || bean.getName()
                                .contains(constraint))
                            filterList.add(bean);
                    }
                    FilterResults results = new FilterResults();
                    results.count = filterList.size();
                    results.values = filterList;
                    return results;
                }

                // Runs on the UI thread, so items and the no-result label are changed here; the
                // label becomes invisible rather than gone when there are matches, so it keeps its
                // space in the layout.
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    List<CityBean> filterList = (ArrayList<CityBean>) results.values;
                    items.clear();
                    items.addAll(filterList);
                    if (results.count == 0) {
                        noResultTv.setVisibility(View.VISIBLE);
                    } else {
                        noResultTv.setVisibility(View.INVISIBLE);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        class VH extends RecyclerView.ViewHolder {

            private TextView tvName;

            public VH(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);

            }
        }
    }

}
