/*
 * View contract that receives a list of SpeechEntity data to fill a grid.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.SpeechEntity;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface LightMvpView extends MvpView{

    void initLightGrid(List<SpeechEntity> data);
}
