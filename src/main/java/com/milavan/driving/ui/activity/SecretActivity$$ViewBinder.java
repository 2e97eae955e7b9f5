/*
 * Looks up SecretActivity's five required views and stores each one, cast to the field's type,
 * into the activity. Any missing id makes the finder fail during bind. The title id comes from
 * com.bm.base.R and the others from the app's own R class, so ids from both must be present in the
 * inflated view tree. The returned unbinder holds the activity until its single unbind call nulls
 * all five fields, and a second call throws IllegalStateException.
 */
package com.milavan.driving.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bm.base.R;

public class SecretActivity$$ViewBinder<T extends SecretActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Uses the library R class imported above, while the remaining lookups name the app's R class
    // in full.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, syvinex.bluemobi.com.jx.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.secretRecyclerView, "field 'secretRecyclerView'");
    target.secretRecyclerView = finder.castView(view, syvinex.bluemobi.com.jx.R.id.secretRecyclerView, "field 'secretRecyclerView'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, syvinex.bluemobi.com.jx.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, syvinex.bluemobi.com.jx.R.id.rootView, "field 'rootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SecretActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against unbinding twice, since target is set to null right after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * No listeners were attached during bind, so unbinding only needs to clear the field
     * references.
     */
    protected void unbind(T target) {
      target.title = null;
      target.toolbar = null;
      target.secretRecyclerView = null;
      target.swipeRefreshLayout = null;
      target.rootView = null;
    }
  }
}
