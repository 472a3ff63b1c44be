/*
 * Start screen where the player picks categories to play and adds nouns to favourites lists. The
 * play button opens a multi-choice dialog and restores its ticks from shared preferences. On OK
 * the ticked rows go into gamelist and the unticked positions are stored, and the game screen
 * starts when the choice can be played. The add button opens a second dialog whose OK adds the
 * selected noun to the selected list. The static list view, preferences, editor and unchecked list
 * of DialogBoxAdminmulti are read and written directly from here.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    Button playbtn, addbtn;
    List<String> list;
    /**
     * Static, and replaced with a new instance each time onCreate runs.
     */
    public static DataBaseHelper mDataBaseHelper;
    public static DialogBoxAdminmulti dialogBoxAdmin;
    public static DialogBoxFavourite dialogBoxFavourite;
    ArrayList<String> gamelist;
    ArrayList<String> listlectures;
    HashMap<String, String> listmap;
    /**
     * Recomputed on each OK press; true when at least one ticked favourites list reports entries.
     */
    boolean favouriteCheck;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listlectures = new ArrayList<>();
        addbtn = findViewById(R.id.addbtn);

        playbtn = findViewById(R.id.playgame);
        mDataBaseHelper = new DataBaseHelper(this);
        dialogBoxAdmin = new DialogBoxAdminmulti();
        dialogBoxFavourite = new DialogBoxFavourite();
        gamelist = new ArrayList<>();
        listmap = new HashMap<>();
        //Database copied from assets folder
        if (!getApplicationContext().getDatabasePath("nounsfolje.sqlite").exists()) {
            mDataBaseHelper.getReadableDatabase();
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        list = mDataBaseHelper.getListNoun();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE); // change the selected item's text color
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(20);
                return view;
            }
        };


        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The OK listener is set again on every show, replacing the previous one. Each
                // press reads the two spinners at press time and calls addNountoTable once with
                // those selections.
                dialogBoxFavourite.showDialog(MainActivity.this);
                dialogBoxFavourite.okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDataBaseHelper.addNountoTable(dialogBoxFavourite.spinner.getSelectedItem().toString(), dialogBoxFavourite.spinnerlectures.getSelectedItem().toString());
                        Toast.makeText(getBaseContext(), dialogBoxFavourite.spinner.getSelectedItem().toString() + " added on " + dialogBoxFavourite.spinnerlectures.getSelectedItem().toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogBoxAdmin.showDialog(MainActivity.this);
                // Select-all box: ticking or unticking it gives every row of the list the same
                // state.
                dialogBoxAdmin.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int count = DialogBoxAdminmulti.listView.getCount();
                        if (isChecked) {
                            for (int i = 0; i < (count); i++) {
                                DialogBoxAdminmulti.listView.setItemChecked(i, true);
                            }

                        } else {
                            for (int i = 0; i < (count); i++) {
                                DialogBoxAdminmulti.listView.setItemChecked(i, false);
                            }
                        }
                    }
                });
                //load checked checkboxes saved on shared preferences

                Set<String> checkedItems = DialogBoxAdminmulti.preferences.getStringSet("checked_items", new HashSet<String>());
                Set<String> uncheckedItems = DialogBoxAdminmulti.preferences.getStringSet("unchecked_items", new HashSet<String>());

                // Ticks are restored in two passes, saved checked positions first and then saved
                // unchecked ones, so a position found in both sets ends up unticked. checked_items
                // is written in onDestroy and unchecked_items on each OK press.
                SparseBooleanArray savedCheckedItems = convertToCheckedItems(checkedItems);
                // Restora o estado dos itens verificados
                for (int i = 0; i < savedCheckedItems.size(); i++) {
                    int position = savedCheckedItems.keyAt(i);
                    DialogBoxAdminmulti.listView.setItemChecked(position, true);

                }

                SparseBooleanArray savedUncheckedItems = convertToCheckedItems(uncheckedItems);
                // Restora o estado dos itens não verificados
                for (int i = 0; i < savedUncheckedItems.size(); i++) {
                    int position = savedUncheckedItems.keyAt(i);
                    DialogBoxAdminmulti.listView.setItemChecked(position, false);

                }


                dialogBoxAdmin.okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked rows go into gamelist and unchecked positions into the shared
                        // unchecked list; both are cleared first, so only this press counts.
                        gamelist.clear();
                        DialogBoxAdminmulti.unchecked.clear();
                        SparseBooleanArray sparseBooleanArray = dialogBoxAdmin.listView.getCheckedItemPositions();
                        int count = dialogBoxAdmin.listView.getCount();

                        // The "checked" flag is stored as the string "true" on every OK press,
                        // before the rows are read.
                        DialogBoxAdminmulti.editor.putString("checked", "true");
                        DialogBoxAdminmulti.editor.apply();
                        for (int i = 0; i < count; i++) {


                            // A position missing from the sparse array reads as false and counts
                            // as unticked. Example with four rows and 0 and 2 ticked: gamelist
                            // gets rows 0 and 2, and unchecked becomes [1, 3].
                            if (sparseBooleanArray.get(i)) {
                                gamelist.add(dialogBoxAdmin.listView.getItemAtPosition(i).toString());
                            } else {
                                DialogBoxAdminmulti.unchecked.add(i);
                                System.out.println("uncheked" + DialogBoxAdminmulti.unchecked);
                            }

                        }
                        // The set is written once, also when it is empty, so no set from an
                        // earlier press is left to untick rows on the next visit.
                        Set<String> unchecked_items = convertToStringSet2(DialogBoxAdminmulti.unchecked);
                        DialogBoxAdminmulti.preferences.edit().putStringSet("unchecked_items", unchecked_items).apply();


                        if (gamelist.size() != 0) {
                            int result = 0;
                            int resultlecture = 0;
                            favouriteCheck = false;


                            // "lecture" is tested first, so a name holding both markers counts as
                            // a lecture. A name with neither marker adds to no total.
                            for (String str : gamelist) {
                                if (str.contains("lecture")) {
                                    resultlecture += 1;
                                    System.out.println("lectures " + resultlecture);
                                } else if (str.contains("favourites_")) {
                                    result += 1;
                                    // The OR keeps favouriteCheck true once any list reports
                                    // entries. Example: two lists answering false, then true, give
                                    // true.
                                    favouriteCheck |= mDataBaseHelper.countFavorites(str);
                                    System.out.println("favorites " + result);
                                }
                            }
                            // Any ticked lecture is enough to play, and favourites are not checked
                            // then. If no ticked name holds either marker, both totals stay 0, no
                            // branch runs and the press shows nothing.
                            if (resultlecture > 0) {


                                openGameActivity();
                            } else if (result > 0 && resultlecture == 0) {
                                //only play when at least one ticked favourites list has entries
                                if (favouriteCheck) {
                                    openGameActivity();
                                } else {
                                    Toast.makeText(MainActivity.this, "Favourites list empty!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Please select a lecture to play with!", Toast.LENGTH_SHORT).show();

                        }


                    }
                });
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    //opens the game screen with the chosen categories in gamelist
    public void openGameActivity() {
        Intent gamescreenintent = new Intent(this, Game.class);
        gamescreenintent.putStringArrayListExtra("gamelist", gamelist);
        gamescreenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The start still goes ahead after finish, because the activity is only marked as
        // finishing. Its later onDestroy saves the ticked rows.
        finish();
        startActivity(gamescreenintent);

    }

    //convertions and imput to sharedpreferences
