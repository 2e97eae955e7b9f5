/*
 * View contract that receives the list of Question objects to lay out as an exam.
 */
package com.milavan.driving.mvpview;

import com.milavan.driving.greendao.Question;
import com.milavan.driving.ui.core.MvpView;

import java.util.List;

public interface ExamMvpView extends MvpView{
    void loadExamView(List<Question> list);
}
