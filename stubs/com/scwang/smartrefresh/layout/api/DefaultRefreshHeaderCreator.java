// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: written
// from this project's callers: only what BaseApp calls (it sets the default header and footer
// creators).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
