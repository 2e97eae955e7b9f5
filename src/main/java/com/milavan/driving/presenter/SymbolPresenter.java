package com.milavan.driving.presenter;

import com.google.gson.reflect.TypeToken;
import com.milavan.driving.entity.SymbolEntity;
import com.milavan.driving.mvpview.SymbolMvpView;
import com.milavan.driving.ui.core.BasePresenter;
import com.milavan.driving.util.AssetsJson;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Reads the top level of the road-sign catalogue bundled in assets.
 */
public class SymbolPresenter extends BasePresenter<SymbolMvpView> {

    /**
     * JSON array of SymbolEntity: title, count (text), iconurl1..iconurl4 ("assets://" paths) and
     * action.extparam.id naming the sign group the item opens.
     */
    public static final String SYMBOL_FILE = "symbol/symbol.json";

    /**
     * Parses the catalogue on io and hands the list to showSymbolView on the main thread. A missing
     * or broken file shows a tip and leaves the list as it was.
     */
    public void loadSymbolData() {
        Subscription subscription = AssetsJson.<List<SymbolEntity>>load(SYMBOL_FILE, new TypeToken<List<SymbolEntity>>() {
        }.getType())
                .subscribe(new Action1<List<SymbolEntity>>() {
                    @Override
                    public void call(List<SymbolEntity> list) {
                        getMvpView().showSymbolView(list);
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
