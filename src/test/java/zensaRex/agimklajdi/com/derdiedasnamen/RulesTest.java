/*
 * Checks the rules behind the jobs: wrong answers turn red, show or colour the right choice and
 * leave the score alone; the play dialog starts nothing without a lecture or a non-empty
 * favourites list; ticks and the sound setting outlast their screen; and a lecture's questions do
 * not repeat. Like JobsTest, it builds screens through AppCase and Start, answers through
 * AppCase.answer and reads Game's static counters, letting next() pass the pause between
 * questions.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppCase {

    @Test
    public void wrongArticleIsMarkedRedShowsTheRightOneAndDoesNotScore() {
        Game game = game("lecture_4");
        Nouns_Fragment noun = (Nouns_Fragment) shown(game);
        answer(game, false).performClick();
        assertEquals(colour(android.R.color.holo_red_dark), colour(noun.typetxt));
        // After a wrong click, typetxt shows the right article, the noun's first word.
        assertEquals(game.fullname.getNoun().split(" ")[0], noun.typetxt.getText().toString());
        // Clicking the right article after a wrong one neither scores nor moves the question
        // counter.
        answer(game, true).performClick();
        assertEquals(0, Game.score);
        assertEquals("1", Game.questionTextView.getText().toString());
    }

    @Test
    public void verbsScoreOnlyTheirOwnAuxiliaryOrNoneThroughAWholeLecture() {
        Game game = game("lecture_3");
        Set<String> types = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            Verb_Fragment verb = (Verb_Fragment) shown(game);
            types.add(game.fullname.getType());
            boolean right = i % 2 == 0;
            answer(game, right).performClick();
            assertEquals(colour(right ? android.R.color.holo_green_light : android.R.color.holo_red_dark), colour(verb.verb2txt));
            // Even rounds are right and odd rounds wrong, so after round i the score is i/2+1: i=0
            // gives 1, i=1 still 1, and i=7 gives 4.
            assertEquals(i / 2 + 1, Game.score);
            next();
        }
        // Eight draws from lecture_3 bring both types and no other; answer sends "n" rows to the
        // third button.
        assertEquals(new HashSet<>(Arrays.asList("f", "n")), types);
    }

    @Test
    public void wrongPictureIsRedAndTheRightOneTurnsGreenInBothKinds() {
        for (String lecture : new String[]{"lecture_1", "lecture_2"}) {
            Game game = game(lecture);
            View right = answer(game, true);
            // Both are taken before the click, because answer reads the current state; wrong is
            // the next button, modulo four.
            View wrong = answer(game, false);
            wrong.performClick();
            assertEquals(Color.RED, colour(wrong));
            // The right picture turns green even though it was not clicked.
            assertEquals(Color.GREEN, colour(right));
            assertEquals(0, Game.score);
            // Without next() the question counter stays at 1.
            assertEquals(1, Game.numberOfQuestions);
        }
    }

    @Test
    public void okPlaysOnlyWithALectureOrATickedFavouritesListThatHasEntries() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        // Only favourites_1 gets an entry, so favourites_2 at position 25 stays empty.
        MainActivity.mDataBaseHelper.addNountoTable("der Tisch", "favourites_1");
        main.playbtn.performClick();
        ListView list = DialogBoxAdminmulti.listView;
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertEquals("Please select a lecture to play with!", ShadowToast.getTextOfLatestToast());
        list.setItemChecked(25, true);
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        // Ticking an empty favourites list gives its own message and starts no game.
        assertEquals("Favourites list empty!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        list.setItemChecked(25, false);
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertEquals("Please select a lecture to play with!", ShadowToast.getTextOfLatestToast());
        // favourites_1, with its one noun, is enough to start a game on that list alone.
        list.setItemChecked(24, true);
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertEquals(Arrays.asList("favourites_1"), shadowOf(main).getNextStartedActivity().getStringArrayListExtra("gamelist"));
    }

    @Test
    public void selectAllTicksEveryListAndPlaysThemAll() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        main.playbtn.performClick();
        // The checkbox toggles every tick: on ticks all 27, and clicking again clears them.
        MainActivity.dialogBoxAdmin.checkBox.performClick();
        assertEquals(27, DialogBoxAdminmulti.listView.getCheckedItemCount());
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertEquals(27, shadowOf(main).getNextStartedActivity().getStringArrayListExtra("gamelist").size());
        MainActivity.dialogBoxAdmin.checkBox.performClick();
        assertEquals(0, DialogBoxAdminmulti.listView.getCheckedItemCount());
    }

    @Test
    public void ticksAreKeptBetweenVisits() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().playbtn.performClick();
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertEquals("Please select a lecture to play with!", ShadowToast.getTextOfLatestToast());
        DialogBoxAdminmulti.listView.setItemChecked(4, true);
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertTrue(first.get().isFinishing());
        // The screen is destroyed before the next one is built, so the tick must come back through
        // the new screen's setup.
        first.pause().stop().destroy();

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.get().playbtn.performClick();
        ListView list = DialogBoxAdminmulti.listView;
        assertEquals(1, list.getCheckedItemCount());
        assertTrue(list.isItemChecked(4));
        // Select all, then ok, is what the third visit must find: 27 ticks.
        MainActivity.dialogBoxAdmin.checkBox.performClick();
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();

        Robolectric.buildActivity(MainActivity.class).setup().get().playbtn.performClick();
        assertEquals(27, DialogBoxAdminmulti.listView.getCheckedItemCount());
    }

    @Test
    public void soundSettingIsKeptAcrossRestarts() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        // The first game switches sound off; the second must start with it off.
        game("lecture_4").volume.performClick();
        Game game = game("lecture_4");
        assertEquals(R.drawable.volume_off, shadowOf(game.volume.getBackground()).getCreatedFromResId());
        answer(game, true).performClick();
        // With sound off, answering builds no engine at all.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void favouriteAddedThroughTheDialogComesBackAsTheOnlyNounQuestion() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        main.addbtn.performClick();
        // The position comes from getListNoun, so this relies on the spinner listing nouns in that
        // order.
        DialogBoxFavourite.spinner.setSelection(MainActivity.mDataBaseHelper.getListNoun().indexOf("das Haus"));
        DialogBoxFavourite.okbtn.performClick();
        main.playbtn.performClick();
        DialogBoxAdminmulti.listView.setItemChecked(24, true);
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        // The game starts from the very intent that MainActivity sent.
        Game game = game(shadowOf(main).getNextStartedActivity());
        // favourites_1 holds only "das Haus", so every question shows it, and the score climbs 1,
        // then 2.
        for (int i = 1; i <= 2; i++) {
            Nouns_Fragment noun = (Nouns_Fragment) shown(game);
            assertEquals(" Haus", noun.nountxt.getText().toString());
            answer(game, true).performClick();
            assertEquals(i, Game.score);
            next();
        }
    }

    @Test
    public void questionsDoNotRepeatUntilTheLectureIsUsedUp() {
        // The draw order varies, so 20 trials of five questions each must all come out distinct;
        // the message lists the nouns asked if one repeats.
        for (int trial = 0; trial < 20; trial++) {
            Game game = game("lecture_4");
            List<String> asked = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                asked.add(game.fullname.getNoun());
                answer(game, true).performClick();
                next();
            }
            assertEquals(asked.toString(), 5, new HashSet<>(asked).size());
        }
    }
}
