/*
 * Wires an AimActivity's views to its fields and click handlers, and later undoes that wiring.
 * bind looks up each required view by id in source and casts it into the matching target field.
 * For the two clickable layouts it also installs a listener that calls the activity's method, and
 * it keeps those two views in an InnerUnbinder. unbind nulls every field that bind set and clears
 * both listeners, and it may run only once per bind.
 */
package com.milavan.driving.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class AimActivity$$ViewBinder<T extends AimActivity> implements ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it. The text passed with each id
   * names the field or method, so a missing or wrong-typed view produces an error that points at
   * it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.typeRecyclerView, "field 'typeRecyclerView'");
    target.typeRecyclerView = finder.castView(view, R.id.typeRecyclerView, "field 'typeRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_chapter_practice, "field 'llChapterPractice' and method 'setChapterPractice'");
    target.llChapterPractice = finder.castView(view, R.id.ll_chapter_practice, "field 'llChapterPractice'");
    // Kept on the unbinder because unbind must reach this view to clear its listener once the
    // target's field is nulled.
    unbinder.chapterPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setChapterPractice();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_symbol, "field 'llSymbol' and method 'setSymbol'");
    target.llSymbol = finder.castView(view, R.id.ll_symbol, "field 'llSymbol'");
    unbinder.symbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSymbol();
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AimActivity> implements Unbinder {
    private T target;

    View chapterPracticeView;

    View symbolView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call makes any second call fail with
     * IllegalStateException instead of touching stale fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.typeRecyclerView = null;
      chapterPracticeView.setOnClickListener(null);
      target.llChapterPractice = null;
      symbolView.setOnClickListener(null);
      target.llSymbol = null;
      target.rootView = null;
    }
  }
}
