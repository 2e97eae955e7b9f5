package com.milavan.driving.presenter;

import com.google.gson.reflect.TypeToken;
import com.milavan.driving.entity.BiaozhiEntity;
import com.milavan.driving.entity.BiaozhiList;
import com.milavan.driving.entity.Extparam;
import com.milavan.driving.mvpview.GridSymbolMvpView;
import com.milavan.driving.ui.core.BasePresenter;
import com.milavan.driving.util.AssetsJson;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Reads the signs of one group from the catalogue bundled in assets.
 */
public class GridSymbolPresenter extends BasePresenter<GridSymbolMvpView> {

    /**
     * A group's signs are in symbol/biaozhi/&lt;extparam id&gt;.json: a JSON array of
     * BiaozhiEntity (title, imageurl as an "assets://" path).
     */
    public static final String GROUP_DIR = "symbol/biaozhi/";

    /**
     * Parses the group's file on io and hands it to showGridImg on the main thread. A missing file
     * shows a tip instead.
     */
    public void loadSymbolGridData(Extparam extparam) {
        final String id = extparam.getId();
        Subscription subscription = AssetsJson.<List<BiaozhiEntity>>load(GROUP_DIR + id + ".json", new TypeToken<List<BiaozhiEntity>>() {
        }.getType())
                .subscribe(new Action1<List<BiaozhiEntity>>() {
                    @Override
                    public void call(List<BiaozhiEntity> list) {
                        getMvpView().showGridImg(new BiaozhiList(list));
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
