/*
 * Binds the ContentsActivity views by id into its fields and wires a click on the all-contents row
 * to setAllContents. It returns an Unbinder that later undoes both. bind looks up each required
 * view through the Finder, casts it and stores it on the target. The clicked view is also kept on
 * the unbinder so its listener can be removed later. unbind may run once: it clears the target's
 * view fields and the listener, and a second call throws.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bm.base.R;

public class ContentsActivity$$ViewBinder<T extends ContentsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The title id comes from the com.bm.base resource class, while every other id here comes from
    // the app's own R.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, syvinex.bluemobi.com.jx.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.contentList, "field 'contentRecyclerView'");
    target.contentRecyclerView = finder.castView(view, syvinex.bluemobi.com.jx.R.id.contentList, "field 'contentRecyclerView'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.allContents, "field 'allContents'");
    target.allContents = finder.castView(view, syvinex.bluemobi.com.jx.R.id.allContents, "field 'allContents'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.allCounts, "field 'allCounts'");
    target.allCounts = finder.castView(view, syvinex.bluemobi.com.jx.R.id.allCounts, "field 'allCounts'");
    view = finder.findRequiredView(source, syvinex.bluemobi.com.jx.R.id.ll_all_contents, "method 'setAllContents'");
    unbinder.allContentsView = view;
    // The debouncing listener filters rapid repeat clicks before calling setAllContents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAllContents();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ContentsActivity> implements Unbinder {
    private T target;

    View allContentsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null only after unbind has run, so only the first
      // call gets past this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.toolbar = null;
      target.contentRecyclerView = null;
      target.allContents = null;
      target.allCounts = null;

      allContentsView.setOnClickListener(null);
    }
  }
}
