// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: written
// from this project's callers: only what BaseApp calls (it sets the default header and footer
// creators). Only the static defaults are kept: no layout in this project holds one.
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * A plain class here, not the ViewGroup the real SmartRefreshLayout is.
 */
public class SmartRefreshLayout {

    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }
}
