package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shared base class for screens; it adds nothing to AppCompatActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
