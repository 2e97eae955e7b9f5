/*
 * Binds the toolbar and the PieChart with id pieChart into ChartActivity's toolbar and mChart
 * fields, failing if either view is missing or of the wrong type. It returns an InnerUnbinder that
 * nulls both fields. There are no listeners to detach, and a second unbind throws
 * IllegalStateException.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.PieChart;

import syvinex.bluemobi.com.jx.R;

public class ChartActivity$$ViewBinder<T extends ChartActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pieChart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.pieChart, "field 'mChart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChartActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once cleared, target stays null, so this check stops a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.mChart = null;
    }
  }
}
