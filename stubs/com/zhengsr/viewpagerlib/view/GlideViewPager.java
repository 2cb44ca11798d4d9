package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.NormalIndicator;

/**
 * Stand-in for viewpagerlib's GlideViewPager (not served here): one page per PageBean datum,
 * inflated from the item layout and filled by the PageHelperListener; the bean's NormalIndicator
 * follows the page, and its open view is VISIBLE on the last page only (GONE otherwise).
 */
public class GlideViewPager extends ViewPager {

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setPageListener(final PageBean bean, final int layoutId, final PageHelperListener listener) {
        final int count = bean.datas.size();
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(view, bean.datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        if (bean.indicator instanceof NormalIndicator) ((NormalIndicator) bean.indicator).addPagerData(count, this);
        if (bean.openView != null) {
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    bean.openView.setVisibility(position == count - 1 ? VISIBLE : GONE);
                }
            });
            bean.openView.setVisibility(getCurrentItem() == count - 1 ? VISIBLE : GONE);
        }
    }
}
