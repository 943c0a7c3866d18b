/*
 * Wraps one request for RequestQueue's pool. run hands the request to the queue's execute and
 * reports the outcome to the callback, if there is one. Tasks order by the Priority enum's
 * declaration order, so High sorts before Low, and ties break on a process-wide creation counter.
 */
package app.net.queue;

import java.util.concurrent.atomic.AtomicLong;

import app.net.request.LogTag;
import app.net.request.Response2;

/** A queued request: high priority first, then in the order they came. */
public class HttpTask implements Runnable, Comparable<HttpTask> {

    public enum Priority {
        High, Low
    }

    /**
     * Shared by all tasks, so each gets a distinct, increasing number; tasks made third and fifth
     * compare as 2 < 4, and the third runs first.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final RequestQueue queue;
    private final LogTag request;
    private final Priority priority;
    private final RequestCallback callback;
    private final long sequence = SEQUENCE.getAndIncrement();

    public HttpTask(RequestQueue queue, LogTag request, Priority priority, RequestCallback callback) {
        this.queue = queue;
        this.request = request;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        Response2 response;
        try {
            response = queue.execute(request);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(request, e);
            }
            // Returning here means a failed request reaches onFailure and never also onSuccess.
            return;
        }
        if (callback != null) {
            callback.onSuccess(request, response);
        }
    }

    @Override
    public int compareTo(HttpTask other) {
        int byPriority = priority.compareTo(other.priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
}
