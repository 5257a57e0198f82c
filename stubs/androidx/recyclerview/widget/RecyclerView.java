package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.recyclerview's RecyclerView with A(), the exception label that the app's
 * build made public: the view and its context, for error messages.
 */
public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public String A() {
        return " " + super.toString() + ", context:" + getContext();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