// Converter um conjunto de posições de itens verificados em SparseBooleanArray
    private SparseBooleanArray convertToCheckedItems(Set<String> checkedItems) {
        // Each string must parse as an integer, or parseInt throws NumberFormatException. The sets
        // read here are written by the two converters below as decimal positions.
        SparseBooleanArray savedCheckedItems = new SparseBooleanArray();
        for (String position : checkedItems) {

            savedCheckedItems.put(Integer.parseInt(position), true);

        }

        return savedCheckedItems;

    }

    // Converter o SparseBooleanArray de volta para um conjunto de Strings
    private Set<String> convertToStringSet(SparseBooleanArray checkedItems) {
        Set<String> stringSet = new HashSet<>();
        // Stores only the keys whose value is true; an unticked row stays in the array as false.
        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.valueAt(i)) {
                stringSet.add(String.valueOf(checkedItems.keyAt(i)));
            }
        }
        return stringSet;
    }

    /**
     * Each position is stored as its decimal string, and repeated positions collapse into one
     * entry.
     */
    private Set<String> convertToStringSet2(ArrayList<Integer> unCheckedItems) {
        Set<String> stringSet = new HashSet<>();
        for (int i = 0; i < unCheckedItems.size(); i++) {
            stringSet.add(String.valueOf(unCheckedItems.get(i)));
        }
        return stringSet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ticked positions are saved here, when the screen is destroyed, while unticked ones are
        // saved on each OK press. Nothing is saved while the dialog's static list view is null.
        if (DialogBoxAdminmulti.listView != null) {
            Set<String> checkedItems = convertToStringSet(DialogBoxAdminmulti.listView.getCheckedItemPositions());
            DialogBoxAdminmulti.preferences.edit().putStringSet("checked_items", checkedItems).apply();
        }


    }


    /**
     * Same asset copy as in Game_copy: 1 KB chunks written to the database path, streams closed by
     * try-with-resources, and false on any exception.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("nounsfolje.sqlite").getPath();
        try (InputStream inputStream = context.getAssets().open("nounsfolje.sqlite");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;

            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
