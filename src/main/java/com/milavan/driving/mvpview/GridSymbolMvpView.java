/*
 * View contract that receives one BiaozhiList wrapper to display as a grid.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.BiaozhiList;
import com.milavan.driving.ui.core.MvpView;

public interface GridSymbolMvpView extends MvpView {
    void showGridImg(BiaozhiList biaozhiList);
}
