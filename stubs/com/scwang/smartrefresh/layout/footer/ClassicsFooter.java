// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: written
// from this project's callers: only what BaseApp calls (it sets the default header and footer
// creators).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Blank View here, unlike the real text footer.
 */
public class ClassicsFooter extends View implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
