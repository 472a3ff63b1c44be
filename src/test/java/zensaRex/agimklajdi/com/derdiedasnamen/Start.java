package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a phone's launcher does and prints the screen it shows.
 * Run it alone with -Dtest=Start; its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Resolves the MAIN/LAUNCHER activity from the manifest and starts it. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage keeps the lookup to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName names the resolved component in the intent, as a launcher's intent does.
        return Robolectric.buildActivity(type, launcher.setClassName(context, info.activityInfo.name)).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        printButtons(activity.getWindow().getDecorView());
    }

    /**
     * Subclasses of Button such as CheckBox print too; ImageButton is not a Button, so it does
     * not.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
