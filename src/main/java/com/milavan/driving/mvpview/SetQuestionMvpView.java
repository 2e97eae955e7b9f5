/*
 * An empty contract: no methods beyond those of MvpView.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface SetQuestionMvpView extends MvpView {
}
