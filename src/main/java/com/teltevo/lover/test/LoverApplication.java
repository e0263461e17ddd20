/*
 * Runs once per process before any screen; the load task is handed to AsyncTask and returns at
 * once, and its listener only writes a log line.
 */
package com.teltevo.lover.test;

import android.app.Application;

import com.teltevo.lover.test.ads.AdsManager;
import com.teltevo.lover.test.task.LocalLoadDataTask;
import com.teltevo.lover.test.util.LogUtil;

/**
 * Starts the app: seeds the quotes table from quotes.json and starts the ads.
 */
public class LoverApplication extends Application {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        new LocalLoadDataTask(this, new LocalLoadDataTask.Listener() {
            @Override
            public void onLoadDataSuccessful() {
                LogUtil.i(TAG, "onLoadDataSuccessful");
            }
        }).execute();
        // This is not ordered after the quote load, because execute() returns before the task
        // finishes, so ads start while quotes may still be loading.
        AdsManager.getInstance(this).init();
    }
}
