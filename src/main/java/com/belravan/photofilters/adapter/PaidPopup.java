/*
 * Shows a popup with a confirm button and a cancel icon, and reports both taps through
 * ClickListener. startShake draws attention to the confirm button with a scale-and-wobble
 * animation plus a 500 ms vibration. dismiss stops both before closing. The popup does not handle
 * the back key itself; its key-up is passed to the hosting Activity's onBackPressed instead.
 */
package com.belravan.photofilters.adapter;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belravan.photofilters.R;

import razerdp.basepopup.BasePopupWindow;

public class PaidPopup extends BasePopupWindow {

    private ClickListener clickListener;
    private View viewBt;
    private ObjectAnimator objectAnimator;
    private Vibrator mVibrator;
    private Context context;

    public PaidPopup(Context context) {
        super(context);
        this.context = context;
        // The vibrator is fetched once here and reused by startShake and dismiss.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public BasePopupWindow setBackground(int resId) {
        return super.setBackground(resId);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_paid_popup);
        // Kept in a field because startShake animates this button.
        viewBt = view.findViewById(R.id.tv_ad_show);
        viewBt.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            // Dismissal happens before onCancel, so the listener runs after any shake and
            // vibration have been stopped.
            dismiss();
            if (clickListener != null) {
                clickListener.onCancel();
            }
        });
        return view;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();

        void onCancel();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.flipper_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.flipper_out);
    }

    public void startShake() {
        startShakeByPropertyAnim(viewBt, 0.9f, 1.3f, 5f, 500L);
        // Any running vibration is cancelled before the new 500 ms pulse starts.
        mVibrator.cancel();
        mVibrator.vibrate(500);
    }

    private void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {

        if (view == null) {
            return;
        }

        //由小变大
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f)
        );
        // Like scale X above, with the 500 ms run from startShake this axis dips to 0.9 at 125 ms,
        // reaches 1.3 at 250 ms, holds until 375 ms and returns to 1.0 at 500 ms.
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f)
        );
        // This holder drives rotation. It swings between -5 and +5 degrees at every tenth of the
        // run, 50 ms apart over 500 ms, and ends at 0 so the button is left upright.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.1f, -shakeDegrees),
                Keyframe.ofFloat(0.2f, shakeDegrees),
                Keyframe.ofFloat(0.3f, -shakeDegrees),
                Keyframe.ofFloat(0.4f, shakeDegrees),
                Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees),
                Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, -shakeDegrees),
                Keyframe.ofFloat(1.0f, 0.0f));

        // The animator is built once and then reused, so the view and duration from the first call
        // stay in effect for all later calls.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValuesHolder, scaleYValuesHolder, alphaHolder);
            //缩放抖动
            objectAnimator.setDuration(duration);
        }
        objectAnimator.start();
    }

    @Override
    public void dismiss() {
        if (objectAnimator != null) {
            // Listeners are removed before cancel so none of them receives the cancel and end
            // callbacks that cancel triggers.
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        super.dismiss();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Only the key-up of back is forwarded, so one press calls the Activity's onBackPressed
        // once rather than on both down and up.
        if (context instanceof Activity && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ((Activity) context).onBackPressed();
        }
        // Returning false leaves the event unconsumed by the popup.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Back is left to the Activity, which receives it through onDispatchKeyEvent above.
        return false;
    }
}
