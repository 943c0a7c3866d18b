/*
 * Keeps one shared gate that decides whether a URL qualifies, from a usage counter measured
 * against a limit, a numeric status and a list of URL fragments. allowsUrl applies the checks in
 * order: limit, status, readiness, then a substring match against blockedUrls. countAndReport and
 * resetCounter move the counter. getInstance supplies the single instance through double-checked
 * locking on the class.
 */
package app.util;

import android.util.Base64;

import java.util.concurrent.atomic.AtomicInteger;

import yaq.gdtadv;

import app.crypto.ObfStringTable;
import app.crypto.ObfStrings;
import app.core.AppContextHolder;
import constants.Charsets;

public class FrequencyGate {

    public volatile static FrequencyGate instance;

    public volatile boolean loaded = false;
    public volatile boolean ready = false;
    public int failureCount = 0;
    public final AtomicInteger counter = new AtomicInteger(0);
    public int limit = -1;
    public volatile int status = -1;
    public volatile int threshold = -1;
    public volatile static String[] blockedUrls;

    static {
        AppContextHolder.getInstance().init();
        ObfStringTable.decode(new byte[]{}, 2);
        ObfStringTable.decode(new byte[]{}, 118);
    }

    public static FrequencyGate getInstance() {
        if (instance == null) {
            synchronized (FrequencyGate.class) {
                if (instance == null) {
                    instance = new FrequencyGate();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLimitReached() {
        // limit starts at -1, and while it is negative this method throws a NullPointerException,
        // so allowsUrl and any other caller must run only after limit is set to zero or more.
        if (limit < 0) {
            AppContextHolder.getInstance().init();
            ObfStringTable.decode(new byte[]{}, 96);
            throw null;
        }
        return counter.get() >= limit;
    }

    public int getGateState() {
        AppContextHolder.getInstance().init();
        ObfStrings.decode(new byte[]{}, 125);
        return status;
    }

    public boolean isBlocked() {
        // Status 3 counts as blocked and also as pending, 2 counts as allowed, and 1 counts as
        // pending only.
        return getGateState() == 3;
    }

    public boolean isAllowed() {
        return getGateState() == 2;
    }

    public final boolean isPending() {
        int state = getGateState();
        return state == 1 || state == 3;
    }

    public final boolean matchesBlocked(String url) {
        if (blockedUrls == null) {
            return false;
        }
        for (String u : blockedUrls) {
            // This is a substring match: a fragment found anywhere in url matches, so url must not
            // be null once blockedUrls is set.
            if (url.contains(u)) {
                return true;
            }
        }
        return false;
    }

    public void resetCounter() {
        counter.set(0);
    }

    public boolean allowsUrl(String url) {
        if (isLimitReached() || !isPending()) {
            return false;
        }
        if (!isReady()) {
            // When the gate is not ready, it reports a false result and a statistic, and the URL
            // is refused.
            notifyVresult(false);
            StatReporter.report(9130067);
            return false;
        }
        return matchesBlocked(url);
    }

    public void countAndReport() {
        // A report is made every time the incremented count is at or above limit, not just the
        // first time; for limit 3, the third and every later call report.
        if (counter.incrementAndGet() >= limit) {
            StatReporter.report(9130064);
        }
    }

    public void notifyVresult(boolean result) {
        gdtadv.getVresult(411, 0, this, result);
    }

    public FrequencyGate() {
        try {
            // Failures in the constructor are swallowed, so getInstance still returns an instance
            // when decoding fails or blockedUrls is unset.
            encodedPrefix = new String(Base64.decode(encodedPrefix, Base64.NO_WRAP | Base64.URL_SAFE), Charsets.UTF_8);
            encodedSuffix = new String(Base64.decode(encodedSuffix, Base64.NO_WRAP | Base64.URL_SAFE), Charsets.UTF_8);
            if (blockedUrls == null) {
                AppContextHolder.getInstance().init();
                ObfStringTable.decode(new byte[]{}, 207);
                ObfStrings.decode(new byte[]{}, 148);
                throw null;
            }
        } catch (Exception ignored) {
        }
    }

    public static String encodedPrefix = "";
    public static String encodedSuffix = "";
}
