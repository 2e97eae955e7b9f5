/*
 * View contract with a single call taking a View, title, url, image and position.
 */
package com.milavan.driving.mvpview;

import android.view.View;

import com.milavan.driving.ui.core.MvpView;

public interface Kemu3MvpView extends MvpView{
    void startVideo(View v, String title, String url,String img, int position);
}
