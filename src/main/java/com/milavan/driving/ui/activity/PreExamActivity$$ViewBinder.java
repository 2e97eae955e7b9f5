/*
 * Binds PreExamActivity's six view fields (a toolbar, four text labels and the start button) to
 * their layout ids with Butterknife. bind only finds, casts and assigns the views and attaches no
 * click listeners; the activity sets the button's listener itself. The returned InnerUnbinder
 * nulls all six fields on unbind and rejects a second call.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class PreExamActivity$$ViewBinder<T extends PreExamActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must exist in the layout; a missing one makes findRequiredView fail with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_exam_type, "field 'txtExamType'");
    target.txtExamType = finder.castView(view, R.id.txt_exam_type, "field 'txtExamType'");
    view = finder.findRequiredView(source, R.id.txt_question_type, "field 'txtQuestionType'");
    target.txtQuestionType = finder.castView(view, R.id.txt_question_type, "field 'txtQuestionType'");
    view = finder.findRequiredView(source, R.id.txt_exam_criterion, "field 'txtExamCriterion'");
    target.txtExamCriterion = finder.castView(view, R.id.txt_exam_criterion, "field 'txtExamCriterion'");
    view = finder.findRequiredView(source, R.id.txt_pass_criterion, "field 'txtPassCriterion'");
    target.txtPassCriterion = finder.castView(view, R.id.txt_pass_criterion, "field 'txtPassCriterion'");
    view = finder.findRequiredView(source, R.id.exam_start, "field 'examStart'");
    target.examStart = finder.castView(view, R.id.exam_start, "field 'examStart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PreExamActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only clears fields, since this binder sets no listeners that would need detaching.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.txtExamType = null;
      target.txtQuestionType = null;
      target.txtExamCriterion = null;
      target.txtPassCriterion = null;
      target.examStart = null;
    }
  }
}
