/*
 * View contract taking a title, an image URL, and two ints named time and point.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface PreExamMvpView extends MvpView {

    void initView(String title, String imgUrl, int time, int point);
}
