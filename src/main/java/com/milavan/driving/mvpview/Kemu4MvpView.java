/*
 * Declares no methods of its own and only extends MvpView.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface Kemu4MvpView extends MvpView{
}
