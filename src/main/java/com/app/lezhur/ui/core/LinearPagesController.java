/*
 * Supplies horizontal slide animations for pages and for the home view, overriding the factory
 * methods that PagesController calls with an AnimationType. Both methods return the same four
 * translations: IN and OUT move across the right edge, UP and DOWN across the left, and the
 * vertical offset stays zero. Any other type falls back to the superclass.
 */
package com.app.lezhur.ui.core;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.app.core.app.Controller;
import com.app.core.app.ManagedContextBase;

public class LinearPagesController extends PagesController {

    public LinearPagesController(ManagedContextBase context) {
        super(context);
    }

    @Override
    protected Animation newPageAnimation(AnimationType type, Controller page) {
        // TranslateAnimation takes from-X, to-X, from-Y and to-Y values, each with a type;
        // RELATIVE_TO_SELF makes the value a multiple of the view's own size, so 1.0f is one full
        // width.
        switch (type) {
            // IN starts one width to the right and slides to rest: for a 400 px wide page the X
            // offset runs from 400 to 0.
            case IN:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            // OUT reverses IN, carrying the page from rest off past the right edge.
            case OUT:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            // UP enters from the left, starting at minus one width (-400 px for a 400 px page) and
            // ending at rest.
            case UP:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            // DOWN reverses UP, leaving toward the left.
            case DOWN:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            // Any other type gets whatever the superclass returns.
            default:
                return super.newPageAnimation(type, page);
        }
    }

    @Override
    protected Animation newHomeAnimation(AnimationType type) {
        // Mirrors newPageAnimation case for case; keep the two tables matched when changing
        // either.
        switch (type) {
            case IN:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            case OUT:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            case UP:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            case DOWN:
                return new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            default:
                return super.newHomeAnimation(type);
        }
    }
}
