/*
 * Runs one quiz round: four adjective and image pairs arrive through the fragment's arguments, the
 * first pair's adjective is shown as the prompt, and the four decoded images are placed on four
 * buttons in a random order. randomimage must fill numbers before the buttons are set up, since
 * numbers maps each button position to an index in images. A click turns off all four buttons,
 * colours the clicked one green or red, lets findcorrect mark the right one, then hands control to
 * the hosting Game activity and refreshes its static score and question views.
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

public class Adjective_Fragment extends Fragment {

    TextView adjetxt;
    String name;
    ImageButton firstbtn , secondbtn , thirdbtn , fourthbtn ;
    Bitmap firstbitmap , secondbitmap , thirdbitmap , fourthbitmap;
    /**
     * Kept in argument order, ADJECTIVE1/BLOB1 through ADJECTIVE4/BLOB4, so index 0 always holds
     * the correct answer.
     */
    ArrayList<ImageOb> images;

    Random rand;
    int randomint , firstIndex , secondIndex, thirdIndex , fourthIndex;
    String parafjale;
    /**
     * After randomimage this holds a permutation of 0..3, and numbers.get(i) is the image index
     * shown on button i; for example [2,0,3,1] puts the correct image, index 0, on the second
     * button.
     */
    ArrayList<Integer> numbers;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjective, container, false);

        images = new ArrayList<>();
        // Must be created before randomimage runs, because randomimage appends to this list.
        numbers = new ArrayList<>();

        firstbtn = view.findViewById(R.id.firstbtn);
        secondbtn = view.findViewById(R.id.secondbtn);
        thirdbtn = view.findViewById(R.id.thirdbtn);
        fourthbtn = view.findViewById(R.id.fourthbtn);

        adjetxt = view.findViewById(R.id.adjetxt);

        rand = new Random();

        // Runs before any numbers.get call below; on an empty list those calls would throw
        // IndexOutOfBoundsException.
        randomimage();

        // getArguments() returns null if the fragment was created without arguments, and these
        // calls would then throw; all eight keys are read.
        String adje = getArguments().getString("ADJECTIVE1");

        byte[] array = getArguments().getByteArray("BLOB1");

        String adje2 = getArguments().getString("ADJECTIVE2");

        byte[] array2 = getArguments().getByteArray("BLOB2");

        String adje3 = getArguments().getString("ADJECTIVE3");

        byte[] array3 = getArguments().getByteArray("BLOB3");

        String adje4 = getArguments().getString("ADJECTIVE4");

        byte[] array4 = getArguments().getByteArray("BLOB4");

        ImageOb first = new ImageOb(adje ,array);
        ImageOb second = new ImageOb(adje2 ,array2);
        ImageOb third = new ImageOb(adje3 ,array3);
        ImageOb fourth = new ImageOb(adje4 ,array4);

        images.add(first);
        images.add(second);
        images.add(third);
        images.add(fourth);

       // The prompt always comes from the first pair, which is what every button compares against.
       adjetxt.setText(images.get(0).getAdjective());

        // Buttons show the images in the shuffled order held by numbers
        firstbitmap = bytesToBitmap(images.get(numbers.get(0)).getImage());
        firstbtn.setImageBitmap(firstbitmap);

        secondbitmap = bytesToBitmap(images.get(numbers.get(1)).getImage());
        secondbtn.setImageBitmap(secondbitmap);

        thirdbitmap = bytesToBitmap(images.get(numbers.get(2)).getImage());
        thirdbtn.setImageBitmap(thirdbitmap);

        fourthbitmap = bytesToBitmap(images.get(numbers.get(3)).getImage());
        fourthbtn.setImageBitmap(fourthbitmap);

        firstbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once a button is clicked, all buttons become unclickable

                firstbtn.setOnClickListener(null);
                secondbtn.setOnClickListener(null);
                thirdbtn.setOnClickListener(null);
                fourthbtn.setOnClickListener(null);
                System.out.println("First button clicked");

                // The == compares array references, not contents: it is true only when this button
                // shows the same array object stored at images.get(0). With numbers [2,0,3,1],
                // numbers.get(0) is 2, the arrays differ, and this button turns red.
                if (images.get(numbers.get(0)).getImage() == images.get(0).getImage()){

                    // Image matches images.get(0) -> correct answer

                    firstbtn.setBackgroundColor(Color.GREEN);
                    // The padding insets the image inside the coloured background, so the green or
                    // red shows as a border around it.
                    firstbtn.setPadding(26, 26, 26, 26);
                    // score is static on Game, so it carries over between rounds and only rises on
                    // a correct click.
                    Game.score++;

                }else{

                    // Image differs from images.get(0) -> wrong answer

                    firstbtn.setBackgroundColor(Color.RED);
                    firstbtn.setPadding(26, 26, 26, 26);
                }
                // Find the correct
                findcorrect();

                ((Game)getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));

            }
        });

        secondbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                firstbtn.setOnClickListener(null);
                secondbtn.setOnClickListener(null);
                thirdbtn.setOnClickListener(null);
                fourthbtn.setOnClickListener(null);

                // Same check as the first button, using position 1 of the permutation.
                if (images.get(numbers.get(1)).getImage() == images.get(0).getImage()) {

                    secondbtn.setBackgroundColor(Color.GREEN);
                    secondbtn.setPadding(26, 26, 26, 26);
                    Game.score++;

                } else {
                    secondbtn.setBackgroundColor(Color.RED);
                    secondbtn.setPadding(26, 26, 26, 26);

                }
                // Find the correct
                findcorrect();
                ((Game) getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));

            }
        });

        thirdbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                firstbtn.setOnClickListener(null);
                secondbtn.setOnClickListener(null);
                thirdbtn.setOnClickListener(null);
                fourthbtn.setOnClickListener(null);

                System.out.println("First button clicked");

                // Same check as the first button, using position 2 of the permutation.
                if (images.get(numbers.get(2)).getImage() == images.get(0).getImage()){

                    thirdbtn.setBackgroundColor(Color.GREEN);
                    thirdbtn.setPadding(26, 26, 26, 26);
                    Game.score++;

                }else{

                    thirdbtn.setBackgroundColor(Color.RED);
                    thirdbtn.setPadding(26, 26, 26, 26);
                }

                // Find the correct
                findcorrect();

                ((Game)getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
            }
        });

        fourthbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                firstbtn.setOnClickListener(null);
                secondbtn.setOnClickListener(null);
                thirdbtn.setOnClickListener(null);
                fourthbtn.setOnClickListener(null);

                System.out.println("First button clicked");

                // Same check as the first button, using position 3 of the permutation.
                if (images.get(numbers.get(3)).getImage() == images.get(0).getImage()){

                    fourthbtn.setBackgroundColor(Color.GREEN);
                    fourthbtn.setPadding(26, 26, 26, 26);
                    Game.score++;

                }else{

                    fourthbtn.setBackgroundColor(Color.RED);
                    fourthbtn.setPadding(26, 26, 26, 26);
                }

                // Find the correct
                findcorrect();

                ((Game)getActivity()).pauseAndNextFragment();
                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));

            }
        });


        return view;
    }

    /**
     * Walks the four positions in order and stops at the first whose image is the very array at
     * images.get(0). Since numbers is a permutation of 0..3, exactly one position holds 0, so that
     * button is found and turned green.
     */
    public void findcorrect(){

        if(images.get(numbers.get(0)).getImage() == images.get(0).getImage()) {
            firstbtn.setBackgroundColor(Color.GREEN);
            firstbtn.setPadding(26, 26, 26, 26);

        }else if(images.get(numbers.get(1)).getImage() == images.get(0).getImage()){

            secondbtn.setBackgroundColor(Color.GREEN);
            secondbtn.setPadding(26, 26, 26, 26);


        }else if(images.get(numbers.get(2)).getImage() == images.get(0).getImage()){

            thirdbtn.setBackgroundColor(Color.GREEN);
            thirdbtn.setPadding(26, 26, 26, 26);

        }else if(images.get(numbers.get(3)).getImage() == images.get(0).getImage()){

            fourthbtn.setBackgroundColor(Color.GREEN);
            fourthbtn.setPadding(26, 26, 26, 26);
        }
    }

    /**
     * Builds the permutation by rejection: it draws values from 0 to 3 and keeps only those not
     * yet in numbers until four distinct values are held. The loop ends once each value has been
     * drawn at least once. A second call does nothing, because numbers already has four entries.
     */
    public void randomimage(){

        Random random = new Random();
        int index;

        // Fill numbers with a random permutation of 0..3
        while(numbers.size() < 4) {

            if (numbers.size() < 4) {

                index = random.nextInt(4);

                // Skipping repeats keeps numbers free of duplicates, so each image appears on
                // exactly one button.
                if (!numbers.contains(index)) {
                    numbers.add(index);
                }
            }
        }
    }


    /**
     * Decodes encoded image bytes into a Bitmap and returns null if decoding fails. If imageBytes
     * is null, the stream constructor throws, the catch logs the error, and null is returned, so
     * the button is left with no image instead of crashing the fragment.
     */
    public static Bitmap bytesToBitmap(byte[] imageBytes) {
        Bitmap bitmap = null;
        ByteArrayInputStream arrayInputStream = null;
        try
        {
            arrayInputStream = new ByteArrayInputStream(imageBytes);
            bitmap = BitmapFactory.decodeStream(arrayInputStream);
        }
        catch (Exception e)
        {
            Log.d("My Activity","Unable to generate a bitmap: " + e.getMessage());
        }
        finally
        {
            // Any error from closing the stream is swallowed so it cannot hide the decoded result.
            try
            {
                if (arrayInputStream != null)
                {
                    arrayInputStream.close();
                }
            }
            catch (Exception ignored) {}
        }
        return bitmap;
    }
}
