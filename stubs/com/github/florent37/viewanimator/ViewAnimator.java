// Stand-in for florent37's ViewAnimator: a small working replacement holding the started animations.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.view.View;

import java.util.List;

public class ViewAnimator {

    private final List<Animator> animators;

    ViewAnimator(List<Animator> animators) {
        this.animators = animators;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    /** Stops every animation this one started. */
    public void cancel() {
        for (Animator animator : animators) {
            animator.cancel();
        }
    }
}
