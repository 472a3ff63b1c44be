package zensaRex.agimklajdi.com.derdiedasnamen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** What the tests share: starting the screens as the app does and answering its questions. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * Runs only the main-looper tasks that are already due; delayed tasks wait for the clock to
     * move.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game's 600 ms pause run out, so that the next question shows. */
    static void next() {
        // Moves the clock by exactly 600 ms, so a longer pause in the game would leave the old
        // question showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Game as MainActivity starts it, with the chosen names in the "gamelist" extra. */
    static Game game(String... lectures) {
        return run(lectures).get();
    }

    /** The same, with its controller, so that a test can leave or close the screen. */
    static ActivityController<Game> run(String... lectures) {
        return run(new Intent(RuntimeEnvironment.getApplication(), Game.class)
                .putStringArrayListExtra("gamelist", new ArrayList<>(Arrays.asList(lectures))));
    }

    /** Game started from the intent that the start screen sent. */
    static Game game(Intent intent) {
        return run(intent).get();
    }

    static ActivityController<Game> run(Intent intent) {
        // setup takes the screen through create, start and resume; idle then runs what those steps
        // posted for now.
        ActivityController<Game> run = Robolectric.buildActivity(Game.class, intent).setup();
        idle();
        return run;
    }

    static Fragment shown(Game game) {
        return game.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The button with the right answer to the question shown, worked out from the database row
     * that Game drew, or with right false the next button, which is wrong.
     */
    static View answer(Game game, boolean right) {
        Fragment f = shown(game);
        DbObject row = game.fullname;
        View[] buttons;
        int index;
        if (f instanceof Nouns_Fragment) {
            Nouns_Fragment n = (Nouns_Fragment) f;
            buttons = new View[]{n.derbtn, n.diebtn, n.dasbtn};
            // The article is the first word of the row, e.g. "die Katze" gives "die" and index 1;
            // any other first word gives -1.
            index = Arrays.asList("der", "die", "das").indexOf(row.getNoun().split(" ")[0]);
        } else if (f instanceof Verb_Fragment) {
            Verb_Fragment v = (Verb_Fragment) f;
            buttons = new View[]{v.hatbtn, v.istbtn, v.notbtn};
            // Type "n" takes the third button; otherwise the first word of the perfect, "hat" or
            // "ist", picks the first or second.
            index = row.getType().equals("n") ? 2 : Arrays.asList("hat", "ist").indexOf(row.getPerfect().split(" ")[0]);
        } else if (f instanceof Adjective_Fragment) {
            Adjective_Fragment a = (Adjective_Fragment) f;
            assertEquals(row.getNoun(), a.adjetxt.getText().toString());
            buttons = new View[]{a.firstbtn, a.secondbtn, a.thirdbtn, a.fourthbtn};
            // The button whose entry in numbers is 0 is taken as the right one.
            index = a.numbers.indexOf(0);
        } else {
            Adjective_Fragmentv2 a = (Adjective_Fragmentv2) f;
            assertEquals(row.getNoun(), a.adjetxt2.getText().toString());
            buttons = new View[]{a.firstbtn2, a.secondbtn2, a.thirdbtn2, a.fourthbtn2};
            index = a.numbers.indexOf(0);
        }
        // The wrong pick is the next button round, e.g. index 2 of 3 gives 0, so it never equals
        // the right one; an index of -1 gives the first button for a wrong pick and throws for a
        // right one.
        return buttons[right ? index : (index + 1) % buttons.length];
    }

    static int colour(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int colour(int resource) {
        return RuntimeEnvironment.getApplication().getColor(resource);
    }
}
