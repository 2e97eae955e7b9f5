/*
 * Binds the views that HomeActivity needs, with Butter Knife, by looking up each required view in
 * the source by resource id, casting it and storing it in the matching field of the target. It
 * also attaches a click listener on the drawer button that calls target.setDrawerLayout(). The
 * returned InnerUnbinder keeps the target and the drawer button. Calling unbind() once nulls every
 * bound field and detaches the listener, and a second call throws.
 */
package com.milavan.driving.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import syvinex.bluemobi.com.jx.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so the drawer button, which has no field on
        // the target, can be kept on it for unbinding later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the field or method that needs the view, so a failed lookup
        // or cast can report which binding broke.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.homeContainer, "field 'homeContainer'");
        target.homeContainer = finder.castView(view, R.id.homeContainer, "field 'homeContainer'");
        // The drawer button is only looked up to receive the click handler and is never assigned
        // to the activity, so the unbinder holds the reference.
        view = finder.findRequiredView(source, R.id.img_drawer, "method 'setDrawerLayout'");
        unbinder.imgDrawerView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap calls setDrawerLayout once rather than opening and then closing the drawer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDrawerLayout();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Owns the target reference between bind and unbind; a null target marks the bindings as
     * already cleared.
     */
    protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
        private T target;

        /**
         * Kept only so unbind can remove the click listener.
         */
        View imgDrawerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind reaches this check after the target was nulled below and fails here
            // instead of clearing fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the fields are reset so that a repeated call is detected by the check
            // above.
            this.target = null;
        }

        protected void unbind(T target) {
            target.toolBar = null;
            target.tabLayout = null;
            target.appBarLayout = null;
            target.viewPager = null;
            target.mainContent = null;
            target.drawerLayout = null;
            target.txtTitle = null;
            target.homeContainer = null;
            // Removing the listener drops the anonymous listener's hold on the target activity.
            imgDrawerView.setOnClickListener(null);
        }
    }
}
