/*
 * Subclasses SwipeRefreshLayout with only the code and XML constructors, both passed straight
 * through, so layouts can name it; it adds no behavior of its own.
 */
package com.norlevel.hdislamicwallpapers.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//pull-to-refresh container of the photo grids
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
