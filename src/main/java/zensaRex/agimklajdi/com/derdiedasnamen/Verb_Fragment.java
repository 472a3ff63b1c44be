package zensaRex.agimklajdi.com.derdiedasnamen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

/**
 * Quiz page for one verb: the player says whether the perfect form uses "hat", "ist" or neither.
 */
public class Verb_Fragment extends Fragment {

    Button hatbtn, istbtn, notbtn;

    TextView verbstxt, verb2txt;

    String name, parafjale;

    Random rand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_verbs, container, false);

        hatbtn= view.findViewById(R.id.hatbtn); // lidhja e butonit
        istbtn= view.findViewById(R.id.istbtn);
        notbtn = view.findViewById(R.id.notbtn);


        verbstxt = view.findViewById(R.id.verbstxt);
        verb2txt = view.findViewById(R.id.verb2txt);

        rand = new Random();

        // merr foljen dhe formen perfekt nepermjet nje string get.argument
        String ver = getArguments().getString("VERB");
        // "PERFECT" must not be null, since contains is called on it below.
        String perfect = getArguments().getString("PERFECT");

        // parafjala ("hat"/"ist") merret nga fjala e pare e formes perfekt, perndryshe " "
        if (perfect.contains(" ") && (perfect.contains("hat") || perfect.contains("ist"))) {

            // The auxiliary is the first word, for example "hat gemacht" gives "hat", but a word
            // merely containing "hat" or "ist" anywhere also passes this test.
            parafjale = perfect.substring(0, perfect.indexOf(" "));
            verbstxt.setText(ver);

        } else {

            // A single space marks "no auxiliary", and only the not button compares against it, so
            // this value and that check must stay in step.
            parafjale = " ";
            verbstxt.setText(ver);

        }

        // ketu definojme nje onclick listener tek butoni ku behet krahasimi
        hatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pasi shtypet nje buton, te tre butonat marrin vleren "null"
                // qe te bllokohet aksioni i metejshem
                hatbtn.setOnClickListener(null);
                // All three listeners are cleared before scoring, so one verb yields at most one
                // answer and one point.
                notbtn.setOnClickListener(null);
                istbtn.setOnClickListener(null);

                // shenojme formen perfekt te foljes
                verb2txt.setText(perfect);

                // krahasim nese parafjala eshte e barabarte me vleren e hat
                if(parafjale.equalsIgnoreCase("hat"))
                {
                    // The full perfect form is shown above whatever was picked, coloured green
                    // when the guess matched.
                    verb2txt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

                    Game.score++;
                }
                // nese jo
                else{
                    verb2txt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));

                }

                ((Game)getActivity()).pauseAndNextFragment();



                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
            }});

        // ketu definojme nje onclick listener tek butoni ku behet krahasimi
        istbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pasi shtypet nje buton, te tre butonat marrin vleren "null"
                // qe te bllokohet aksioni i metejshem
                hatbtn.setOnClickListener(null);
                notbtn.setOnClickListener(null);
                istbtn.setOnClickListener(null);

                // shenojme formen perfekt te foljes
                verb2txt.setText(perfect);

                // krahasim nese parafjala eshte e barabarte me vleren e ist
                if(parafjale.equalsIgnoreCase("ist"))
                {
                    // The match ignores case, so "Ist" in the data is still accepted for the ist
                    // button.
                    verb2txt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

                    Game.score++;
                }
                // nese jo
                else{
                    verb2txt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));

                }

                ((Game)getActivity()).pauseAndNextFragment();



                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
            }});

        // ketu definojme nje onclick listener tek butoni ku behet krahasimi
        notbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pasi shtypet nje buton, te tre butonat marrin vleren "null"
                // qe te bllokohet aksioni i metejshem
                hatbtn.setOnClickListener(null);
                notbtn.setOnClickListener(null);
                istbtn.setOnClickListener(null);

                // shenojme formen perfekt te foljes
                verb2txt.setText(perfect);

                // krahasim nese folja nuk ka parafjale
                if(parafjale.equalsIgnoreCase(" "))
                {
                    // This is the only path where a verb without a recognised auxiliary can score.
                    verb2txt.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

                    Game.score++;
                }
                // nese jo
                else{
                    verb2txt.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));

                }

                ((Game)getActivity()).pauseAndNextFragment();



                Game.pointsTextView.setText(Integer.toString(Game.score));
                Game.questionTextView.setText(Integer.toString(Game.numberOfQuestions));
            }});
        return view;
    }
}
