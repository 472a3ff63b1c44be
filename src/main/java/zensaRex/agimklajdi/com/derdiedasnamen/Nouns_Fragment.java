package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

/**
 * Quiz page for one noun: the argument "NOUN" holds the article and the noun separated by the
 * first space, and the player picks der, die or das.
 */
public class Nouns_Fragment extends Fragment {

     Button diebtn, dasbtn, derbtn;

     TextView nountxt, typetxt;

     String name, type;

    Random rand;

    List<String> emra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parsing of "NOUN" happens after this inflate, and it requires a space in the
        // argument, or indexOf returns -1 and substring throws.
        View view= inflater.inflate(R.layout.fragment_nouns, container, false);

        derbtn= view.findViewById(R.id.derbtn); // lidhja e butonit
        diebtn= view.findViewById(R.id.diebtn);
        dasbtn= view.findViewById(R.id.dasbtn);


        nountxt = view.findViewById(R.id.nametxt);
        typetxt = view.findViewById(R.id.typetxt);

        rand = new Random();

        // merr nyjen dhe emrin nepermjet nje string get.argument
        String da = getArguments().getString("NOUN");

        // definojme nyjen (der/die/das)
        type = da.substring(0, da.indexOf(" "));
        // definojme emrin
        name = da.substring(da.indexOf(" "), da.length());



        // kalimi i emrit ne xml nepermjet textview
        nountxt.setText(name);

        {
            // ketu definojme nje onclick listener tek butoni ku behet krahasimi
            derbtn.setOnClickListener(new View.OnClickListener() {
                // Clearing all three listeners first means a second tap on any button cannot score
                // or advance twice for the same noun.
                @Override
                public void onClick(View view) {
                    // pasi shtypet nje buton, te tre butonat marrin vleren "null"
                    // qe te bllokohet aksioni i metejshem
                    derbtn.setOnClickListener(null);
                    diebtn.setOnClickListener(null);
                    dasbtn.setOnClickListener(null);

                    // shenojme nyjen e sakte
                    typetxt.setText(type);

                    // krahasim nese nyja eshte e barabarte me vleren e der
                    if(type.equalsIgnoreCase("der"))
                    {
                        // Green marks a correct pick; the shown article is the right one whichever
                        // button was pressed.
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

                        // The score is a static on Game, so it is shared across every fragment and
                        // survives this fragment being replaced.
                        Game.score++;
                    }
                    // nese jo
                    else{
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));

                    }

                    ((Game)getActivity()).pauseAndNextFragment();



                    Game.pointsTextView.setText(Integer.toString(Game.score));
                    Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
                }});

            // These lookups return the same views bound earlier, so the der listener, which reads
            // the fields on click, still clears the listeners on these buttons.
            dasbtn = view.findViewById(R.id.dasbtn); // lidhja e butonit
            diebtn = view.findViewById(R.id.diebtn);

            // ketu definojme nje onclick listener tek butoni ku behet krahasimi
            dasbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pasi shtypet nje buton, te tre butonat marrin vleren "null"
                    // qe te bllokohet aksioni i metejshem
                    derbtn.setOnClickListener(null);
                    diebtn.setOnClickListener(null);
                    dasbtn.setOnClickListener(null);

                    // shenojme nyjen e sakte
                    typetxt.setText(type);

                    // krahasim nese nyja eshte e barabarte me vleren e das
                    if(type.equalsIgnoreCase("das"))
                    {
                        // Matching ignores case, so "Das" and "das" both count as das.
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

                        Game.score++;
                    }
                    // nese jo
                    else{
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));

                    }

                    ((Game)getActivity()).pauseAndNextFragment();



                    Game.pointsTextView.setText(Integer.toString(Game.score));
                    Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
                }});

            // The die button follows the same rules as der and das: one answer per noun, then the
            // activity moves on.
            diebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pasi shtypet nje buton, te tre butonat marrin vleren "null"
                    // qe te bllokohet aksioni i metejshem
                    derbtn.setOnClickListener(null);
                    diebtn.setOnClickListener(null);
                    dasbtn.setOnClickListener(null);

                    // shenojme nyjen e sakte
                    typetxt.setText(type);

                    // krahasim nese nyja eshte e barabarte me vleren e die
                    if(type.equalsIgnoreCase("die"))
                    {
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

                        // Each noun can add at most one point, since the listeners are gone after
                        // the first tap.
                        Game.score++;
                    }
                    // nese jo
                    else{
                        typetxt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));

                    }

                    ((Game)getActivity()).pauseAndNextFragment();



                    Game.pointsTextView.setText(Integer.toString(Game.score));
                    Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
                }});
        }

        // Clicks only work after this view is attached, because every handler reads getResources
        // and getActivity, which need the fragment to be attached.
        return view;
    }
}
