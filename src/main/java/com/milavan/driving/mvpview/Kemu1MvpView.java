/*
 * Empty view contract; it inherits everything it has from MvpView.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface Kemu1MvpView extends MvpView{
}
