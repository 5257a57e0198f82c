package com.github.weltebex.ids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.weltebex.ids.R;

/**
 * The send button: while loading it shows the loading text and takes no clicks.
 */
public class LoadingButtonView extends TextView {
    private CharSequence word;

    public LoadingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        // The enabled state records whether loading is shown. Repeated calls with the same value
        // leave the saved text alone instead of saving the loading text over it.
        if (loading && isEnabled()) {
            word = getText();
            setText(R.string.loading_with_dots);
        } else if (!loading && !isEnabled()) {
            setText(word);
        }
        setEnabled(!loading);
    }
}
