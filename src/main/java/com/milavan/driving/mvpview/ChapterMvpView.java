/*
 * View contract that receives ContentEntity items through a single loadChapters call.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface ChapterMvpView extends MvpView {
    void loadChapters(List<ContentEntity> list);
}
