/*
 * Wraps a title and a description text view inflated from view_title_desc, whose texts callers set
 * either by string resource id or by CharSequence.
 */
package app.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.weltebex.ids.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleDescView extends FrameLayout {

    public final TextView titleView;

    public final TextView descView;

    public TitleDescView(Context context) {
        // Mask 2 is passed, but the secondary constructor hands the superclass null attributes
        // whatever is given.
        this(context, null, 2);
    }

    public TitleDescView(Context context, AttributeSet attributeSet, int defaultsMask) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation must come before the lookups below, which find the two text views inside the
        // inflated layout.
        FrameLayout.inflate(context, R.layout.view_title_desc, this);
        this.titleView = findViewById(R.id.tvTitle);
        this.descView = findViewById(R.id.tvDesc);
    }

    /**
     * The int is taken as a string resource id, not as a number to print.
     */
    public final void setDesc(int resId) {
        this.descView.setText(resId);
    }

    public final void setDesc(CharSequence text) {
        this.descView.setText(text);
    }

    public final void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    public final void setTitle(CharSequence text) {
        this.titleView.setText(text);
    }
}
