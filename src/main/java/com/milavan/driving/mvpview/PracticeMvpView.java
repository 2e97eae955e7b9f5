/*
 * View contract that receives the list of Question cards to build pages from.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.greendao.Question;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface PracticeMvpView extends MvpView {

    void initPages(List<Question> cards);

}
