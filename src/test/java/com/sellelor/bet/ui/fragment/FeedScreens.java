package com.sellelor.bet.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the feed tests share: a pull to refresh, and a server time as the screen shows it.
 */
class FeedScreens {

    /**
     * Calls the listener that a pull on the layout would call.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * The server's UTC time in the device's zone, in the given pattern.
     */
    static String local(String utc, String pattern) throws Exception {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(server.parse(utc));
    }
}
