/*
 * View contract that receives a URL and a name for an HTML view.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface LocalWebMvpView extends MvpView {
    void showHtmlView(String url, String name);
}
