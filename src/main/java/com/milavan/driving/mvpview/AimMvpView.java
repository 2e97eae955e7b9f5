/*
 * View contract for a screen that receives a list of TypeEntity items to show.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.TypeEntity;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface AimMvpView extends MvpView {
    void showTypeView(List<TypeEntity> list);
}
