// Stand-in for the support library's AppCompatActivity, which no registry here serves: the
// app's screens call only android.app.Activity's members, so a plain subclass of Activity does.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the support library.
 */
public class AppCompatActivity extends Activity {
}
