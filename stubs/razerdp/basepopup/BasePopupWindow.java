// Stand-in for BasePopup 2.x (razerdp.basepopup, support-library line), which no registry serves:
// written from this project's callers. A real android.widget.PopupWindow underneath. The content
// comes from onCreateContentView(), called from the constructor. By default the popup covers the
// screen with a dimmed background (setBackground(0) clears it, setAlignBackground keeps it off the
// anchor's side) that takes touches and dismisses on a touch outside the content (unless
// setAllowDismissWhenTouchOutside(false)); with setAllowInterceptTouchEvent(false) only the content
// is a window and touches elsewhere reach the activity. The content sits beside the anchor on the
// side the gravity names (TOP: above, BOTTOM: below), or, with no anchor, at that edge of the
// screen. Show and dismiss play the subclass's animations; the dismissal completes when the dismiss
// animation's time is up.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int DEFAULT_BACKGROUND = 0x99000000;

    private final Context mContext;
    private final View mContentView;
    private final FrameLayout mMask;
    private final PopupWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishDismiss = this::finishDismiss;
    private int mGravity = Gravity.CENTER;
    private int mBackgroundRes = -1;
    private boolean mAlignBackground;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mInterceptTouchEvent = true;
    private boolean mDismissing;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mMask = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                return onDispatchKeyEvent(event) || super.dispatchKeyEvent(event);
            }
        };
        mMask.setOnTouchListener((v, event) -> {
            float x = event.getX();
            float y = event.getY();
            boolean outside = x < mContentView.getLeft() || x >= mContentView.getRight()
                    || y < mContentView.getTop() || y >= mContentView.getBottom();
            if (event.getAction() == MotionEvent.ACTION_DOWN && outside && mDismissWhenTouchOutside) {
                dismiss();
            }
            return true;
        });
        mPopupWindow = new PopupWindow(mMask, 0, 0) {
            @Override
            public void dismiss() {
                if (mDismissing) {
                    super.dismiss();
                } else if (onBackPressed()) {
                    // The window itself only asks to close on the back key.
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Key events while the popup has focus (it has with the touch-taking background); true consumes. */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /** The back key while the popup has focus: true lets it dismiss the popup. */
    public boolean onBackPressed() {
        return true;
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    protected View createPopupById(@LayoutRes int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** The background behind the content: a drawable or colour resource; 0 for none. */
    public BasePopupWindow setBackground(int resId) {
        mBackgroundRes = resId;
        return this;
    }

    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    public BasePopupWindow setAllowInterceptTouchEvent(boolean intercept) {
        mInterceptTouchEvent = intercept;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing() && !mDismissing;
    }

    /** Shows the popup at the edge of the screen that the gravity names. */
    public void showPopupWindow() {
        show(null);
    }

    /** Shows the popup beside the anchor, on the side that the gravity names. */
    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    private void show(View anchor) {
        if (mDismissing) {
            mHandler.removeCallbacks(mFinishDismiss);
            finishDismiss();
        }
        if (mPopupWindow.isShowing()) {
            return;
        }
        View root = anchor != null ? anchor.getRootView() : ((Activity) mContext).getWindow().getDecorView();
        Rect screen = bounds(root);
        if (screen.isEmpty()) {
            screen.set(0, 0, mContext.getResources().getDisplayMetrics().widthPixels,
                    mContext.getResources().getDisplayMetrics().heightPixels);
        }
        Rect area = anchor != null ? bounds(anchor) : screen;
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        int width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentView.measure(spec(width, screen.width()), spec(height, screen.height()));
        int contentWidth = mContentView.getMeasuredWidth();
        int contentHeight = mContentView.getMeasuredHeight();

        int x;
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = area.left;
                break;
            case Gravity.RIGHT:
                x = area.right - contentWidth;
                break;
            default:
                x = area.centerX() - contentWidth / 2;
        }
        x = Math.max(screen.left, Math.min(x, screen.right - contentWidth));
        int verticalGravity = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int y;
        if (verticalGravity == Gravity.TOP) {
            y = anchor != null ? area.top - contentHeight : area.top;
        } else if (verticalGravity == Gravity.BOTTOM) {
            y = anchor != null ? area.bottom : area.bottom - contentHeight;
        } else {
            y = area.centerY() - contentHeight / 2;
        }

        detach(mContentView);
        if (mInterceptTouchEvent) {
            Rect mask = new Rect(screen);
            if (mAlignBackground && anchor != null && verticalGravity == Gravity.BOTTOM) {
                mask.top = area.bottom;
            } else if (mAlignBackground && anchor != null && verticalGravity == Gravity.TOP) {
                mask.bottom = area.top;
            }
            FrameLayout.LayoutParams inMask = new FrameLayout.LayoutParams(width, height);
            inMask.leftMargin = x - mask.left;
            inMask.topMargin = y - mask.top;
            mMask.addView(mContentView, inMask);
            if (mBackgroundRes > 0) {
                mMask.setBackgroundResource(mBackgroundRes);
            } else {
                mMask.setBackgroundColor(mBackgroundRes == 0 ? 0 : DEFAULT_BACKGROUND);
            }
            mPopupWindow.setContentView(mMask);
            mPopupWindow.setWidth(mask.width());
            mPopupWindow.setHeight(mask.height());
            mPopupWindow.setFocusable(true);
            x = mask.left;
            y = mask.top;
        } else {
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(width == ViewGroup.LayoutParams.MATCH_PARENT ? contentWidth : width);
            mPopupWindow.setHeight(height == ViewGroup.LayoutParams.MATCH_PARENT ? contentHeight : height);
            mPopupWindow.setFocusable(false);
        }
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.showAtLocation(root, Gravity.LEFT | Gravity.TOP, x, y);
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    /** Dismisses unless the listener's onBeforeDismiss refuses; animateDismiss plays the dismiss animation first. */
    public void dismiss(boolean animateDismiss) {
        if (!isShowing() || (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss())) {
            return;
        }
        mDismissing = true;
        Animation dismissAnimation = animateDismiss ? onCreateDismissAnimation() : null;
        if (dismissAnimation == null) {
            finishDismiss();
        } else {
            mContentView.startAnimation(dismissAnimation);
            mHandler.postDelayed(mFinishDismiss, dismissAnimation.computeDurationHint());
        }
    }

    private void finishDismiss() {
        mContentView.clearAnimation();
        mPopupWindow.dismiss();
        mDismissing = false;
        detach(mContentView);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static Rect bounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    private static int spec(int size, int max) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(max, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /** Hears the popup close; onBeforeDismiss may refuse a dismissal by returning false. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
