/*
 * Tracks which activity is on screen and whether the app is in the foreground, using one shared
 * instance that init registers for activity lifecycle callbacks. A resume sets the current
 * activity and the foreground flag at once. A pause only marks the state paused and schedules a
 * check 500 ms later, which clears foreground if no activity resumed in the meantime, so moving
 * between activities does not briefly show as background. Each created activity is also added to
 * ActivityTask under its simple class name.
 */
package com.selneren.app.utils;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.selneren.app.MyApplication;

import log.Logger;

public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static String TAG = Foreground.class.getSimpleName();
    private Activity curActivity;
    /**
     * Delay in milliseconds between a pause and the background check; a resume within this window
     * cancels the check.
     */
    private final int CHECK_DELAY = 500;
    /**
     * The app counts as background and paused until the first activity resumes.
     */
    private boolean foreground = false, paused = true;
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that initializes this
     * class.
     */
    private Handler handler = new Handler();
    private Runnable check;
    private static Foreground instance = new Foreground();
    public static Foreground get() {
        return instance;
    }
    /**
     * Must run before activities start, or their lifecycle is not tracked. Calling it twice would
     * register the same instance twice.
     */
    public static void init(Application application){
        application.registerActivityLifecycleCallbacks(Foreground.get());
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public String getCurActivityClassName() {
        if (curActivity != null)
            return curActivity.getClass().getName();

        // Returns the text "null" instead of a null reference, so the result can be logged or
        // concatenated directly.
        return "null";
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isLockScreenOn() {
        KeyguardManager keyguardManager = (KeyguardManager) MyApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, that is, while the lock screen is showing.
        if (keyguardManager.inKeyguardRestrictedInputMode()){
            return true;
        }
        return false;
    }

    private Foreground() {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTask.getInstance().add(activity.getClass().getSimpleName(), activity);
        Logger.d(" Created -->> " + activity.getClass().getName());
    }

    /**
     * Counts activities that have started but not yet stopped. Nothing in this class reads it.
     */
    private int activityNumber = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        activityNumber++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        curActivity = activity;
        paused = false;
        foreground = true;
        // Cancels the pending check from the previous pause. For example, if A pauses and B
        // resumes 100 ms later, foreground stays true.
        if (check != null){
            handler.removeCallbacks(check);
        }
        Logger.d(" Resumed -->> " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        Logger.d(" Paused -->> " + activity.getClass().getName());
        if (check != null)
            handler.removeCallbacks(check);
        // The runnable is stored in check so that the next resume or pause can cancel it, which
        // keeps at most one check pending.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                // If nothing resumed during the delay, the app is treated as backgrounded.
                if (foreground && paused) {
                    foreground = false;
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityNumber--;
        Logger.d(" Stopped -->> " + activity.getClass().getName());
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // curActivity is not cleared here, so it can still reference a destroyed activity until
        // another one resumes.
        Logger.d(" Destroyed -->> " + activity.getClass().getName());
    }
}
