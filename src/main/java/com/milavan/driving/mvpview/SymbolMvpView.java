/*
 * View contract that receives a list of SymbolEntity entries, each with a title, count, icons and
 * an action.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.SymbolEntity;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface SymbolMvpView extends MvpView {
    void showSymbolView(List<SymbolEntity> list);
}
