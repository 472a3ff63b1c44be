package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Quiz screen: draws entries from the chosen lectures, shows one fragment per entry type, counts
 * questions and shows an interstitial every 30.
 */
@SuppressWarnings("All")
public class Game extends AppCompatActivity {
    int random = -1;
    public static TextView pointsTextView;
    public static TextView questionTextView;
    public static int score, numberOfQuestions;
    DataBaseHelper mDataBaseHelper;
    Random rand;
    List<DbObject> dblist;
    DbObject fullname;
    Bundle bundle = new Bundle();
    ArrayList<Integer> randomlist;
    TextToSpeech tts;
    Handler handler = new Handler();
    ImageButton volume;
    boolean volumestate = true;
    private AdView mAdViewHeader;
    private AdView mAdViewFooter;
    ArrayList<DbObject> adjectives;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);
        mDataBaseHelper = new DataBaseHelper(Game.this);
        adjectives = new ArrayList<>();
        pointsTextView = findViewById(R.id.pointstxt);
        questionTextView = findViewById(R.id.questiontxt);
        volume = findViewById(R.id.volume);
        // Score and question count are static, so fragments can update them; both restart at 0 for
        // each new game.
        score = 0;
        numberOfQuestions = 0;
        pointsTextView.setText(Integer.toString(score));
        questionTextView.setText(Integer.toString(numberOfQuestions));


        File database = getApplicationContext().getDatabasePath("nounsfolje.sqlite");
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The helper opens the database once to create the databases folder before the asset is
        // copied over it; if the copy fails the rest of setup is skipped.
        if (!database.exists()) {
            mDataBaseHelper.getReadableDatabase();
            if (!copyDatabase(Game.this)) {
                Toast.makeText(Game.this, "Copy data error", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(Game.this, "Copy database succes", Toast.LENGTH_SHORT).show();
        }


        mAdViewHeader = findViewById(R.id.adView);
        mAdViewFooter = findViewById(R.id.adView3);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();


        mAdViewHeader.loadAd(adRequest);
        mAdViewFooter.loadAd(adRequest2);

        dblist = new ArrayList<>();

        // The caller must pass the "gamelist" extra of lecture names; all their entries are merged
        // into one pool.
        List<String> listlectures = getIntent().getStringArrayListExtra("gamelist");
        for (String l : listlectures) {
            List<DbObject> list = mDataBaseHelper.filldata(l);

            for (DbObject p : list) {
                dblist.add(p);

            }


        }

        randomlist = new ArrayList<>();


        // The sound setting persists through default SharedPreferences under "volumestate" and
        // defaults to on.
        volumestate = preferences.getBoolean("volumestate", true);
        System.out.println("qqq " + volumestate);
        if (volumestate) {
            volume.setBackgroundResource(R.drawable.volume_on);
        } else volume.setBackgroundResource(R.drawable.volume_off);


        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (volumestate) {
                    volumestate = false;
                    volume.setBackgroundResource(R.drawable.volume_off);

                } else {
                    volumestate = true;
                    volume.setBackgroundResource(R.drawable.volume_on);

                }
                editor.putBoolean("volumestate", volumestate);
                editor.apply();

            }
        });

        rand = new Random();
        try {
            // Picks and shows the first question; with an empty pool nextInt(0) throws.
            randomgenerator();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new TextToSpeech engine is built for each word and speaks only after its init callback
     * reports success and German is available. The previous engine is shut down first, which
     * also drops its init callback if that has not run yet, so no earlier callback reads the
     * newer engine from the tts field.
     */
    public void speakwords(final String word) {

        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(Game.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.GERMAN);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        ConvertTextToSpeech(word);
                    }
                } else
                    Log.e("error", "Initilization Failed!");
            }
        });
    }


    private void ConvertTextToSpeech(String text) {

        // Null or empty text is skipped so the engine is never asked to speak nothing.
        if (text == null || "".equals(text))
            return;
        tts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The next question must not be drawn on a screen that is gone, and the last engine is
        // released.
        handler.removeCallbacksAndMessages(null);
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with the restart flag sends the user back to the existing MainActivity instead
        // of adding another on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        DataBaseHelper.restart=true;
        Game.this.finish();
        startActivity(intent);
        super.onBackPressed();
    }


    /**
     * Picks an index not in randomlist and not equal to the previous pick; once randomlist holds
     * all but one index it is cleared so the cycle restarts. A pool of one entry skips these checks
     * and shows that entry again.
     */
    public void randomgenerator() throws InterruptedException {
        int x = rand.nextInt(dblist.size());
        for (int i : randomlist) {
            while (x == i && dblist.size() > 1) {
                x = rand.nextInt(dblist.size());
            }
        }
        if (randomlist.size() != 0 && dblist.size() > 1) {
            while (randomlist.contains(x)) {
                x = rand.nextInt(dblist.size());
            }
        }
        if (randomlist.size() == dblist.size() - 1) {
            randomlist.clear();
        }
        randomlist.add(x);
        while (random == x && dblist.size() > 1) {
            x = rand.nextInt(dblist.size());
        }
        random = x;
        fullname = dblist.get(x);
        // numberOfQuestions starts at 0, so the interstitial is tried on the first question and
        // then after every 30; if no ad is loaded the turn is skipped. A shown ad is followed by a
        // request for the next one.
        if (mInterstitialAd.isLoaded() && numberOfQuestions % 30 == 0) {
            mInterstitialAd.show();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else if (numberOfQuestions % 30 == 0) {

        }

        openFragment();
    }

    /**
     * Speaks the perfect form when present, else the word itself, then shows the next question
     * after 600 ms.
     */
    public void pauseAndNextFragment() {
        if (volumestate) {
            if (fullname.getPerfect() == null) {
                speakwords(fullname.getNoun());
            } else {
                speakwords(fullname.getPerfect());
            }
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    randomgenerator();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 600);

    }


    /**
     * Type chooses the fragment: "e" nouns, "f" verbs with a perfect, "n" verbs whose perfect is
     * the word itself, "m" and "mb" adjective choices. contains is checked in that order, so a
     * type holding several of those letters takes the first match. Unknown types draw again
     * without counting a question. Fragments are committed allowing state loss, so a question
     * drawn after the screen was left and its state saved is still shown on return.
     */
    public void openFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fullname.getType().contains("e")) {
            Nouns_Fragment Fragment1 = new Nouns_Fragment();
            ft.replace(R.id.fragment_container, Fragment1).commitAllowingStateLoss();
            // One Bundle is shared by all questions, so keys from earlier questions remain in
            // later arguments.
            bundle.putString("NOUN", fullname.getNoun());
            Fragment1.setArguments(bundle);
            numberOfQuestions++;
        } else if (fullname.getType().contains("f")) {
            Verb_Fragment Fragment2 = new Verb_Fragment();
            ft.replace(R.id.fragment_container, Fragment2).commitAllowingStateLoss();
            bundle.putString("VERB", fullname.getNoun());
            bundle.putString("PERFECT", fullname.getPerfect());
            Fragment2.setArguments(bundle);
            numberOfQuestions++;
        } else if (fullname.getType().contains("n")) {
            Verb_Fragment Fragment2 = new Verb_Fragment();
            ft.replace(R.id.fragment_container, Fragment2).commitAllowingStateLoss();
            bundle.putString("VERB", fullname.getNoun());
            bundle.putString("PERFECT", fullname.getNoun());
            Fragment2.setArguments(bundle);
            numberOfQuestions++;
        } else if (fullname.getType().equals("m")) {

            Adjective_Fragment Fragment3 = new Adjective_Fragment();
            ft.replace(R.id.fragment_container, Fragment3).commitAllowingStateLoss();

            // Fills adjectives with the current entry at index 0 and three other "m" entries, or
            // blanks, at 1 to 3, then is cleared for the next question.
            try {
                adjectiveRandomgenerator(fullname);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            bundle.putString("ADJECTIVE1", fullname.getNoun());
            bundle.putByteArray("BLOB1", fullname.getBlobs());
            bundle.putString("ADJECTIVE2", adjectives.get(1).getNoun());
            bundle.putByteArray("BLOB2", adjectives.get(1).getBlobs());
            bundle.putString("ADJECTIVE3", adjectives.get(2).getNoun());
            bundle.putByteArray("BLOB3", adjectives.get(2).getBlobs());
            bundle.putString("ADJECTIVE4", adjectives.get(3).getNoun());
            bundle.putByteArray("BLOB4", adjectives.get(3).getBlobs());


            Fragment3.setArguments(bundle);

            adjectives.clear();
            numberOfQuestions++;
        } else if (fullname.getType().equals("mb")) {

            System.out.println("Start of MB else if ");
            Adjective_Fragmentv2 Fragment3 = new Adjective_Fragmentv2();
            ft.replace(R.id.fragment_container, Fragment3).commitAllowingStateLoss();

            try {
                // Same as the "m" branch but draws only "mb" entries.
                adjectiveRandomgenerator2(fullname);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            bundle.putString("ADJECTIVE1", fullname.getNoun());
            bundle.putByteArray("BLOB1", fullname.getBlobs());
            bundle.putString("ADJECTIVE2", adjectives.get(1).getNoun());
            bundle.putByteArray("BLOB2", adjectives.get(1).getBlobs());
            bundle.putString("ADJECTIVE3", adjectives.get(2).getNoun());
            bundle.putByteArray("BLOB3", adjectives.get(2).getBlobs());
            bundle.putString("ADJECTIVE4", adjectives.get(3).getNoun());
            bundle.putByteArray("BLOB4", adjectives.get(3).getBlobs());


            Fragment3.setArguments(bundle);
            adjectives.clear();

            numberOfQuestions++;
        } else {
            try {
                randomgenerator();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects four distinct "m" entries, or as many as the pool holds.
     */
    public void adjectiveRandomgenerator(DbObject adjective) throws InterruptedException {

        adjectives.add(adjective);
        System.out.println("Adding first adjective " + adjective.getNoun());

        int pool = countOfType("m");
        while (adjectives.size() < 4 && adjectives.size() < pool) {
            int x = rand.nextInt(dblist.size());
            DbObject adjective2 = dblist.get(x);
            if (adjective2.getType().equals("m") && !adjectives.contains(adjective2)) {
                adjectives.add(adjective2);
                System.out.println("Adding adjective " + adjective2.getNoun());
            }
        }
        // With fewer than four such entries in the pool the other places get blank pictures.
        while (adjectives.size() < 4) {
            adjectives.add(new DbObject(null, null, null, "m"));
        }
        System.out.println("Adjectives " + adjectives.size());
    }

    /**
     * Collects four distinct "mb" entries, or as many as the pool holds.
     */
    public void adjectiveRandomgenerator2(DbObject adjective) throws InterruptedException {

        adjectives.add(adjective);
        System.out.println("Adding first adjective " + adjective.getNoun());

        int pool = countOfType("mb");
        while (adjectives.size() < 4 && adjectives.size() < pool) {
            int x = rand.nextInt(dblist.size());
            DbObject adjective2 = dblist.get(x);
            if (adjective2.getType().equals("mb") && !adjectives.contains(adjective2)) {
                adjectives.add(adjective2);
                System.out.println("Adding adjective " + adjective2.getNoun());
            }
        }
        // With fewer than four such entries in the pool the other places get blank pictures.
        while (adjectives.size() < 4) {
            adjectives.add(new DbObject(null, null, null, "mb"));
        }
        System.out.println("Adjectives " + adjectives.size());
    }

    /**
     * Counts the pool's entries of the given type.
     */
    private int countOfType(String type) {
        int count = 0;
        for (DbObject d : dblist) {
            if (d.getType().equals(type)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies the bundled database asset into the app's databases directory in 1024-byte chunks;
     * returns false on any exception.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("nounsfolje.sqlite").getPath();
        try (InputStream myInput = context.getAssets().open("nounsfolje.sqlite");
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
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
