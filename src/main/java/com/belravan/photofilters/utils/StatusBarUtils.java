/*
 * Switches the status bar between dark and light icons by trying two vendor-specific reflection
 * paths, then the platform flag, then a tinted overlay view. setAndroidNativeLightStatusBar tries
 * miuisetstatusbarlightmode and then flymesetstatusbarlightmode, stops at the first that returns
 * true, and returns a code for the path it used. On API 23 and above it falls back to system UI
 * flags on the decor view. Below that it adds a half-transparent black view whose height comes
 * from getStatusBarHeight. Below KitKat nothing is changed and 0 is returned.
 */
package com.belravan.photofilters.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 设置状态栏light风格
     * 
     * @param activity 需要设置的activity
     * @param mStatusBarLight 是否为light风格
     * @return 使用的适配方式：0未设置，1 MIUI，2 Flyme，3 系统原生，4 半透明背板
     */
    public static int setAndroidNativeLightStatusBar(Activity activity, boolean mStatusBarLight) {
        int result = 0;
        // 同时适配MIUI，FlyMe，及6.0以上状态栏黑字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A light status bar needs dark icons, so the light flag is passed straight through as
            // the vendor "dark" argument.
            if (miuisetstatusbarlightmode(activity, mStatusBarLight)) {
                result = 1;
            } else if (flymesetstatusbarlightmode(activity.getWindow(), mStatusBarLight)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (mStatusBarLight == true) {
                    // setSystemUiVisibility replaces the whole flag set. LIGHT_STATUS_BAR draws
                    // the icons dark, and LAYOUT_FULLSCREEN lets content extend under the status
                    // bar.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    // Leaving out LIGHT_STATUS_BAR turns the icons back to light while keeping the
                    // same full-screen layout.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                result = 3;
            } else {
                // 其他机型在状态栏下垫一层黑色半透明背板
                setTranslucentView((ViewGroup) activity.getWindow().getDecorView(), Color.BLACK, 0.5f);
                // The overlay cannot change icon colour. It only darkens the area behind the icons
                // so that white icons stay readable.
                result = 4;
            }
        }

        return result;
    }

    /**
     * 设置指定的透明状态栏背景
     * @param container ViewGroup
     * @param color 指定的颜色
     * @param alpha 0-1f
     */
    private static void setTranslucentView(ViewGroup container, int color, @FloatRange(from = 0, to = 1) float alpha) {
        // The overlay is looked up by android.R.id.custom, so repeated calls recolour one view
        // instead of stacking new ones. With Color.BLACK and 0.5f the colour becomes 0x7F000000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            color = mixtureColor(color, alpha);
            View translucentView = container.findViewById(android.R.id.custom);
            // A fully transparent colour never creates a view, but an existing view is still set
            // to it, which hides it.
            if (translucentView == null && color != Color.TRANSPARENT) {
                translucentView = new View(container.getContext());
                translucentView.setId(android.R.id.custom);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext()));
                container.addView(translucentView, layoutParams);
            }
            if (translucentView != null) {
                translucentView.setBackgroundColor(color);
            }

        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the dimen is not found. In that case 24dp is converted with
        // the system display metrics, for example 72 px at density 3.0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * 设置小米状态栏的字体颜色
     * @param activity activity
     * @param dark 状态栏字体颜色 dark is true为黑色字体，反之为白色
     * @return boolean
     */
    private static boolean miuisetstatusbarlightmode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            // Every reflective step below throws if the vendor class, field or method is absent.
            // The catch block then returns false, so the caller moves on to the next path.
            Class clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags takes a value and a mask. Passing the flag as both sets the
                    // bit, and passing 0 with the flag as the mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                // Success is recorded as soon as the vendor call returns. The platform flags below
                // are applied on top of it on API 23 and above.
                result = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (dark == true) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag,
                        // including the layout flags.
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
                // 非MIUI系统或设置失败
                result = false;
            }
        }
        return result;
    }

    /**
     * 设置魅族状态栏字体颜色
     * @param window Window
     * @param dark 是否为暗色调
     * @return 是否设置成功
     */
    private static boolean flymesetstatusbarlightmode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are private members of the platform LayoutParams class, so
                // getDeclaredField and setAccessible are needed to reach them.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, read with a null target. The flags are then
                // read from this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the LayoutParams object has no effect until it is passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                // 非Flyme系统或设置失败
            }
        }
        return result;
    }

    /**
     * 将透明度混合进颜色，颜色本身透明度为0时按255计算
     */
    private static int mixtureColor(int color, @FloatRange(from = 0, to = 1) float alpha) {
        int a = Color.alpha(color);
        // A colour alpha of 0 is treated as 255, so Color.BLACK (alpha 255) at 0.5f becomes 127 <<
        // 24. Fully transparent black also becomes 0x7F000000. The RGB bits are kept unchanged.
        return (color & 0x00FFFFFF) | ((int) (alpha * ((a == 0) ? 255 : a)) << 24);
    }

}
