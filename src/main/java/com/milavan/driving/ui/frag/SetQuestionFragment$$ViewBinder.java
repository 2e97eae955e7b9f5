/*
 * Connects a SetQuestionFragment to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching fragment field. For the eight option rows it also attaches
 * a debounced click listener that calls the fragment's matching setter. The returned InnerUnbinder
 * keeps its own reference to each of those eight clickable views, so that unbind can detach their
 * listeners and then clear every bound field. A second unbind call throws IllegalStateException,
 * because the first one drops the target.
 */
package com.milavan.driving.ui.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class SetQuestionFragment$$ViewBinder<T extends SetQuestionFragment> implements ViewBinder<T> {
  /**
   * Each lookup pairs an id with a quoted description naming the field and, for clickable rows,
   * the method; that text only serves to label a failure when the id is missing from source.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.selected1, "field 'selected1'");
    target.selected1 = finder.castView(view, R.id.selected1, "field 'selected1'");
    view = finder.findRequiredView(source, R.id.small_car, "field 'smallCar' and method 'setSmallCar'");
    target.smallCar = finder.castView(view, R.id.small_car, "field 'smallCar'");
    // The unbinder keeps this copy because unbind later nulls target.smallCar and still needs the
    // view to remove its listener.
    unbinder.smallCarView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // runs the setter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the fragment's setter runs; the clicked view p0 is ignored, since each row has its
        // own listener and setter.
        target.setSmallCar();
      }
    });
    view = finder.findRequiredView(source, R.id.selected2, "field 'selected2'");
    target.selected2 = finder.castView(view, R.id.selected2, "field 'selected2'");
    view = finder.findRequiredView(source, R.id.package_car, "field 'packageCar' and method 'setPackageCar'");
    target.packageCar = finder.castView(view, R.id.package_car, "field 'packageCar'");
    unbinder.packageCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPackageCar();
      }
    });
    view = finder.findRequiredView(source, R.id.selected3, "field 'selected3'");
    target.selected3 = finder.castView(view, R.id.selected3, "field 'selected3'");
    view = finder.findRequiredView(source, R.id.custom_car, "field 'customCar' and method 'setCustomCar'");
    target.customCar = finder.castView(view, R.id.custom_car, "field 'customCar'");
    unbinder.customCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomCar();
      }
    });
    view = finder.findRequiredView(source, R.id.selected4, "field 'selected4'");
    target.selected4 = finder.castView(view, R.id.selected4, "field 'selected4'");
    view = finder.findRequiredView(source, R.id.def_car, "field 'defCar' and method 'setDefCar'");
    target.defCar = finder.castView(view, R.id.def_car, "field 'defCar'");
    unbinder.defCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefCar();
      }
    });
    view = finder.findRequiredView(source, R.id.selected5, "field 'selected5'");
    target.selected5 = finder.castView(view, R.id.selected5, "field 'selected5'");
    view = finder.findRequiredView(source, R.id.custom_drive, "field 'customDrive' and method 'setCustomDrive'");
    target.customDrive = finder.castView(view, R.id.custom_drive, "field 'customDrive'");
    unbinder.customDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomDrive();
      }
    });
    view = finder.findRequiredView(source, R.id.selected6, "field 'selected6'");
    target.selected6 = finder.castView(view, R.id.selected6, "field 'selected6'");
    view = finder.findRequiredView(source, R.id.package_drive, "field 'packageDrive' and method 'setPackageDrive'");
    target.packageDrive = finder.castView(view, R.id.package_drive, "field 'packageDrive'");
    unbinder.packageDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPackageDrive();
      }
    });
    view = finder.findRequiredView(source, R.id.selected7, "field 'selected7'");
    target.selected7 = finder.castView(view, R.id.selected7, "field 'selected7'");
    view = finder.findRequiredView(source, R.id.dangerous_drive, "field 'dangerousDrive' and method 'setDangerousDrive'");
    target.dangerousDrive = finder.castView(view, R.id.dangerous_drive, "field 'dangerousDrive'");
    unbinder.dangerousDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDangerousDrive();
      }
    });
    view = finder.findRequiredView(source, R.id.selected8, "field 'selected8'");
    target.selected8 = finder.castView(view, R.id.selected8, "field 'selected8'");
    view = finder.findRequiredView(source, R.id.trainer_drive, "field 'trainerDrive' and method 'setTrainerDrive'");
    target.trainerDrive = finder.castView(view, R.id.trainer_drive, "field 'trainerDrive'");
    unbinder.trainerDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTrainerDrive();
      }
    });
    // rootView and complete are bound as plain fields with no listener here; the fragment sets its
    // own touch and click listeners on them in initViews, so the unbinder keeps no reference to
    // either.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.complete = finder.castView(view, R.id.complete, "field 'complete'");
    return unbinder;
  }

  /**
   * This is the one place the unbinder is built, so a subclass can return its own InnerUnbinder
   * subtype and extend the clearing done in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only between bind and unbind, plus the eight row views whose listeners must
   * be detached.
   */
  protected static class InnerUnbinder<T extends SetQuestionFragment> implements Unbinder {
    private T target;

    /**
     * Package-private fields set directly by bind; each is non-null once bind returns, which
     * unbind(T) relies on.
     */
    View smallCarView;

    View packageCarView;

    View customCarView;

    View defCarView;

    View customDriveView;

    View packageDriveView;

    View dangerousDriveView;

    View trainerDriveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a repeated unbind: after the first call target is null, so a second call
      // fails here instead of touching already cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the reference both arms the guard above and releases the fragment.
      target = null;
    }

    /**
     * For each row the listener is removed before the field is nulled; rootView and complete are
     * only nulled, so the listeners the fragment set on them stay on those views.
     */
    protected void unbind(T target) {
      target.selected1 = null;
      smallCarView.setOnClickListener(null);
      target.smallCar = null;
      target.selected2 = null;
      packageCarView.setOnClickListener(null);
      target.packageCar = null;
      target.selected3 = null;
      customCarView.setOnClickListener(null);
      target.customCar = null;
      target.selected4 = null;
      defCarView.setOnClickListener(null);
      target.defCar = null;
      target.selected5 = null;
      customDriveView.setOnClickListener(null);
      target.customDrive = null;
      target.selected6 = null;
      packageDriveView.setOnClickListener(null);
      target.packageDrive = null;
      target.selected7 = null;
      dangerousDriveView.setOnClickListener(null);
      target.dangerousDrive = null;
      target.selected8 = null;
      trainerDriveView.setOnClickListener(null);
      target.trainerDrive = null;
      target.rootView = null;
      target.complete = null;
    }
  }
}
