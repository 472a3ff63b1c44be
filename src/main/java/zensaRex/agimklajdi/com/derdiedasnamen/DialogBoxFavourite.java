/*
 * Builds a centred, title-less dialog with two searchable spinners: one lists the noun strings
 * from MainActivity.mDataBaseHelper.getListNoun(), and the other lists three fixed favourites
 * targets. A close button dismisses the dialog. Both adapters draw the closed spinner row in
 * white, size-20, vertically centred text. The spinners and the add button are static, so other
 * code can reach them after showDialog has run. copyDatabase streams the bundled SQLite asset into
 * the app's database path.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The dialog and its views are built from the Activity passed to showDialog, not from this
 * instance.
 */
public class DialogBoxFavourite extends Activity implements AdapterView.OnItemSelectedListener {
    Dialog dialog;
    Button closebtn;
    public static SearchableSpinner spinner;
    public static SearchableSpinner spinnerlectures;
    public static Button okbtn;
    List<String> list;
    HashMap<String, String> listmap;
    ArrayList<String> listlectures;

    public void showDialog(final Activity activity) {
        dialog = new Dialog(activity);
        // The list is recreated on each call, so showing the dialog again still offers exactly
        // three targets.
        listlectures = new ArrayList<>();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.favouriteconst);
        dialog.getWindow().setBackgroundDrawableResource(R.color.semitransparent);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.CENTER;

        spinner = dialog.findViewById(R.id.spinner);
        spinner.setTitle("Choose nouns you want to add !");

        spinnerlectures = dialog.findViewById(R.id.spinner2);
        spinner.setPositiveButton("Ok");
        spinnerlectures.setTitle("Choose lectures you want to add the nouns!");
        spinnerlectures.setPositiveButton("Ok");

       // A spinner keeps only one item-selected listener, so the anonymous listener set further
       // down replaces this one. The same happens for spinnerlectures.
       spinner.setOnItemSelectedListener(this);

        spinnerlectures.setOnItemSelectedListener(this);



        listmap = new HashMap<>();

        okbtn = dialog.findViewById(R.id.addbtn);
        // MainActivity.mDataBaseHelper must already be set before showDialog runs, or this call
        // fails with a NullPointerException.
        list = MainActivity.mDataBaseHelper.getListNoun();
        // Only getView is overridden, so the styling applies to the closed spinner's row. Dropdown
        // rows come from getDropDownView and keep the default dropdown layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(20);
                return view;
            }

        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

     spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

         }

         @Override
         public void onNothingSelected(AdapterView<?> adapterView) {

         }
     });

        // These three names are the only targets offered. No database lookup supplies them.
        listlectures.add("favourites_1");
        listlectures.add("favourites_2");
        listlectures.add("favourites_3");

        ArrayAdapter<String> adapterlectures = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, listlectures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(20);
                return view;
            }

        };

        adapterlectures.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerlectures.setAdapter(adapterlectures);

        spinnerlectures.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        closebtn = dialog.findViewById(R.id.closebtn);
        closebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        dialog.show();

    }

    private EditText findInput(ViewGroup parent) {
        final int numChilds = parent.getChildCount();
        View child;

        for (int i = 0; i < numChilds; i++) {
            child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                findInput((ViewGroup) child);
            } else if (child instanceof EditText) {
                // return the first edittext contained in the dialog.
                return (EditText) child;
            }
        }
        // if all else fails return null.
        return null;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Returns true after the whole asset is written and false on any exception, such as a missing
     * asset or an unwritable path. Any existing file at the target path is overwritten.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("nounsfolje.sqlite").getPath();
        try (InputStream myInput = context.getAssets().open("nounsfolje.sqlite");
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which ends the loop. Each pass writes only
            // the bytes actually read, so a 2500-byte asset goes out as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            Log.w("MainActivity", "DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
