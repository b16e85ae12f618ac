/*
 * Keeps one shared set of fixed-size thread pools and turns each request into an HttpRunnable that
 * runs on the post pool. The instance is created lazily by getInstance, and the constructor builds
 * the post and log pools. Every submit method first checks the post pool and builds a new one if
 * it is missing or shut down, so requests still run after destroyPool. makePostParams turns a map
 * into name-value pairs. HttpThreadFactory names the threads and sets their priority, and
 * LIFOLinkedBlockingDeque is the queue used when newest-first order is chosen.
 */
package com.garlefen.future.widget.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpPool {

    public static final String TAG = "HttpPool";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HttpPool mInstance;

    /**
     * Shared by all callers and incremented by each submitPost overload; nothing here resets it.
     */
    static public int postIndex = 0;
    private Executor mPostExecutor;
    private Executor mLogExecutor;
    private Executor mLiveExecutor;

    /**
     * Passed to every createExecutor call, so each pool built here gets a LinkedBlockingQueue and
     * runs tasks in submission order.
     */
    private final QueueProcessingType mTasksProcessingType = QueueProcessingType.FIFO;

    /**
     * Thread priorities must lie in Thread's range of 1 to 10; post threads get 9 and log threads
     * get 4.
     */
    private static final int mMaxPriority = 9;
    private static final int mNormPriority = 4;
    /**
     * Each size is used as both the core and the maximum thread count of its pool.
     */
    private static final int mPostThreadPoolSize = 3;
    private static final int mLogThreadPoolSize = 2;
    private static final int mLiveThreadPoolSize = 1;
    private static final String CMD_STRING = "cmd=%s&";

    private enum QueueProcessingType {
        FIFO, LIFO
    }

    /**
     * On a new instance the fields are still null, so both checks pass: a post pool of 3 threads
     * at priority 9 and a log pool of 2 threads at priority 4.
     */
    private HttpPool() {
        if (mPostExecutor == null) {
            mPostExecutor = createExecutor("rebatepost", mPostThreadPoolSize, mMaxPriority, mTasksProcessingType);
        }
        if (mLogExecutor == null) {
            mLogExecutor = createExecutor("rebatelog", mLogThreadPoolSize, mNormPriority, mTasksProcessingType);
        }
    }

    /**
     * Synchronized so that two threads making the first call together still create only one
     * instance.
     */
    public static synchronized HttpPool getInstance() {
        if (mInstance == null) {
            mInstance = new HttpPool();
        }
        return mInstance;
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. The cast holds because
     * createExecutor always returns a ThreadPoolExecutor.
     */
    public void destroyPool() {
        if (mPostExecutor != null && !((ExecutorService)mPostExecutor).isShutdown()) {
            ((ExecutorService)mPostExecutor).shutdownNow();
        }
    }

    /**
     * Core and maximum size are equal and the queue is unbounded, so the pool never grows past
     * threadPoolSize. For example, five posts submitted at once give three running tasks and two
     * waiting in the queue.
     */
    private static Executor createExecutor(String factoryName, int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        boolean lifo = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue = lifo ? new LIFOLinkedBlockingDeque<Runnable>()
                : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS, taskQueue,
                new HttpThreadFactory(factoryName, threadPriority));
    }

    public void submitPost(Context ctx, String url, ArrayList<NameValuePair> paramsList, HttpCallback handler) {
        submitPost(ctx, url, paramsList, handler, "");
    }

    public void submitPost(Context ctx, String url, ArrayList<NameValuePair> paramsList, HttpCallback handler, String mediaType) {
        // A rebuilt pool uses the "post" thread-name prefix instead of "rebatepost", so its thread
        // names differ from those of the first pool.
        if (mPostExecutor == null || ((ExecutorService)mPostExecutor).isShutdown()) {
            mPostExecutor = createExecutor("post", mPostThreadPoolSize, mMaxPriority, mTasksProcessingType);
        }
        postIndex++;

        StringBuilder taskId = new StringBuilder();
        HttpRunnable httpRunnable = new HttpRunnable(ctx);
        httpRunnable.makePostRunnable(url, paramsList, handler, mediaType);
        // paramsList must be non-null here because toString is called on it.
        Log.d("POST", url + " " + paramsList.toString());
        mPostExecutor.execute(httpRunnable);
    }

    public void submitPost(Activity act, String url, ArrayList<NameValuePair> paramsList, RequestCallback callback) {
        submitPost(act, url, paramsList, callback, "");
    }
    /**
     * Same path as the HttpCallback variant, but the RequestCallback makes HttpRunnable also parse
     * the response into typed data.
     */
    public void submitPost(Activity act, String url, ArrayList<NameValuePair> paramsList, RequestCallback callback, String mediaType) {
        if (mPostExecutor == null || ((ExecutorService)mPostExecutor).isShutdown()) {
            mPostExecutor = createExecutor("post", mPostThreadPoolSize, mMaxPriority, mTasksProcessingType);
        }
        postIndex++;

        StringBuilder taskId = new StringBuilder();
        HttpRunnable httpRunnable = new HttpRunnable(act);
        httpRunnable.makePostRunnable(url, paramsList, callback, mediaType);
        mPostExecutor.execute(httpRunnable);
    }
    public void submitGet(Activity act, String url, HttpCallback callback) {
        submitGet(act, url, callback, false);
    }
    /**
     * Passes null params, which sends HttpRunnable down its no-params path that uses rtnStr. GETs
     * share the post pool.
     */
    public void submitGet(Activity act, String url, HttpCallback callback, boolean rtnStr) {
        if (mPostExecutor == null || ((ExecutorService)mPostExecutor).isShutdown()) {
            mPostExecutor = createExecutor("post", mPostThreadPoolSize, mMaxPriority, mTasksProcessingType);
        }
        HttpRunnable httpRunnable = new HttpRunnable(act);
        httpRunnable.makePostRunnable(url, null, callback, rtnStr);
        mPostExecutor.execute(httpRunnable);
    }

    /**
     * Entries with a null or empty key are skipped, and null values become "". For example,
     * {"a":1, "b":null, "":"x"} gives [a=1, b=].
     */
    public static ArrayList<NameValuePair> makePostParams(Map<String, ?> params) {
        ArrayList<NameValuePair> pairList = new ArrayList<NameValuePair>();

        Iterator<?> itr = params.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ?> entry = (Map.Entry<String, ?>)itr.next();
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            if (TextUtils.isEmpty(key)) continue;
            if (TextUtils.isEmpty(value)) value = "";
            pairList.add(new BasicNameValuePair(key, value));
        }
        return pairList;
    }

    /**
     * Returns the same list object it is given, with no copy and no filtering.
     */
    public static ArrayList<NameValuePair> makePostParams(ArrayList<NameValuePair> params) {
        return params;
    }

    private static class HttpThreadFactory implements ThreadFactory {

        /**
         * Static, so pool numbers keep rising across all factories. The constructor builds the
         * post pool first, so it is pool-1 and the log pool is pool-2.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int threadPriority;

        public HttpThreadFactory(String factoryName, int threadPriority) {
            this.threadPriority = threadPriority;
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the group
            // of the thread that creates the factory.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = factoryName + "-pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        public Thread newThread(Runnable r) {
            // A stack size of 0 asks for the platform default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
            // Threads inherit daemon status from their creator, so this forces non-daemon threads.
            if (t.isDaemon()) t.setDaemon(false);
            t.setPriority(threadPriority);
            return t;
        }
    }

    /**
     * offer puts new tasks at the head, and LinkedBlockingDeque's take also removes from the head,
     * so the newest task runs first.
     */
    private static class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

        private static final long serialVersionUID = -4114786347960826192L;

        @Override
        public boolean offer(T e) {
            return super.offerFirst(e);
        }

        @Override
        public T remove() {
            return super.removeFirst();
        }
    }

}
