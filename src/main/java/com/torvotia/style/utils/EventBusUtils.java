package com.torvotia.style.utils;

import com.torvotia.style.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through EventBus's default bus. Registering twice and unregistering a
 * subscriber that never registered are both harmless.
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
