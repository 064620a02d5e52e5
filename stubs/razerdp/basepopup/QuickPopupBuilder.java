// Stand-in for BasePopup 2.x (razerdp.basepopup), which no registry serves: written from this
// project's callers. Builds and shows a BasePopupWindow from a layout id and a QuickPopupConfig.
package razerdp.basepopup;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * show() here returns a plain BasePopupWindow and takes no anchor, where the library's builder
 * returns its QuickPopup.
 */
public class QuickPopupBuilder {

    private final Context mContext;
    private int mLayoutId;
    private QuickPopupConfig mConfig = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        mContext = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public <C extends QuickPopupConfig> QuickPopupBuilder config(C config) {
        mConfig = config;
        return this;
    }

    /** Shows the popup with no anchor, at the screen edge the config's gravity names. */
    public BasePopupWindow show() {
        final int layoutId = mLayoutId;
        BasePopupWindow popup = new BasePopupWindow(mContext) {
            @Override
            public View onCreateContentView() {
                return createPopupById(layoutId);
            }
        };
        View content = popup.getContentView();
        for (int i = 0; i < mConfig.clicks.size(); i++) {
            int viewId = mConfig.clicks.keyAt(i);
            View.OnClickListener listener = mConfig.clicks.valueAt(i);
            boolean dismiss = mConfig.dismissOnClick.get(viewId);
            content.findViewById(viewId).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dismiss) {
                    popup.dismiss();
                }
            });
        }
        popup.setPopupGravity(mConfig.gravity);
        popup.showPopupWindow();
        return popup;
    }
}
