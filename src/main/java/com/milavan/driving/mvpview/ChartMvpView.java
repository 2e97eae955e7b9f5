package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface ChartMvpView extends MvpView {
    /**
     * Undone, wrong and right counts arrive as three separate ints.
     */
    void showChartView(int unDoneNumbers, int wrongNumbers, int rightNumbers);
}
