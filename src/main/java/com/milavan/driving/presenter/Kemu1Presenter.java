/*
 * Presenter bound to Kemu1MvpView that adds nothing to BasePresenter.
 */
package com.milavan.driving.presenter;

import com.milavan.driving.mvpview.Kemu1MvpView;
import com.milavan.driving.ui.core.BasePresenter;

public class Kemu1Presenter extends BasePresenter<Kemu1MvpView> {

}
