/*
 * Binds the title, cover and time views of a SecretAdapter.SecretViewHolder. The title and time
 * ids come from com.bm.base.R, while cover comes from syvinex.bluemobi.com.jx.R, matching the ids
 * named on the holder's fields. All three views are required, and the returned Unbinder nulls them
 * and throws if it is called again.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bm.base.R;

public class SecretAdapter$SecretViewHolder$$ViewBinder<T extends SecretAdapter.SecretViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The R is fully qualified here because the imported R in this file is com.bm.base.R, which is
    // used for title and time.
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, syvinex.bluemobi.com.jx.R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecretAdapter.SecretViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.cover = null;
      target.time = null;
    }
  }
}
