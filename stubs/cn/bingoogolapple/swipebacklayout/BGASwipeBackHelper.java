// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple.swipebacklayout), which
// no registry serves: written from this project's callers. Going back finishes the activity; no
// edge-swipe gesture is tracked, so isSliding() stays false and the look setters only chain.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.DrawableRes;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    private final Activity mActivity;

    /** Called once from Application.onCreate; the stand-in keeps no global state. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /**
     * The delegate and activity's window are left alone here, so no swipe layout is attached and
     * no slide, cancel or executed callback ever fires; the library's helper installs a swipe-back
     * layout and reports to the delegate, and its setters below apply the look, which these
     * ignore.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        return this;
    }

    public BGASwipeBackHelper setShadowResId(@DrawableRes int shadowResId) {
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    /** True only while a swipe is being dragged; the stand-in tracks none. */
    public boolean isSliding() {
        return false;
    }

    /** Back press: leaves the activity. */
    public void backward() {
        mActivity.finish();
    }

    /** End of a completed swipe: leaves the activity. */
    public void swipeBackward() {
        mActivity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
