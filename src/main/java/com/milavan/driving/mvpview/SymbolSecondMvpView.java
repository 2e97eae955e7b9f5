/*
 * View contract that receives a list of SymbolSecond entries to display.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.SymbolSecond;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface SymbolSecondMvpView extends MvpView {
    void showSymbolSecond(List<SymbolSecond> data);
}
