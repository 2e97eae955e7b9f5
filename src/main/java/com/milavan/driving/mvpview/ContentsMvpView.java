/*
 * View contract with three callbacks: a content list, a count, and opening a question given two
 * ints.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface ContentsMvpView extends MvpView {
    void loadContents(List<ContentEntity> list);
    void initNumbers(int count);
    void startToQuestion(int expect, int order);
}
