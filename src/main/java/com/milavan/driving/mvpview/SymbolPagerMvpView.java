/*
 * Adds no methods; it exists only as a subtype of MvpView.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface SymbolPagerMvpView extends MvpView{
}
