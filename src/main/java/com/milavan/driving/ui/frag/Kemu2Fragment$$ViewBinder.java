/*
 * Connects the fragment's layout views to its fields and click handlers through ButterKnife's
 * Finder, and later undoes that wiring. bind looks up each view by resource id in source, casts it
 * into the matching field on target, and attaches a DebouncingOnClickListener to nine of the rows
 * that forwards taps to the fragment's handler method. Those nine views are also stored on an
 * InnerUnbinder, so its unbind can remove their listeners and null the fields. unbind may run only
 * once per bind, because a second call throws.
 */
package com.milavan.driving.ui.frag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class Kemu2Fragment$$ViewBinder<T extends Kemu2Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found. createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error if the id is absent from source, so every id here must
    // exist in the inflated layout. The description string only names the field in that error.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // The view is both cast into the fragment field and kept on the unbinder, so the unbinder can
    // reach the view to remove its listener without relying on the fragment's field.
    view = finder.findRequiredView(source, R.id.ll_prepare, "field 'llPrepare' and method 'setPrepare'");
    target.llPrepare = finder.castView(view, R.id.ll_prepare, "field 'llPrepare'");
    unbinder.prepareView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured by the listener, so the view holds a reference to the fragment until
        // unbind clears the listener.
        target.setPrepare();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_criterion, "field 'llCriterion' and method 'setCriterion'");
    target.llCriterion = finder.castView(view, R.id.ll_criterion, "field 'llCriterion'");
    unbinder.criterionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCriterion();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_experience, "field 'llExperience' and method 'setExperience'");
    target.llExperience = finder.castView(view, R.id.ll_experience, "field 'llExperience'");
    unbinder.experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'llSkill' and method 'setSkill'");
    target.llSkill = finder.castView(view, R.id.ll_skill, "field 'llSkill'");
    unbinder.skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSkill();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_curve, "field 'llCurve' and method 'setCurve'");
    target.llCurve = finder.castView(view, R.id.ll_curve, "field 'llCurve'");
    unbinder.curveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCurve();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right_angle, "field 'llRightAngle' and method 'setRightAngle'");
    target.llRightAngle = finder.castView(view, R.id.ll_right_angle, "field 'llRightAngle'");
    unbinder.rightAngleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRightAngle();
      }
    });
    // The description names setSlop because that is the handler called below, while the field is
    // llSlope.
    view = finder.findRequiredView(source, R.id.ll_slope, "field 'llSlope' and method 'setSlop'");
    target.llSlope = finder.castView(view, R.id.ll_slope, "field 'llSlope'");
    unbinder.slopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSlop();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parallel, "field 'llParallel' and method 'setParallel'");
    target.llParallel = finder.castView(view, R.id.ll_parallel, "field 'llParallel'");
    unbinder.parallelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setParallel();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reverse, "field 'llReverse' and method 'setReverse'");
    target.llReverse = finder.castView(view, R.id.ll_reverse, "field 'llReverse'");
    unbinder.reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setReverse();
      }
    });
    // llMore is bound with no listener and no unbinder reference, so unbind only nulls its field.
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    // The caller keeps this unbinder and calls unbind when the views are torn down.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the nine clickable views so that unbinding can reverse exactly what bind
   * set up.
   */
  protected static class InnerUnbinder<T extends Kemu2Fragment> implements Unbinder {
    private T target;

    /**
     * Each of these package-visible fields mirrors one clickable field on target and is filled
     * directly by bind.
     */
    View prepareView;

    View criterionView;

    View experienceView;

    View skillView;

    View curveView;

    View rightAngleView;

    View slopeView;

    View parallelView;

    View reverseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the null check and the clearing of target always wrap the overridable unbind(T).
     * After one call target is null, and a second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared just before its field is nulled. Removing the listener drops the
     * captured fragment reference from the view.
     */
    protected void unbind(T target) {
      target.rootView = null;
      prepareView.setOnClickListener(null);
      target.llPrepare = null;
      criterionView.setOnClickListener(null);
      target.llCriterion = null;
      experienceView.setOnClickListener(null);
      target.llExperience = null;
      skillView.setOnClickListener(null);
      target.llSkill = null;
      curveView.setOnClickListener(null);
      target.llCurve = null;
      rightAngleView.setOnClickListener(null);
      target.llRightAngle = null;
      slopeView.setOnClickListener(null);
      target.llSlope = null;
      parallelView.setOnClickListener(null);
      target.llParallel = null;
      reverseView.setOnClickListener(null);
      target.llReverse = null;
      target.llMore = null;
    }
  }
}
