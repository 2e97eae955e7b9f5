/*
 * Marker contract declaring nothing beyond the methods inherited from MvpView.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface VideoMvpView extends MvpView{
}
