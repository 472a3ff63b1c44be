/*
 * Builds and shows a centred, untitled dialog with a semitransparent background that lists 27
 * table names, lecture_1 to lecture_24 followed by favourites_1 to favourites_3, as a
 * multiple-choice list drawn in white, centred, 20sp text. The cancel button dismisses the dialog.
 * findInput walks a view tree to find its first EditText.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class DialogBoxAdminmulti extends Activity {
    /**
     * These fields are static, so every instance shares them; each showDialog call replaces
     * listvalues, checked and unchecked with new empty lists.
     */
    public static SharedPreferences preferences, preferences2;
    public static SharedPreferences.Editor editor, editor2;
    public static String value;
    public static ArrayList<String> listvalues;
    public static ListView listView;
    public static String[] values;
    public static ArrayList<Integer> checked, unchecked;
    CheckBox checkBox;
    Button okbtn;
    Button cancelbtn;
    Dialog dialog;

    public void showDialog(final Activity activity) {
        dialog = new Dialog(activity);
        listvalues = new ArrayList<String>();
        checked = new ArrayList<Integer>();
        unchecked = new ArrayList<Integer>();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.admindialogboxmulti);
        dialog.getWindow().setBackgroundDrawableResource(R.color.semitransparent);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        listView = dialog.findViewById(R.id.lecturelist);
        //fills the lisvalues(will be showed in the list) with these values of lecture_1,lecture_2, ... ,lecture_24, favourites_1, favourites_2, favourites_3
        int k = 0;

        // k is incremented before it is used, so the loop adds lecture_1 through lecture_24, 24
        // items, and stops once k reaches 24.
        while (k <= 23) {
            k++;
            listvalues.add("lecture_" + k);
        }
        listvalues.add("favourites_1");
        listvalues.add("favourites_2");
        listvalues.add("favourites_3");
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences2 = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = preferences.edit();
        editor2 = preferences.edit();
        // The multiple-choice row layout supplies each row's check mark; getView only restyles the
        // text1 view that the base adapter has already filled with the row's string.
        ArrayAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice, listvalues) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the Item from ListView
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.WHITE); // Set the text color of TextView ( ListView Item)
                tv.setGravity(Gravity.CENTER); // Change the text gravity of TextView ( ListView Item)
                tv.setTextSize(20f); // Set the text size of TextView ( ListView Item)
                return view;
            }
        };
        // Multiple choice mode lets the list keep several rows checked at once, which matches the
        // multiple-choice row layout used by the adapter.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        okbtn = dialog.findViewById(R.id.okbtn);
        checkBox = dialog.findViewById(R.id.checkBox2);
        cancelbtn = dialog.findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Depth-first search: it descends into each nested ViewGroup before checking later siblings
     * and returns the first EditText it meets, or null if the tree has none.
     */
    private EditText findInput(ViewGroup parent) {
        for (int i = 0, count = parent.getChildCount(); i < count; ++i) {
            View view = parent.getChildAt(i);
            if (view instanceof ViewGroup) {
                EditText found = findInput((ViewGroup) view);
                if (found != null) {
                    return found;
                }
            } else if (view instanceof EditText) {
                return (EditText) view;
            }
        }
        return null;
    }
}
