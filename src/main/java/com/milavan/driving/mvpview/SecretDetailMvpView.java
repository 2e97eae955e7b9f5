/*
 * View contract whose single call hands over one URL string to show.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface SecretDetailMvpView extends MvpView {

    void showHtmlUrl(String url);
}
