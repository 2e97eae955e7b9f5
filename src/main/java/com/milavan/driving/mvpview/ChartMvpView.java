package com.milavan.driving.mvpview;

import com.milavan.driving.ui.core.MvpView;

public interface ChartMvpView extends MvpView {
    /**
     * Right, wrong and missing counts arrive as three separate ints.
     */
    void showChartView(int rightNumbers, int wrongNumbers, int missingNumbers);
}
