/*
 * Abstract fragment base that inflates the subclass layout, binds its views, and then runs
 * initView and initData before registering for events. onDestroy undoes the event registration and
 * the binding. The class keeps the context it was attached to, a lazily loaded user record, paging
 * fields and the last location fix. It also provides two click listener bases, one of which drops
 * clicks that arrive within a second of the last accepted one.
 */
package com.torvotia.style.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.kingja.loadsir.core.LoadService;
import com.lzy.okgo.model.Response;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.bean.UserInfo;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.LocationUtils;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public Unbinder unbinder;
    private UserInfo userInfo;

    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean isNewRefresh = true;
    public LoadService loadService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that initData receives the context the fragment was attached to.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(initLayout(), container, false);
        // The unbinder is released in onDestroy. initView and initData run after binding so that
        // bound fields are ready, and event registration comes last.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        initData(context);
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        unbinder.unbind();
    }

    protected abstract int initLayout();

    protected abstract void initView(@NonNull View rootView);

    protected abstract void initData(@NonNull Context context);

    protected void startLocation() {
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean locationBean) {
                location = locationBean;
                onLocationResult(location);
            }
        });
    }

    /**
     * Last fix delivered by startLocation; null until the first callback.
     */
    public LocationBean location;

    protected void onLocationResult(LocationBean locationBean) {

    }

    /**
     * Takes responses wrapping BaseResponseBean and shows the exception message as a toast.
     */
    protected <T> void handleError(Response<BaseResponseBean<T>> response) {
        showToast(response.getException().getMessage());
    }

    protected void showToast(CharSequence text) {
        SmartToast.showInCenter(text);
    }

    /**
     * 是否注册事件
     * 如果需要接收事件必须设置为true
     *
     * @return bool
     */
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage e) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage e) {

    }

    public UserInfo getUserInfo() {
        // Unlike the activity version, a missing stored record throws IllegalStateException.
        // Otherwise the record is cached through setUserInfo and returned on later calls.
        if (userInfo == null) {
            UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
            if (userInfo == null) {
                throw new IllegalStateException("捕获[t UserInfo] empty");
            }
            setUserInfo(userInfo);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract class OnMultiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Forwards every click without filtering.
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }

    public abstract class OnSingleClickListener implements View.OnClickListener {
        //两次点击间隔不能少于1000ms
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click always passes. After an accepted click
            // at 0 ms, a click at 600 ms is dropped and one at 1000 ms passes, because the test
            // uses >=.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }


}
