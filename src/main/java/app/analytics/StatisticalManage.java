package app.analytics;

import android.content.Context;

/**
 * Start-up of event statistics. The events themselves go through {@link AnalyticsTracker}; no
 * other statistics service is part of this build, so this keeps the application context and
 * whether the build is a debug one (debug builds collect no statistics).
 */
public final class StatisticalManage {
    private static final StatisticalManage INSTANCE = new StatisticalManage();

    private Context context;
    private boolean debug;

    private StatisticalManage() {
    }

    public static StatisticalManage getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        this.debug = debug;
    }
}
