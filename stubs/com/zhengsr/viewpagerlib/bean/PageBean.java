package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import java.util.List;

/** Stand-in for viewpagerlib's PageBean (not served here): a GlideViewPager's pages' data, its indicator and its open view. */
public class PageBean {
    public List<?> datas;
    public View indicator;
    public View openView;

    public static class Builder<T> {
        private final PageBean bean = new PageBean();

        public Builder<T> data(List<T> datas) {
            bean.datas = datas;
            return this;
        }

        /** A NormalIndicator to follow the pages. */
        public Builder<T> indicator(View indicator) {
            bean.indicator = indicator;
            return this;
        }

        /** Shown only on the last page. */
        public Builder<T> openView(View openView) {
            bean.openView = openView;
            return this;
        }

        public PageBean builder() {
            return bean;
        }
    }
}
