/*
 * Supplies the content of the feedback popover. When created, it fills its experiment controller
 * from the injector that belongs to its context. Its other popover callbacks are fixed: it reports
 * that it cannot be dismissed, accepts every drag, offers no animation view and names a constant
 * perf tag.
 */
package com.facebook.feedback.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.base.fragment.FbFragment;
import com.facebook.fbui.draggable.Direction;
import com.facebook.feedback.abtest.FeedbackExperimentController;
import com.facebook.inject.FbInjector;
import com.facebook.inject.InjectableComponentWithContext;
import com.facebook.ufiservices.flyout.UFIContentFragment;

import javax.inject.Inject;

/**
 * Fragment shown as the content of the feedback popover.
 */
public class FeedbackFragment extends FbFragment implements UFIContentFragment {

    @Inject
    FeedbackExperimentController experimentController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills experimentController from the injector of this fragment's context; the field stays
        // null until this call.
        injectComponent(this);
    }

    @Override
    public final void onViewReady(View view) {

    }

    @Override
    public final boolean isDismissible() {
        return false;
    }

    @Override
    public final void onFlyoutShown() {

    }

    @Override
    public final void onFlyoutHidden() {

    }

    @Override
    public final boolean onDrag(float viewTop, float viewBottom, Direction direction) {
        // Returns true for every position and direction, so each drag is accepted.
        return true;
    }

    @Override
    public final View getAnimationView() {
        // No view is given for the popover animation.
        return null;
    }

    @Override
    public final String getPerfTag() {
        return "flyout_feedback_animation_perf";
    }

    private static <T extends InjectableComponentWithContext>
        void injectComponent(T component) {
      // injectFields casts the component back to FeedbackFragment, so only this fragment may be
      // passed.
      injectFields(component, component.getContext());
    }

    // Fills the injected fields from the injector belonging to the given context.
    private static void injectFields(
        Object instance,
        Context context) {
      FbInjector injector = FbInjector.get(context);
      ((FeedbackFragment) instance).experimentController = FeedbackExperimentController.getInstance(injector);
    }
}
