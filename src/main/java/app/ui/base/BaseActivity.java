package app.ui.base;

import app.compat.CompatActivity;

/**
 * Shared base class for screens; it adds nothing to CompatActivity.
 */
public abstract class BaseActivity extends CompatActivity {
}
