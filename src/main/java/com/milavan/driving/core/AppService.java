/*
 * Process-wide singleton holding shared services: an event bus, a Gson instance, preferences, the
 * database helper, HTTP clients and a single-thread executor. initService must be called before
 * any getter, because every field is null until then. The HTTP clients and database helper are set
 * later still, on the executor thread, so their getters return null until that task has run. It
 * also keeps a map from task id to a CompositeSubscription, so each task's Rx subscriptions can be
 * cancelled together.
 */
package com.milavan.driving.core;

import com.google.gson.Gson;
import com.milavan.driving.greendao.DBHelper;

import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.http.HttpApi;
import syvinex.bluemobi.com.jx.http.HttpFactory;
import syvinex.bluemobi.com.jx.http.JXHttpApi;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.subscriptions.CompositeSubscription;

public class AppService {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final AppService DAIMANIU_SERVICE = new AppService();
    private static Gson sGson;
    private static EventBus sBus;
    private static PreferencesHelper sPreferencesHelper;
    private static DBHelper sDBHelper;
    private static ExecutorService sSingleThreadExecutor;
    private static HttpApi httpApi;
    private static JXHttpApi jxHttpApi;
    /**
     * Created only in initService, so addCompositeSub called before initService fails on a null
     * map.
     */
    private Map<Integer,CompositeSubscription> mCompositeSubMap;
    private AppService() {
    }

    public void initService() {
        sBus = new EventBus();
        sGson = new Gson();
        sPreferencesHelper = new PreferencesHelper();
        mCompositeSubMap=new HashMap<>();
        // The executor must exist before backgroundInit, which submits work to it.
        sSingleThreadExecutor = Executors.newSingleThreadExecutor();
        backgroundInit();
    }

    private void backgroundInit() {
        // Runs on the single executor thread. Tasks later submitted through
        // getsSingleThreadExecutor run in order after this one, so they see the fields it sets.
        sSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                httpApi = HttpFactory.getsInstance();
                jxHttpApi = HttpFactory.getJxHttpApi();
                sDBHelper = DBHelper.getInstance(JXApp.getContext());
            }
        });
    }

    /**
     * Idempotent: for a task id that already has a group, the existing CompositeSubscription is
     * kept.
     */
    public void addCompositeSub(int taskId){
        if(mCompositeSubMap.get(taskId)==null){
            CompositeSubscription compositeSubscription = new CompositeSubscription();
            mCompositeSubMap.put(taskId,compositeSubscription);
        }
    }
    /**
     * Unsubscribes every subscription in the task's group, then drops the entry. An unknown id, or
     * a map not yet created, does nothing.
     */
    public void removeCompositeSub(int taskId){
        if(mCompositeSubMap!=null&&mCompositeSubMap.get(taskId)!=null){
            CompositeSubscription compositeSubscription = mCompositeSubMap.get(taskId);
            compositeSubscription.unsubscribe();
            mCompositeSubMap.remove(taskId);
        }
    }

    public static AppService getInstance() {
        return DAIMANIU_SERVICE;
    }


    public static Gson getsGson() {
        return sGson;
    }

    public static EventBus getsBus() {
        return sBus;
    }

    public static DBHelper getsDBHelper() {
        return sDBHelper;
    }

    public static HttpApi getHttpApi() {
        return httpApi;
    }

    public static JXHttpApi getJxHttpApi() {
        return jxHttpApi;
    }

    public static PreferencesHelper getsPreferencesHelper() {
        return sPreferencesHelper;
    }

    public static ExecutorService getsSingleThreadExecutor() {
        return sSingleThreadExecutor;
    }

    /**
     * Returns the live map, not a copy, so callers' changes affect this service.
     */
    public Map<Integer, CompositeSubscription> getmCompositeSubMap() {
        return mCompositeSubMap;
    }
}
