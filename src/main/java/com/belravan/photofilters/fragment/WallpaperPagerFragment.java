/*
 * Shows one wallpaper image as a pager page and toggles it between full size and 75% scale on tap.
 * The arguments give a folder, an image number and a start mode. onCreate builds the image URL
 * format, initView applies the start mode, and initEvent loads the image and wires the tap. Each
 * tap animates the scale and posts a PagerScaleEvent. Every registered instance, the sender
 * included, receives it on the main thread in picScaleEvent and snaps its own preview to the same
 * state, which keeps pages in step. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.belravan.photofilters.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseApp;
import com.belravan.photofilters.bean.api.PagerScaleEvent;
import com.belravan.photofilters.utils.Constants;
import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperPagerFragment extends Fragment {
    ImageView mPreview;
    /**
     * Format with one %d for the image number; initEvent fills it with position.
     */
    private String featuredFormatUrl;
    private int position;
    //标识点击大小图
    private boolean isSmall;
    private AnimatorSet animatorSet;
    /**
     * Start mode from the arguments, later overwritten by each PagerScaleEvent; isSmall is always
     * set to its opposite.
     */
    private boolean isFull;


    /**
     * The position is stored under "position" and becomes the image number in the URL.
     */
    public static Fragment newFragment(String folderName, int position, boolean isFullScreen) {
        Bundle args = new Bundle();
        args.putString("path", folderName);
        args.putInt("position", position);
        args.putBoolean("isFull", isFullScreen);
        Fragment fragment = new WallpaperPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without position or isFull in the arguments, getInt and getBoolean return 0 and false, so
     * this page shows image 0 in the small state.
     */
    public static Fragment newFragment(String folderName) {
        Bundle args = new Bundle();
        args.putString("path", folderName);
        Fragment fragment = new WallpaperPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        String folderName = getArguments().getString("path");
        position = getArguments().getInt("position");
        isFull = getArguments().getBoolean("isFull");
        // For example, folder city and position 3 give .../wallpaper/city/3.jpg followed by
        // Constants.BIG_PREVIEW; File.separator is "/" on Android.
        featuredFormatUrl = "https://wallpapers.example/camera/wallpaper" + File.separator + folderName + File.separator + "%d.jpg" + Constants.BIG_PREVIEW;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, so mPreview is already found when the loader and listeners use it.
        initEvent();
    }

    protected void initView(View view) {
        mPreview = view.findViewById(R.id.iv_preview);
        // Full mode forces scale 1; the small branch only records the state and leaves the scale
        // as the layout defines it.
        if (isFull) {
            isSmall = false;
            mPreview.setScaleX(1);
            mPreview.setScaleY(1);
        } else {
            isSmall = true;
        }
    }

    protected void initEvent() {
        Glide.with(requireContext()).load(String.format(featuredFormatUrl, position)).into(mPreview);
        mPreview.setOnClickListener(v -> {
            // A new set is made on each tap; the field keeps the latest one so onDestroyView can
            // cancel it.
            animatorSet = new AnimatorSet();
            if (isSmall) {
                isSmall = false;
                // Starting from the current scale lets a tap during an animation continue from
                // where the image is.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(mPreview, View.SCALE_X, mPreview.getScaleX(), 1.0f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(mPreview, View.SCALE_Y, mPreview.getScaleY(), 1.0f);
                animatorSet.play(animatorX).with(animatorY);
                // true tells every page that the image is now full size.
                EventBus.getDefault().post(new PagerScaleEvent(true));
            } else {
                isSmall = true;
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(mPreview, View.SCALE_X, mPreview.getScaleX(), 0.75f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(mPreview, View.SCALE_Y, mPreview.getScaleY(), 0.75f);
                animatorSet.play(animatorX).with(animatorY);
                EventBus.getDefault().post(new PagerScaleEvent(false));
            }
            // Both axes animate together over 200 ms.
            animatorSet.setDuration(200);
            animatorSet.start();
        });
        // Once the preview is about to draw for the first time, the activity's postponed enter
        // transition is resumed. The listener removes itself so this happens once, and returning
        // true lets the draw proceed.
        mPreview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mPreview.getViewTreeObserver().removeOnPreDrawListener(this);
                requireActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {

        // Drops the tap handler and stops any running scale animation before the view is torn
        // down.
        mPreview.setOnClickListener(null);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDestroyView();
    }

    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public View getPreview() {
        return mPreview;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        // Hands the destroyed fragment to the app's leak watcher, which reports it if it is not
        // garbage collected.
        BaseApp.getRefWatcher().watch(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picScaleEvent(PagerScaleEvent pagerScaleEvent) {
        // Sets the scale directly without animation and flips isSmall, so this page's next tap
        // goes the other way. For example, an event with false leaves the scale at 0.75 and
        // isSmall true.
        isFull = pagerScaleEvent.isFull();

        if (isFull) {
            isSmall = false;
            mPreview.setScaleX(1.0f);
            mPreview.setScaleY(1.0f);
        } else {
            isSmall = true;
            mPreview.setScaleX(0.75f);
            mPreview.setScaleY(0.75f);
        }
    }

}
