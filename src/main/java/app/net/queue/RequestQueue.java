/*
 * Queues requests as HttpTasks on the pool, whose priority queue orders them by
 * HttpTask.compareTo. Each request then runs through a chain: the chain at index i calls
 * interceptor i with a chain at i+1, and past the last interceptor send opens the connection.
 * execute starts the whole chain again on each failed attempt, so the interceptors see every
 * retry. The interceptor list is fixed at construction and shared by both threads.
 */
package app.net.queue;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.net.intercept.IasExpInterceptor;
import app.net.intercept.Interceptor;
import app.net.intercept.NetStrategyInterceptor;
import app.net.request.LogTag;
import app.net.request.Response2;
import app.util.RetryHelper;

/**
 * Sends the SDK's requests on a small thread pool, high priority first. Each request goes through
 * the interceptors (net strategy, IAS experiment host) and then out over HttpURLConnection; a
 * request with a retry policy is tried again up to its retry count.
 */
public class RequestQueue {
    private static final int THREADS = 2;
    private static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    private static final RequestQueue INSTANCE = new RequestQueue();

    /**
     * Core and maximum are both 2 and the queue is unbounded, so no more than two threads run. A
     * task submitted while fewer than two threads exist starts at once on a new thread; only tasks
     * that have to wait are ordered by priority.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    private final List<Interceptor> interceptors = Arrays.<Interceptor>asList(
            new NetStrategyInterceptor(), new IasExpInterceptor());

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void enqueue(LogTag request, HttpTask.Priority priority, RequestCallback callback) {
        executor.execute(new HttpTask(this, request, priority, callback));
    }

    /** Runs the request through the interceptors and the network, with its retries. */
    public Response2 execute(LogTag request) throws Exception {
        // attempt counts the retries made. With retry set and maxRetry 2, failures at attempts 0
        // and 1 lead to retries, and the third failure, at attempt 2, is rethrown, so there are
        // three tries in all.
        int attempt = 0;
        while (true) {
            try {
                return new RealChain(request, 0).proceed(request);
            } catch (Exception e) {
                // A request without retry, or with maxRetry 0 or less, throws on its first
                // failure; the exception rethrown is always that of the last try.
                if (!request.isRetry() || attempt >= request.getMaxRetry()) {
                    throw e;
                }
                attempt++;
                // The listener gets the number of the retry about to be made (1 for the first) and
                // the exception that caused it. The next try follows at once, with no delay.
                RetryHelper.RetryListener listener = request.getRetryListener();
                if (listener != null) {
                    listener.onRetry(request, attempt, e);
                }
            }
        }
    }

    private final class RealChain implements Interceptor.Chain {
        private final LogTag request;
        private final int index;

        RealChain(LogTag request, int index) {
            this.request = request;
            this.index = index;
        }

        @Override
        public LogTag request() {
            return request;
        }

        @Override
        public Response2 proceed(LogTag request) throws Exception {
            // index counts the interceptors already passed. An interceptor that answers without
            // calling proceed ends the chain, and send is never reached.
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new RealChain(request, index + 1));
            }
            return send(request);
        }
    }

    private static Response2 send(LogTag request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // A timeout of 0 or less becomes 30 seconds, not no limit; the same holds for the read
        // timeout.
        connection.setConnectTimeout(request.getConnectTimeout() > 0 ? request.getConnectTimeout() : DEFAULT_TIMEOUT_MS);
        connection.setReadTimeout(request.getReadTimeout() > 0 ? request.getReadTimeout() : DEFAULT_TIMEOUT_MS);
        connection.setInstanceFollowRedirects(request.isFollowRedirects());
        connection.setRequestMethod(request.getMethod().name());
        byte[] body = request.getBody();
        // done is set only after parseResponse returns. The connection is therefore disconnected
        // here only when writing or parsing throws; after a successful parse, disconnecting is
        // left to parseResponse.
        boolean done = false;
        try {
            // Only a POST with a non-empty body writes output; a body on a GET is never sent.
            if (request.getMethod() == LogTag.Method.POST && body != null && body.length > 0) {
                connection.setDoOutput(true);
                OutputStream out = new BufferedOutputStream(connection.getOutputStream());
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            Response2 response = request.parseResponse(connection);
            done = true;
            return response;
        } finally {
            if (!done) {
                connection.disconnect();
            }
        }
    }
}
