package com.github.weltebex.ids;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The running Application, the main-thread Handler and the Handler of one background thread on
 * which the fetch tasks and the start task run.
 */
public class App extends Application {
    private static App instance;

    private static Handler handler;

    private static Handler backgroundHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields stay null until onCreate runs. The getters return null before that.
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("background");
        // The thread is started first, because getLooper returns null for a thread that is not
        // alive.
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
    }

    public static App getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Handler getBackgroundHandler() {
        return backgroundHandler;
    }
}
