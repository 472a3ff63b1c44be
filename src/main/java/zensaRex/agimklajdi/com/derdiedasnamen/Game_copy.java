/*
 * Runs an article quiz: entries of the form "article noun" from the categories in the gamelist
 * extra are loaded from the database, one is drawn at random, and the player presses der, die or
 * das. A press shows the right article in typetxt, on green when it matches the button and on red
 * otherwise, and adds a point on a match. After 600 ms the box is cleared and randomgenerator
 * draws the next noun. Whether typetxt is empty is the shared state that tells all three buttons
 * whether an answer is still open. On first run the database is copied from the assets before any
 * query.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Game_copy extends AppCompatActivity {

    Button derbtn, diebtn, dasbtn;
    Random rand;
    TextView typetxt;
    TextView nountxt;
    TextView pointsTextView;
    TextView questionTextView;
    /**
     * type is the correct article of the noun on screen, which each button compares against; name
     * is the rest of the entry, shown in nountxt.
     */
    String type, name, fullname;
    int score = 0;
    int numberOfQuestions = 0;
    int random = 0;
    /**
     * Positions in emra already drawn this round; randomgenerator skips them until the round is
     * nearly used up and the list is cleared.
     */
    ArrayList<Integer> randomlist;
    /**
     * Every entry from the chosen categories; randomgenerator splits each one at its first space.
     */
    List<String> emra;
    InterstitialAd mInterstitialAd;
    AdRequest adRequestinterstetial;
    DataBaseHelper mDataBaseHelper;

    private AdView mAdView;

    private Handler mHandler;
    private Runnable displayAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        randomlist = new ArrayList<>();

        mDataBaseHelper = new DataBaseHelper(this);
        //Database copied from assets folder
        if (!getApplicationContext().getDatabasePath("nounsfolje.sqlite").exists()) {
            mDataBaseHelper.getReadableDatabase();
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // A failed copy ends onCreate here, before the ads, nouns, views and listeners are
                // set up, so mAdView stays null; the lifecycle methods below check for that.
                return;
            }

        }

        emra = new ArrayList<>();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad));
        // Both ad requests name the same test device.
        adRequestinterstetial = new AdRequest.Builder().addTestDevice("D1CA90BC2B849443AFE2E55D89932778").build();
        mInterstitialAd.loadAd(adRequestinterstetial);
        mAdView=findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().addTestDevice("D1CA90BC2B849443AFE2E55D89932778").build();
        mAdView.loadAd(request);
        //receives the arraylist gamelist which includes the categories chosen by the user
        for (String str : getIntent().getStringArrayListExtra("gamelist")) {
            // Each category's entries are appended in turn, so a noun listed in two chosen
            // categories appears twice. The gamelist extra must be present, since the loop
            // iterates over it directly.
            List<String> lista = mDataBaseHelper.print(str);

            for (String stra : lista
                    ) {
                emra.add(stra);
            }
        }
        System.out.println("madhesia arraylistes " + emra.size());

        derbtn = findViewById(R.id.derbtn);
        diebtn = findViewById(R.id.diebtn);
        dasbtn = findViewById(R.id.dasbtn);
        nountxt = findViewById(R.id.nametxt);
        typetxt = findViewById(R.id.typetxt);
        pointsTextView = findViewById(R.id.pointstxt);
        questionTextView = findViewById(R.id.questiontxt);
        //sets textviews of score and count of how many questions
        score = 0;
        numberOfQuestions = 0;
        pointsTextView.setText(Integer.toString(score));
        questionTextView.setText(Integer.toString(numberOfQuestions));
        rand = new Random();
        try {
            // The first noun is drawn before any button can be pressed, so type is set when a
            // listener first reads it, and numberOfQuestions becomes 1.
            randomgenerator();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        derbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three listeners share this check, so only one answer per noun counts across
                // all buttons.
                if (typetxt.getText().length() != 0) return;
                typetxt.setText(type);
                // The match ignores case. Example: type "die" pressed on der shows "die" on red
                // and leaves score unchanged.
                if (type.equalsIgnoreCase("der")) {

                    typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                    score += 1;
                } else {
                    typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                }
                // After 600 ms the article box is reset and the next noun drawn; a press within
                // that window, while the box still shows the article, is ignored above.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // puts empty background and space on TypeTxt
                        typetxt.setText("");
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                        try {
                            randomgenerator();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
                //sets incremented points
                pointsTextView.setText(Integer.toString(score));
                //sets incremented questions
                questionTextView.setText(Integer.toString(numberOfQuestions));


            }


        });

        dasbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typetxt.getText().length() != 0) return;
                typetxt.setText(type);
                if (type.equalsIgnoreCase("das")) {

                    typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                    score += 1;
                } else {
                    typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        typetxt.setText("");
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        try {
                            randomgenerator();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
                // The question label is set before the delayed draw, so it shows the number of
                // nouns drawn so far, including the one just answered.
                pointsTextView.setText(Integer.toString(score));
                questionTextView.setText(Integer.toString(numberOfQuestions));

            }
        });
        diebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (typetxt.getText().length() != 0) return;
                typetxt.setText(type);
                if (type.equalsIgnoreCase("die")) {

                    typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
                    score += 1;
                } else {
                    typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        typetxt.setText("");
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        try {
                            randomgenerator();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
                pointsTextView.setText(Integer.toString(score));
                questionTextView.setText(Integer.toString(numberOfQuestions));
            }

        });

    }

    /**
     * Pauses the banner before the activity itself pauses.
     */
    public void onPause() {
        // Pause the ads while not in use
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    /**
     * emra must not be empty, since Random.nextInt throws IllegalArgumentException for a bound of
     * zero.
     */
    public void randomgenerator() throws InterruptedException {
        int question = rand.nextInt(emra.size());
        System.out.println("aaaa fillim " + question);
        // Redraws until the position is new this round. The size check keeps a one-entry list from
        // looping forever, because its only position would always be taken.
        if (randomlist.size() != 0 && emra.size() > 1) {
            while (randomlist.contains(question)) {
                question = rand.nextInt(emra.size());
                System.out.println("a loop " + question);
            }
        }
        System.out.println("a jasht " + question);
        // When all but one position have been used, the list is emptied before the last one is
        // added. The new round therefore starts holding that position, and it cannot come straight
        // up again. Example with three entries: [1], then [1,2]; then 0 is drawn, size 2 equals
        // 3-1, and the list becomes [0].
        if (randomlist.size() == (emra.size() - 1))
            //empty randomlist when questions are finished
            randomlist.clear();
        randomlist.add(question);
        fullname = emra.get(question);
        // type is the text before the first space, and name is everything from that space on,
        // including the space. Example: "der Tisch" gives type "der" and name " Tisch".
        type = fullname.substring(0, fullname.indexOf(" "));
        name = fullname.substring(fullname.indexOf(" "), fullname.length());
        nountxt.setText(name);
        // Counts every drawn noun, including the first one from onCreate.
        numberOfQuestions += 1;
    }


    /**
     * Streams the bundled database asset to the database path in 1 KB chunks. read returns -1 at
     * the end of the stream, which ends the loop. try-with-resources closes both streams on every
     * path, and any exception, such as a missing asset, is printed and returns false.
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
