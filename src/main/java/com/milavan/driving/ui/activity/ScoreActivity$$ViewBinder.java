/*
 * Wires ScoreActivity's views from its layout into the activity's fields and returns an unbinder
 * that clears them again. bind looks up each required id and casts it into the matching field. For
 * the close button it also keeps the view in the unbinder and attaches a debounced click that
 * calls setClose. The unbinder works once: unbind detaches that click listener and nulls the three
 * fields, and a second call throws.
 */
package com.milavan.driving.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so the close view can be stored on it before its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'setClose'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Kept so unbind can remove the click listener set just below.
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
    view = finder.findRequiredView(source, R.id.imgScoreResult, "field 'imgScoreResult'");
    target.imgScoreResult = finder.castView(view, R.id.imgScoreResult, "field 'imgScoreResult'");
    view = finder.findRequiredView(source, R.id.txtResult, "field 'txtResult'");
    target.txtResult = finder.castView(view, R.id.txtResult, "field 'txtResult'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScoreActivity> implements Unbinder {
    private T target;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      closeView.setOnClickListener(null);
      target.close = null;
      target.imgScoreResult = null;
      target.txtResult = null;
    }
  }
}
