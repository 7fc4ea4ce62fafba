/*
 * Common base of the app's activities; it adds nothing to HSAppCompatActivity.
 */
package common.framework.app.core.activity;

import com.tormerio.app.framework.activity.HSAppCompatActivity;

public class BaseActivity extends HSAppCompatActivity {
}
