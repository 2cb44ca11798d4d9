/*
 * Supplies a location through one shared instance. A location the user picked is used first, then
 * the last fetched one. Only when neither is held, or a refresh is forced, does it post an
 * IP-based lookup to the server. The listener gets an empty LocationBean when the server returns
 * no data or the request fails.
 */
package com.torvotia.style.utils;

import com.lzy.okgo.model.Response;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.LocationBean;
import com.torvotia.style.callback.JsonCallback;

import java.util.HashMap;
import java.util.Map;

public class LocationUtils {

    /**
     * Holds the last server result; it is set even when the response list is null, so a fetch
     * without data caches nothing and the next start fetches again.
     */
    public LocationBean location;

    /**
     * This field is set by callers, and when it is non-null it is returned ahead of any cached or
     * fetched location.
     */
    public LocationBean userSelectLocation;


    private static class LocationHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    public static LocationUtils getInstance() {

        return LocationHolder.INSTANCE;
    }


    //返回定位数据
    public interface OnLocationListener {
        void getData(LocationBean locationBean);
    }

    public void start(OnLocationListener onLocationListener) {

        start(false, onLocationListener);
    }


    /**
     * When moren is true, both held values are skipped and a fetch always happens; a null Boolean
     * throws on unboxing.
     */
    public void start(Boolean moren, OnLocationListener onLocationListener) {

        if (!moren) {
            if (userSelectLocation != null) {
                onLocationListener.getData(userSelectLocation);
                return;
            }

            if (location != null) {
                onLocationListener.getData(location);
                return;
            }
        }

        Map<String, String> map = new HashMap<>();
        // The singleton is the request tag, so OkGoUtils.cancel(LocationUtils.getInstance()) stops
        // pending lookups; the map sends no parameters.
        OkGoUtils.postRequest("https://api.style-app.example/index.php?s=/ApiV2/common/getAddressByIp", this, map, new JsonCallback<BaseResponseBean<LocationBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<LocationBean>> response) {
                super.onSuccess(response);

                LocationBean list = response.body().list;
                location = list;
                if (list != null) {
                    onLocationListener.getData(list);
                } else {
                    onLocationListener.getData(new LocationBean());
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<LocationBean>> response) {
                super.onError(response);
                // A failure is not cached, so later calls try the request again.
                onLocationListener.getData(new LocationBean());
            }
        });
    }


}
