/*
 * Marker view contract adding nothing beyond the inherited MvpView methods.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface HomeMvpView extends MvpView {
}
