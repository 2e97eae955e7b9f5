/*
 * Presenter for Kemu4MvpView that has only an empty constructor and nothing beyond BasePresenter.
 */
package com.milavan.driving.presenter;

import com.milavan.driving.mvpview.Kemu4MvpView;
import com.milavan.driving.ui.core.BasePresenter;

public class Kemu4Presenter extends BasePresenter<Kemu4MvpView> {

    public Kemu4Presenter() {
    }


}
