/*
 * Lazily builds three shared executors: a fixed three-thread pool, one background thread served
 * through a Handler, and a minimum-priority single-thread side pool for log tasks.
 * runOnMultiThread sends TaskRunnables typed TYPE_LOG to the side pool and other tasks to the
 * fixed pool, falling back to the single thread when that pool is shut down or rejects.
 * runOnSingleThread and runOnMultiThread each repost idleReleaseTask ten minutes ahead unless
 * zimActive is set, and markZimActivity(false) posts it five minutes ahead. The release task runs
 * on the single thread itself, shuts the pools down, hands the HandlerThread back through
 * CallState and clears the fields, so the next call builds everything again.
 */
package executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.selneren.app.callhelper.CallState;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {

    /**
     * Borrowed from CallState in getSingleExecutor and handed back by idleReleaseTask.
     */
    public static HandlerThread singleHandlerThread = null;

    /**
     * 为 true 时不自动释放线程资源
     */
    public static boolean zimActive = false;

    //空闲时释放全部线程资源
    public static Runnable idleReleaseTask = new Runnable() {
        @Override
        public void run() {
            // Reading the field once means shutdownNow acts on a single instance even if the field
            // changes meanwhile.
            ExecutorService multi = multiExecutor;
            if(multi != null){
                // shutdownNow interrupts running tasks, and the queued tasks it returns are not
                // run.
                List<Runnable> runnables = multi.shutdownNow();
                if(runnables != null) {
                    runnables.size();
                }
            }
            // Clearing the field makes getMultiExecutor build a fresh pool on next use.
            multiExecutor = null;

            // All three fields are cleared, so the next getSingleExecutor call borrows a new
            // thread and builds a new Handler.
            CallState.returnHandlerThread(singleHandlerThread);
            singleHandlerThread = null;
            singleHandler = null;

            ThreadPoolExecutor side  = sideExecutor;
            if(side != null) {
                side.shutdownNow();
            }
            sideExecutor = null;
        }
    };

    /**
     * zimActive is set first because verifyBegin reads it: true cancels any pending release and
     * posts none, and false schedules a release five minutes ahead.
     */
    public static void markZimActivity(boolean active){
        zimActive = active;
        if(active){
            verifyBegin();
        }else {
            verifyEnd();
        }
    }

    public static Handler singleHandler = null;
    public static ExecutorService multiExecutor = null;
    public static ThreadPoolExecutor sideExecutor = null;

    /**
     * Refreshes the idle timer even when task is null; the task runs inline on the caller only if
     * getSingleExecutor yields null.
     */
    public static void runOnSingleThread(Runnable task) {
        verifyBegin();
        if(task != null) {
            Handler executor = getSingleExecutor();
            if (executor != null) {
                executor.post(task);
            } else {
                task.run();
            }
        }
    }

    /**
     * Does not call verifyBegin, so log uploads do not postpone the idle release; a task is
     * skipped when the side pool is shut down, and dropped without notice when the side pool is
     * full.
     */
    public static void pushLogUpload2Q(Runnable task){
        ThreadPoolExecutor sideExecutor = getsSidePoolExecutor();
        if(!sideExecutor.isShutdown()) {
            sideExecutor.execute(task);
        }
    }


    public static void runOnMultiThread(Runnable task) {
        verifyBegin();
        if (task != null) {

            // The check is TYPE_LOG.equals(type), so a null type goes to the fixed pool; log tasks
            // never fall back to the single thread.
            if(task instanceof TaskRunnable && TaskRunnable.TYPE_LOG.equals(((TaskRunnable)task).getRunnableType())){
                pushLogUpload2Q(task);
                return;
            }

            ExecutorService executor = getMultiExecutor();
            // The pool can be seen shut down when idleReleaseTask has run shutdownNow but the
            // field has not yet been cleared.
            if(executor != null && !executor.isShutdown()){
                try {
                    executor.execute(task);
                } catch (RejectedExecutionException e) {
                    //多线程池不可用时退回单线程执行
                    runOnSingleThread(task);
                }
            }else{
                //多线程池不可用时退回单线程执行
                runOnSingleThread(task);
            }
        }
    }

    /**
     * Returns the same fixed pool, so its callers compete with runOnMultiThread for the same three
     * threads.
     */
    public static ExecutorService getOKHttpExecutor(){
        return getMultiExecutor();
    }

    /**
     * newFixedThreadPool queues without a bound, so execute rejects only after shutdown; the outer
     * check skips the lock once built.
     */
    public static ExecutorService getMultiExecutor(){
        if(multiExecutor == null) {
            synchronized (ExecutorHelper.class) {
                if(multiExecutor == null) {
                    multiExecutor = Executors.newFixedThreadPool(3);
                }
            }
        }
        return multiExecutor;
    }

    public static Handler getSingleExecutor(){
        //判断时要使用2个 null，不能省一个
        if(singleHandler == null) {
            synchronized (ExecutorHelper.class) {
                if(singleHandler == null) {
                    singleHandlerThread = CallState.borrowHandlerThread("SingleThreadControl");
                    singleHandler = new Handler(singleHandlerThread.getLooper());
                }
            }
        }
        return singleHandler;
    }



    public static ThreadPoolExecutor getsSidePoolExecutor(){
        //低优先级单线程池，队列上限30，超出时静默丢弃
        if(sideExecutor == null) {
            synchronized (ExecutorHelper.class) {
                if(sideExecutor == null) {
                    // Core size 0 and max 1 means at most one worker, which exits after 10 seconds
                    // idle; with 30 queue slots, one running task plus 30 queued fit and the next
                    // is rejected.
                    sideExecutor = new ThreadPoolExecutor(0, 1,
                            10L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            thread.setPriority(Thread.MIN_PRIORITY);
                            return thread;
                        }
                    }, new ThreadPoolExecutor.DiscardOldestPolicy());
                    // Replaces the DiscardOldestPolicy passed above, so a full pool drops the
                    // newest task, not the oldest queued one.
                    sideExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

                        }
                    });
                }
            }
        }
        return sideExecutor;
    }

    /**
     * Removing before reposting keeps at most one release pending; calling getSingleExecutor here
     * also rebuilds the thread if a release already ran.
     */
    public static void verifyBegin() {
        Handler handler = getSingleExecutor();
        if(handler != null) {
            handler.removeCallbacks(idleReleaseTask);
            if(!zimActive) {
                //10*60*1000 = 60w毫秒 = 10分钟
                handler.postDelayed(idleReleaseTask, 10*60*1000);
            }//标记活跃时不自动释放
        }
    }


    /**
     * Ignores zimActive and always schedules a release.
     */
    public static void verifyEnd() {
        Handler handler = getSingleExecutor();
        if(handler != null) {
            handler.removeCallbacks(idleReleaseTask);
            //五分钟后释放
            handler.postDelayed(idleReleaseTask, 5*60*1000);
        }

    }

}
