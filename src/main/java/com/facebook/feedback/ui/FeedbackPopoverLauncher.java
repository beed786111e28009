package com.facebook.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.base.activity.FbRootViewUtil;
import com.facebook.base.fragment.FragmentManagerHost;
import com.facebook.groups.treehouse.popover.TreehousePopoverAnimationState;
import com.facebook.inject.InjectorLike;
import com.facebook.inject.InjectorThreadStack;
import com.facebook.inject.ScopeSet;
import com.facebook.inject.SingletonScope;
import com.facebook.ufiservices.flyout.UFIContentFragment;
import com.facebook.ufiservices.flyout.UFIPopoverFragment;
import com.facebook.widget.popover.PopoverAnimationState;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Launches the feedback popover.
 */
@Singleton
public class FeedbackPopoverLauncher {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FeedbackPopoverLauncher instance;

    private final PopoverAnimationState animationState;

    @Inject
    public FeedbackPopoverLauncher(PopoverAnimationState animationState) {
        this.animationState = animationState;
    }

    public static FeedbackPopoverLauncher getInstance(@Nullable InjectorLike injector) {
        if (instance == null) {
            synchronized(FeedbackPopoverLauncher.class) {
                // A null injector leaves the instance unset, so this call returns null and a later
                // call with an injector creates it.
                if (instance == null && injector != null) {
                    // The singleton is created inside the singleton scope; the previous scopes are restored afterwards.
                    ScopeSet scopeSet = ScopeSet.get();
                    byte previousScopes = scopeSet.save();
                    try {
                        InjectorThreadStack stack =
                                injector.getInstance(SingletonScope.class).enterScope();
                        try {
                            instance = create(injector.getScopeAwareInjector());
                        } finally {
                            // The singleton scope is left before the saved scopes are restored, in
                            // reverse order of entry, even when create throws.
                            SingletonScope.exitScope(stack);
                        }
                    } finally {
                        scopeSet.restore(previousScopes);
                    }
                }
            }
        }
        return instance;
    }

    private static FeedbackPopoverLauncher create(InjectorLike injector) {
        return new FeedbackPopoverLauncher(
                TreehousePopoverAnimationState.getInstance(injector));
    }

    /**
     * Shows a popover for this feedback interaction in the given parent context.
     *
     * Launches a new FeedbackFragment as a UFIPopoverFragment in the given
     * context.
     */
    public final void show(
            Context context,
            Bundle bundle) {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        showPopover(context, fragment);
    }

    /**
     * Grabs the fragment manager from the context, and then creates a
     * UFIPopoverFragment holding the given fragment. Nothing is shown while
     * a popover animation is running.
     */
    private void showPopover(Context context, UFIContentFragment fragment) {
        // While a popover animation runs, the request is dropped rather than queued, and the
        // caller gets no signal.
        if (!animationState.isAnimating()) {
            // The context must be an Activity that is also a FragmentManagerHost; otherwise the
            // casts throw ClassCastException.
            UFIPopoverFragment.show(
                fragment,
                ((FragmentManagerHost) context).getHostFragmentManager(),
                ((Activity) context).getWindow(),
                FbRootViewUtil.getRootView(context));
        }
    }
}
