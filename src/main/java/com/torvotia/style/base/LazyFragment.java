/*
 * A fragment base that calls initData only once the fragment is visible and its view and activity
 * are ready, and by default only once per instance. It wraps the inflated layout in a LoadSir
 * service, whose convertor maps a response bean to an error, empty or success state. It also
 * registers for EventBus events on each view creation and has helpers for location, toasts and
 * request errors. onAttach keeps the context. onCreateView inflates, binds, runs init and then
 * initViews. onActivityCreated and setUserVisibleHint both try the data load, so whichever comes
 * last triggers it. pageIndex, pageSize and isNewRefresh hold paging state for subclasses.
 */
package com.torvotia.style.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.model.Response;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.EventMessage;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.callback.StateCallback.EmptyCallback;
import com.torvotia.style.callback.StateCallback.ErrorCallback;
import com.torvotia.style.utils.EventBusUtils;
import com.torvotia.style.utils.LocationUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理基础的：事件总线接收，定位
 */
public abstract class LazyFragment extends Fragment {
    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisibleToUser = false;
    /**
     * True only between onActivityCreated and onDestroyView.
     */
    protected boolean isViewInitiated;
    /**
     * Set after the first initData and never cleared here, so a rebuilt view does not reload
     * unless prepareFetchData(true) is called.
     */
    protected boolean isDataInitiated;

    /**
     * The raw inflated layout; the view returned to the system is the LoadSir wrapper around it.
     */
    public View view;
    public LoadService loadService;
    public Context context;
    public Unbinder unbinder;
    public LocationBean location;

    /**
     * 分页的页数，重新加载页数为第一页
     */
    public int pageIndex =1;

    /**
     * 分页每页数据的个数
     */
    public int pageSize = 10;

    /**
     * 是否重新下拉刷新
     */
    public boolean isNewRefresh = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = initLayout();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The LoadSir wrapper and the EventBus registration are set up on each view creation;
        // isViewInitiated is set in onActivityCreated and cleared in onDestroyView.
        if (!isViewInitiated){
            init();
        }
        initViews();
        // The load layout is returned instead of view, so LoadSir can swap the error, empty and
        // content states in place.
        return loadService.getLoadLayout();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        // Covers the case where the visibility hint came before the view was ready and so did not
        // trigger a load.
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Covers the case where the view was ready first and the fragment becomes visible
            // later.
            prepareFetchData();
        }
    }

    private void init() {
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        }, new Convertor<BaseResponseBean>() {
            @Override
            public Class<? extends Callback> map(BaseResponseBean data) {
                Class<? extends Callback> statusCode;
                if (data == null) {
                    statusCode = ErrorCallback.class;
                } else {
                    if (data.code != 200) {
                        statusCode = ErrorCallback.class;
                    } else {
                        if (data.list == null) {
                            statusCode = EmptyCallback.class;
                        } else {
                            if (data.list instanceof List) {
                                List temp = (List) data.list;
                                if (temp.size() == 0) {
                                    statusCode = EmptyCallback.class;
                                } else {
                                    statusCode = SuccessCallback.class;
                                }
                            } else {
                                statusCode = SuccessCallback.class;
                            }
                        }
                    }
                }
                return statusCode;
            }
        });
        // Subclasses return false from isRegisteredEventBus to skip registration.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
    }

    protected abstract int initLayout();
    protected abstract void initData();
    protected abstract void initViews();
    public void initVariables(Bundle item) {
    }


    public void prepareFetchData() {
        prepareFetchData(false);
    }

    public void prepareFetchData(boolean forceLoad) {
        // Example: visible, view ready and data already loaded, with forceLoad false, gives no
        // call; the same state with forceLoad true calls initData again.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceLoad)) {
            initData();
            isDataInitiated = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering on every view destruction is matched by the registration in init when the
        // view is rebuilt.
        EventBusUtils.unregister(this);
        unbinder.unbind();
        isViewInitiated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the inflated layout once the fragment itself is destroyed.
        view = null;
    }

    //事件总线\\
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
    }

    //黏性事件使用
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(EventMessage message) {
    }

    //位置\\
    protected void startLocation() {
        // The field is updated before the hook runs, so onLocationResult and later code can both
        // read the latest location.
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean app) {
                location = app;
                onLocationResult(app);
            }
        });
    }

    /**
     * Empty by default; subclasses override it to react to each location update.
     */
    protected void onLocationResult(LocationBean app) {
    }

    //公用\\
    protected <T> void handleError(Response<BaseResponseBean<T>> response) {
        showToast(response.getException().getMessage());
    }

    protected void showToast(CharSequence charSequence) {
        SmartToast.showInCenter(charSequence);
    }
}
