/*
 * Connects PracticeActivity's annotated fields and click handlers to the views in its layout
 * through Butterknife. bind finds each required view by id in the source, casts it to the field's
 * type and stores it on the target. The four clickable views (collection, exclude, left switch and
 * right switch) also get a DebouncingOnClickListener that calls the matching target method. The
 * returned InnerUnbinder keeps those four views so that unbind can detach their listeners before
 * it nulls every field, and it accepts only one unbind per bind.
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

public class PracticeActivity$$ViewBinder<T extends PracticeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as the view is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect'");
    target.imgCollect = finder.castView(view, R.id.img_collect, "field 'imgCollect'");
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'setCollection'");
    target.llCollection = finder.castView(view, R.id.ll_collection, "field 'llCollection'");
    // Kept so that unbind can still remove this listener after target.llCollection has been set to
    // null.
    unbinder.llCollectionView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so one quick
    // double tap toggles the collection flag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCollection();
      }
    });
    view = finder.findRequiredView(source, R.id.img_exclude, "field 'imgExclude'");
    target.imgExclude = finder.castView(view, R.id.img_exclude, "field 'imgExclude'");
    // The layout id ll_delete is bound to the field llExclude; the description strings carry the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llExclude' and method 'setExclude'");
    target.llExclude = finder.castView(view, R.id.ll_delete, "field 'llExclude'");
    unbinder.llExcludeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setExclude();
      }
    });
    view = finder.findRequiredView(source, R.id.totalNum, "field 'totalNum'");
    target.totalNum = finder.castView(view, R.id.totalNum, "field 'totalNum'");
    view = finder.findRequiredView(source, R.id.currentNum, "field 'currentNum'");
    target.currentNum = finder.castView(view, R.id.currentNum, "field 'currentNum'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottomView, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.questionPage, "field 'questionPage'");
    target.questionPage = finder.castView(view, R.id.questionPage, "field 'questionPage'");
    view = finder.findRequiredView(source, R.id.switch_left, "field 'switchLeft' and method 'setSwitchLeft'");
    target.switchLeft = finder.castView(view, R.id.switch_left, "field 'switchLeft'");
    unbinder.switchLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSwitchLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.switch_Right, "field 'switchRight' and method 'setSwitchRight'");
    target.switchRight = finder.castView(view, R.id.switch_Right, "field 'switchRight'");
    unbinder.switchRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSwitchRight();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_switch, "field 'llModeSwitch'");
    target.llModeSwitch = finder.castView(view, R.id.ll_mode_switch, "field 'llModeSwitch'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clicked views between bind and unbind; createUnbinder lets a
   * subclass supply its own version.
   */
  protected static class InnerUnbinder<T extends PracticeActivity> implements Unbinder {
    private T target;

    View llCollectionView;

    View llExcludeView;

    View switchLeftView;

    View switchRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.imgCollect = null;

      // Listeners are removed through the saved views because the target's own fields are cleared
      // in the same pass.
      llCollectionView.setOnClickListener(null);
      target.llCollection = null;
      target.imgExclude = null;

      llExcludeView.setOnClickListener(null);
      target.llExclude = null;
      target.totalNum = null;
      target.currentNum = null;
      target.bottomView = null;
      target.questionPage = null;

      switchLeftView.setOnClickListener(null);
      target.switchLeft = null;

      switchRightView.setOnClickListener(null);
      target.switchRight = null;
      target.llModeSwitch = null;
      target.txtTitle = null;
    }
  }
}
