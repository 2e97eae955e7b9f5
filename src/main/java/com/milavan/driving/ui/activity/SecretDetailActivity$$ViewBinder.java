/*
 * Binds SecretDetailActivity's title, toolbar, web view, progress bar and root layout from the
 * inflated views into the activity's fields, and fails during bind if any required id is absent.
 * The title id comes from com.bm.base.R and the rest from the app's R class. The unbinder keeps a
 * reference to the activity until unbind, which nulls all five fields once and throws
 * IllegalStateException on any later call. No listeners are set, so nothing else needs undoing.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bm.base.R;

public class SecretDetailActivity$$ViewBinder<T extends SecretDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, syvinex.bluemobi.com.jx.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.web, "field 'web'");
    target.web = finder.castView(view, syvinex.bluemobi.com.jx.R.id.web, "field 'web'");
    // The myProgressBar id fills the field named bar, so the id and field names differ here.
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.myProgressBar, "field 'bar'");
    target.bar = finder.castView(view, syvinex.bluemobi.com.jx.R.id.myProgressBar, "field 'bar'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, syvinex.bluemobi.com.jx.R.id.rootView, "field 'rootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SecretDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and arms the guard above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.toolbar = null;
      target.web = null;
      target.bar = null;
      target.rootView = null;
    }
  }
}
