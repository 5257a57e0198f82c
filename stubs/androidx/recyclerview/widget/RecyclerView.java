package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.recyclerview's RecyclerView with exceptionLabel(), which the served one
 * keeps package-private: the view and its context, for error messages.
 */
public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public String exceptionLabel() {
        return " " + super.toString() + ", context:" + getContext();
    }

    /**
     * Lays out nothing, unlike RecyclerView.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
