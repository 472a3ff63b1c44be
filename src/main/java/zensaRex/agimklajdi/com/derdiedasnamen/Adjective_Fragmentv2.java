/*
 * Runs one quiz question: it shows the adjective of the first of four entries passed in the
 * arguments, above four image buttons that show all four entries' images in a shuffled order.
 * randomimage must fill numbers before any image is placed, because button i shows
 * images.get(numbers.get(i)). A tap on any button detaches all four listeners and colours the
 * tapped button green, adding a point to Game.score, or red. findcorrect then marks the right
 * button green, and the hosting Game activity is asked to move on before Game's static score and
 * question counters are refreshed.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Random;

public class Adjective_Fragmentv2 extends Fragment {
    /**
     * The four entries in argument order; index 0 is always the one whose adjective is asked, so
     * its image is the correct answer.
     */
    ArrayList<ImageOb> images;
    Bitmap firstbitmap, secondbitmap, thirdbitmap, fourthbitmap;
    ImageButton firstbtn2, secondbtn2, thirdbtn2, fourthbtn2;
    int randomint, firstIndex, secondIndex, thirdIndex, fourthIndex;
    TextView adjetxt2;
    Random rand;
    /**
     * A permutation of 0..3 in which button i shows entry numbers.get(i); for example [2,0,3,1]
     * puts the correct image on the second button.
     */
    ArrayList<Integer> numbers;
    String name, parafjale;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_adjectivev2, container, false);
        images = new ArrayList<>();
        numbers = new ArrayList<>();
        firstbtn2 = v.findViewById(R.id.firstbtn2);
        secondbtn2 = v.findViewById(R.id.secondbtn2);
        thirdbtn2 = v.findViewById(R.id.thirdbtn2);
        fourthbtn2 = v.findViewById(R.id.fourthbtn2);
        adjetxt2 = v.findViewById(R.id.adjetxt2);
        rand = new Random();
        // This has to run before the numbers.get calls below, which need all four indexes to be
        // present.
        randomimage();
        // getArguments() is dereferenced without a check, so the fragment needs its arguments set;
        // a missing BLOB key gives null, which bytesToBitmap turns into a null bitmap.
        String ADJECTIVE1 = getArguments().getString("ADJECTIVE1");
        byte[] BLOB1 = getArguments().getByteArray("BLOB1");
        String ADJECTIVE2 = getArguments().getString("ADJECTIVE2");
        byte[] BLOB2 = getArguments().getByteArray("BLOB2");
        String ADJECTIVE3 = getArguments().getString("ADJECTIVE3");
        byte[] BLOB3 = getArguments().getByteArray("BLOB3");
        String ADJECTIVE4 = getArguments().getString("ADJECTIVE4");
        byte[] BLOB4 = getArguments().getByteArray("BLOB4");

        ImageOb imageOb1 = new ImageOb(ADJECTIVE1, BLOB1);
        ImageOb imageOb2 = new ImageOb(ADJECTIVE2, BLOB2);
        ImageOb imageOb3 = new ImageOb(ADJECTIVE3, BLOB3);
        ImageOb imageOb4 = new ImageOb(ADJECTIVE4, BLOB4);
        images.add(imageOb1);
        images.add(imageOb2);
        images.add(imageOb3);
        images.add(imageOb4);

        // The question is always entry 0's adjective; the button that holds its image depends only
        // on numbers.
        adjetxt2.setText(images.get(0).getAdjective());
        firstbitmap = bytesToBitmap(images.get(numbers.get(0)).getImage());
        firstbtn2.setImageBitmap(firstbitmap);

        secondbitmap = bytesToBitmap(images.get(numbers.get(1)).getImage());
        secondbtn2.setImageBitmap(secondbitmap);

        thirdbitmap = bytesToBitmap(images.get(numbers.get(2)).getImage());
        thirdbtn2.setImageBitmap(thirdbitmap);

        fourthbitmap = bytesToBitmap(images.get(numbers.get(3)).getImage());
        fourthbtn2.setImageBitmap(fourthbitmap);

        firstbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // All four listeners are detached first so the question can be answered only once;
                // a second tap can't add another point or advance twice.
                firstbtn2.setOnClickListener(null);
                secondbtn2.setOnClickListener(null);
                thirdbtn2.setOnClickListener(null);
                fourthbtn2.setOnClickListener(null);

                System.out.println("First button clicked");
                // == compares array references, not contents, so this holds when this button shows
                // the very array held by entry 0, which is the case when numbers.get(0) is 0.
                if ((images.get(numbers.get(0)).getImage()) == (images.get(0).getImage())) {
                    firstbtn2.setBackgroundColor(Color.GREEN);
                    firstbtn2.setPadding(26, 26, 26, 26);
                    Game.score++;
                } else {

                    firstbtn2.setBackgroundColor(Color.RED);
                    firstbtn2.setPadding(26, 26, 26, 26);
                }
                // Also marks the correct button green, so after a wrong tap both the red choice
                // and the green answer are visible; after a right tap it recolours the same
                // button.
                findcorrect();

                ((Game) getActivity()).pauseAndNextFragment();
                // The counters are refreshed after pauseAndNextFragment returns, so they show
                // whatever values Game holds at that point.
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));

            }
        });

        secondbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstbtn2.setOnClickListener(null);
                secondbtn2.setOnClickListener(null);
                thirdbtn2.setOnClickListener(null);
                fourthbtn2.setOnClickListener(null);
                // Same reference check as the first button, here for the entry shown on button 1.
                if ((images.get(numbers.get(1)).getImage()) == (images.get(0).getImage())) {
                    secondbtn2.setBackgroundColor(Color.GREEN);
                    secondbtn2.setPadding(26, 26, 26, 26);
                    Game.score++;

                } else {
                    secondbtn2.setBackgroundColor(Color.RED);
                    secondbtn2.setPadding(26, 26, 26, 26);
                }
                findcorrect();
                ((Game) getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));


            }
        });
        thirdbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstbtn2.setOnClickListener(null);
                secondbtn2.setOnClickListener(null);
                thirdbtn2.setOnClickListener(null);
                fourthbtn2.setOnClickListener(null);
                System.out.println("First button clicked");
                // Same reference check, here for the entry shown on button 2.
                if ((images.get(numbers.get(2)).getImage()) == (images.get(0).getImage())) {
                    thirdbtn2.setBackgroundColor(Color.GREEN);
                    thirdbtn2.setPadding(26, 26, 26, 26);
                    Game.score++;
                } else {

                    thirdbtn2.setBackgroundColor(Color.RED);
                    thirdbtn2.setPadding(26, 26, 26, 26);
                }
                findcorrect();
                ((Game) getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));


            }
        });
        fourthbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                firstbtn2.setOnClickListener(null);
                secondbtn2.setOnClickListener(null);
                thirdbtn2.setOnClickListener(null);
                fourthbtn2.setOnClickListener(null);

                System.out.println("First button clicked");
                // Same reference check, here for the entry shown on button 3.
                if ((images.get(numbers.get(3)).getImage()) == (images.get(0).getImage())) {
                    fourthbtn2.setBackgroundColor(Color.GREEN);
                    fourthbtn2.setPadding(26, 26, 26, 26);
                    Game.score++;
                } else {

                    fourthbtn2.setBackgroundColor(Color.RED);
                    fourthbtn2.setPadding(26, 26, 26, 26);
                }
                findcorrect();

                ((Game) getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));

            }
        });

        return v;
    }

    /************* when clicked wrong answer, the correct is out with green **********/
    public void findcorrect() {
        // Checks the buttons in order and greens only the first whose array is entry 0's; because
        // numbers is a permutation, exactly one button holds index 0.
        if ((images.get(numbers.get(0)).getImage()) == (images.get(0).getImage())) {
            firstbtn2.setBackgroundColor(Color.GREEN);
            firstbtn2.setPadding(26, 26, 26, 26);
        } else if ((images.get(numbers.get(1)).getImage()) == (images.get(0).getImage())) {
            secondbtn2.setBackgroundColor(Color.GREEN);
            secondbtn2.setPadding(26, 26, 26, 26);
        } else if ((images.get(numbers.get(2)).getImage()) == (images.get(0).getImage())) {
            thirdbtn2.setBackgroundColor(Color.GREEN);
            thirdbtn2.setPadding(26, 26, 26, 26);
        } else if ((images.get(numbers.get(3)).getImage()) == (images.get(0).getImage())) {
            fourthbtn2.setBackgroundColor(Color.GREEN);
            fourthbtn2.setPadding(26, 26, 26, 26);
        }
    }

    public void randomimage() {
        //fills numbers with the 4 indexes 0-3 in random order
        int min = 0;
        int max = 3;
        Random random = new Random();
        // Rejection sampling: values from 0..3 are drawn and only unseen ones are kept until all
        // four are in; for example, draws 2,2,0,3,0,1 give [2,0,3,1]. If numbers already holds
        // four values, the loop does nothing.
        while (numbers.size() < 4) {
            // nextInt(max - min + 1) is nextInt(4), which yields 0..3; adding min (0) leaves it
            // unchanged.
            int randomNumber = random.nextInt(max - min + 1) + min;
            if (!numbers.contains(randomNumber)) {
                numbers.add(randomNumber);
            }
        }
    }
    public static Bitmap bytesToBitmap(byte[] bytes) {
        ByteArrayInputStream bais = null;
        Bitmap theImage = null;
        // Failures are logged, not thrown. The method returns null when the stream can't be built
        // or BitmapFactory can't decode the bytes.
        try {
            bais = new ByteArrayInputStream(bytes);
            theImage = BitmapFactory.decodeStream(bais);
        } catch (Exception e) {
            Log.d("My Activity", "Unable to generate a bitmap: " + e.getMessage());
        } finally {
            try {
                // bais is still null if its constructor threw, for example on null bytes; the
                // resulting exception is swallowed here so the method still returns.
                bais.close();
            } catch (Exception e) {
            }
        }
        return theImage;
    }


}
