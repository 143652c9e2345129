/*
 * Tracks live activities through lifecycle callbacks: each created activity is appended to a
 * synchronized list and removed when destroyed, and the last started one is kept separately.
 * Static helpers finish all or most of them and return the most recently created one still alive.
 * A static map holds global values, with an optional take-once read.
 */
package net.melmelor.yueche.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.melmelor.yueche.ui.activity.HistoryOrderActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.utils.L;

import org.litepal.LitePalApplication;

public class BaseApp extends LitePalApplication {


    /**
     * Set in onCreate; getAppContext and getAppResources return it, so they need onCreate to have
     * run.
     */
    private static BaseApp mApp;
    // 最近启动的activity
    private static Activity sActivity;
    // 管理运行的所有的activity
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
    //添加一个容器可以存一些全局的信息
    public static HashMap <String,Object> map;

    static {
        map = new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                /* do nothing. */
            }

            @Override
            public void onActivityStarted(Activity activity) {
                L.d("YWK",activity+"onActivityStarted");
                sActivity = activity;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                /* do nothing. */
            }

            @Override
            public void onActivityResumed(Activity activity) {
                L.d("YWK",activity+"onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                /* do nothing. */
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Returns early only when there is nothing to remove; otherwise the activity is
                // removed if present.
                if (activity == null && mActivitys.isEmpty()) {
                    return;
                }
                if (mActivitys.contains(activity)) { // 是否包含此activity
                    mActivitys.remove(activity); // 移除
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                L.d("YWK",activity+"onActivityCreated");
                if (mActivitys != null)
                    mActivitys.add(activity); // 添加
            }
        });
    }

    public static Context getAppContext() {
        return mApp;
    }

    public static Resources getAppResources() {
        return mApp.getResources();
    }

    /**
     * 用于结束所有activity
     */
    public static void finishAllActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
        }
    }
    public static void finishOtherActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            for (Activity activity : mActivitys) {
                // Finishes every tracked activity except MainActivity and HistoryOrderActivity
                // instances.
                if(!(activity instanceof MainActivity|activity instanceof HistoryOrderActivity)){
                    activity.finish();
                }
            }
        }
    }
    /**
     * 用于获取当前activity
     */
    public static Activity getCurrentActivity() {
        Activity curr = null;
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // Most recently created among those not yet destroyed, which need not be the one in
            // the foreground.
            curr = mActivitys.get(mActivitys.size() - 1); // 获取最后一个(最近打开)
        }
        return curr;
    }
    //获取存储数据
    public HashMap<String,Object> getMap(){

        return map;
    }
    //存入数据，返回该key原先的值
    public static Object putData(String key, Object data){

       // Returns the previous value for the key, or null if there was none.
       return map.put(key,data);

    }
    //获取一消费型的取，或多次的普通取
    public static Object getData(boolean isdel, String key){
        // With isdel true the value is removed as it is read, so a second take returns null.
        // Example: after putData("k", a), getData(true, "k") gives a and the next call gives null.
        if (isdel){
            return map.remove(key);
        }else{
            return map.get(key);
        }
    }

}
