/*
 * Binds the twelve ExamActivity view fields by id and wires clicks on the collection and end rows
 * to setCollection and setResult. It returns an Unbinder that reverses this. Each required view is
 * found, cast and assigned to the target. The two clickable views are also kept on the unbinder,
 * because unbind needs them to remove their listeners after the target's fields are cleared. The
 * unbinder works once, and a second unbind call throws.
 */
package com.milavan.driving.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class ExamActivity$$ViewBinder<T extends ExamActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // This one view serves both as the llCollection field and as the click source, so it is looked
    // up once and reused for both.
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'setCollection'");
    target.llCollection = finder.castView(view, R.id.ll_collection, "field 'llCollection'");
    unbinder.llCollectionView = view;
    // The debouncing listener filters rapid repeat clicks before calling setCollection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCollection();
      }
    });
    // The end row follows the same pattern: the view becomes llEnd and also triggers setResult.
    view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'setResult'");
    target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
    unbinder.llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setResult();
      }
    });
    view = finder.findRequiredView(source, R.id.totalNum, "field 'totalNum'");
    target.totalNum = finder.castView(view, R.id.totalNum, "field 'totalNum'");
    view = finder.findRequiredView(source, R.id.currentNum, "field 'currentNum'");
    target.currentNum = finder.castView(view, R.id.currentNum, "field 'currentNum'");
    view = finder.findRequiredView(source, R.id.right_counts, "field 'rightCounts'");
    target.rightCounts = finder.castView(view, R.id.right_counts, "field 'rightCounts'");
    view = finder.findRequiredView(source, R.id.error_counts, "field 'errorCounts'");
    target.errorCounts = finder.castView(view, R.id.error_counts, "field 'errorCounts'");
    view = finder.findRequiredView(source, R.id.questionPage, "field 'questionPage'");
    target.questionPage = finder.castView(view, R.id.questionPage, "field 'questionPage'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect'");
    target.imgCollect = finder.castView(view, R.id.img_collect, "field 'imgCollect'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottomView, "field 'bottomView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExamActivity> implements Unbinder {
    private T target;

    /**
     * These are kept so unbind can detach the listeners; the target's own fields are nulled first
     * and cannot be used for that.
     */
    View llCollectionView;
    View llEndView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared; unbind nulls it after clearing, so only the
      // first call proceeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtTime = null;
      target.toolbar = null;
      target.llCollection = null;
      target.llEnd = null;
      target.totalNum = null;
      target.currentNum = null;
      target.rightCounts = null;
      target.errorCounts = null;
      target.questionPage = null;
      target.imgCollect = null;
      target.llResult = null;
      target.bottomView = null;

      llCollectionView.setOnClickListener(null);
      llEndView.setOnClickListener(null);
    }
  }
}
