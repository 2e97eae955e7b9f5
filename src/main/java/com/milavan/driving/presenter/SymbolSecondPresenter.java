package com.milavan.driving.presenter;

import com.google.gson.reflect.TypeToken;
import com.milavan.driving.entity.SymbolSecond;
import com.milavan.driving.mvpview.SymbolSecondMvpView;
import com.milavan.driving.ui.core.BasePresenter;
import com.milavan.driving.util.AssetsJson;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Reads the categories under "交通标志大全" from the catalogue bundled in assets.
 */
public class SymbolSecondPresenter extends BasePresenter<SymbolSecondMvpView> {

    /**
     * JSON array of SymbolSecond: title, count (text), iconurl1 ("assets://" path) and
     * action.extparam.id naming the sign group.
     */
    public static final String SECOND_FILE = "symbol/second.json";

    /**
     * Parses the file on io and hands the list to showSymbolSecond on the main thread; a missing
     * or broken file shows a tip.
     */
    public void loadSymbolData() {
        Subscription subscription = AssetsJson.<List<SymbolSecond>>load(SECOND_FILE, new TypeToken<List<SymbolSecond>>() {
        }.getType())
                .subscribe(new Action1<List<SymbolSecond>>() {
                    @Override
                    public void call(List<SymbolSecond> list) {
                        getMvpView().showSymbolSecond(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getMvpView().showTipMessage("数据异常");
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
