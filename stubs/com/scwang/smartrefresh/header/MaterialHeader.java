// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: written
// from this project's callers: only what BaseApp calls (it sets the default header and footer
// creators).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    /**
     * Colors are ignored here; the real header paints its spinner with them.
     */
    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}
