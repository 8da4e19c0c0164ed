package learn.korean.language.offline;

import android.app.Application;

/**
 * Gives code without a context of its own, such as MediaManger and the adapters, the application.
 */
public class MyApplication extends Application {
    private static MyApplication INSTANCE;

    public static MyApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }
}
