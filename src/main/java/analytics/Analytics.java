/*
 * Writes each event and its parameters to the log through Timber under the Analytics tag, sending
 * nothing anywhere else; the one-argument form logs an empty map.
 */
package analytics;

import java.util.Collections;
import java.util.Map;

import timber.log.Timber;

/**
 * 事件统计。此处没有统计服务，事件记入应用日志。
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event) {
        trackEvent(event, Collections.emptyMap());
    }

    public void trackEvent(String event, Map<String, ?> params) {
        Timber.tag("Analytics").i("%s %s", event, params);
    }
}
