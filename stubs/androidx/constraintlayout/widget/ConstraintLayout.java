/*
 * Stand-in for androidx ConstraintLayout, which no registry here serves: a plain LinearLayout, so
 * the store dialog's rows can be inflated and held as ConstraintLayout.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
