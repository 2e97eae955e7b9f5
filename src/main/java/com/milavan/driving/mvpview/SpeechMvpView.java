/*
 * View contract that declares no methods and only extends MvpView.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface SpeechMvpView extends MvpView {
}
