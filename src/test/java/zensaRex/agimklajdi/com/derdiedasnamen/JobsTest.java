/*
 * Drives each job of the app under Robolectric, entering where a user would: the start screen
 * through Start.launch, the game through AppCase's game and run helpers with a gamelist of lecture
 * names, and the prove screen directly. Each test clicks the views a user taps, then checks
 * toasts, colours, scores, started intents or database rows. AppCase.answer picks the right or
 * wrong button from the row Game drew. Game's score, question count and counter text views are
 * read through the class, and next() lets the 600 ms pause pass before the following question is
 * read.
 */
package zensaRex.agimklajdi.com.derdiedasnamen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** One test for each job of the app, started the way its user starts it. */
public class JobsTest extends AppCase {

    @Test
    public void startCopiesTheDatabaseAndShowsTheButtons() throws Exception {
        // Resolving the launcher entry and casting the result also checks that MainActivity is the
        // screen a user lands on.
        MainActivity main = (MainActivity) Start.launch();
        // The toast text is matched exactly, spelling included, so changing the message breaks
        // this line.
        assertEquals("Copy database succes", ShadowToast.getTextOfLatestToast());
        // The copied database file must exist by the end of setup().
        assertTrue(main.getDatabasePath("nounsfolje.sqlite").exists());
        assertEquals(View.VISIBLE, main.addbtn.getVisibility());
        assertEquals(View.VISIBLE, main.playbtn.getVisibility());
    }

    @Test
    public void addsTheNounPickedInTheSearchableListToTheChosenFavourites() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        main.addbtn.performClick();
        // Kept so that closebtn can be checked at the end; it has to be taken before the spinner
        // opens the next dialog.
        Dialog favourites = ShadowDialog.getLatestDialog();
        // Opening the spinner shows the searchable picker, which then becomes the latest dialog.
        DialogBoxFavourite.spinner.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose nouns you want to add !", shadowOf(picker).getTitle());
        // find searches the picker's view tree depth-first, and the picker holds one ListView and
        // one EditText.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        find(picker.getWindow().getDecorView(), EditText.class).setText("Katze");
        // The adapter filters on a worker thread and publishes on the main looper, so this polls
        // up to 200 times, 10 ms apart (about 2 s), idling each time until exactly one row is
        // left.
        for (int i = 0; i < 200 && list.getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("die Katze", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertFalse(picker.isShowing());
        DialogBoxFavourite.okbtn.performClick();
        // The toast names favourites_1, the list the dialog writes to when no other was chosen
        // here.
        assertEquals("die Katze added on favourites_1", ShadowToast.getTextOfLatestToast());
        // The row is read back through the helper that MainActivity shares, and its type column
        // holds "e" for this noun.
        List<DbObject> rows = MainActivity.mDataBaseHelper.filldata("favourites_1");
        assertEquals("die Katze", rows.get(0).getNoun());
        assertEquals("e", rows.get(0).getType());
        // closebtn is reached through the screen's dialog instance, while spinner and okbtn are
        // read through the class.
        main.dialogBoxFavourite.closebtn.performClick();
        assertFalse(favourites.isShowing());
    }

    @Test
    public void playStartsTheGameWithTheTickedLectures() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        main.playbtn.performClick();
        ListView list = DialogBoxAdminmulti.listView;
        // 27 entries: lecture_1 to lecture_24 at positions 0 to 23, then three favourites lists at
        // 24 to 26.
        assertEquals(27, list.getCount());
        assertEquals("lecture_1", list.getItemAtPosition(0));
        assertEquals("lecture_24", list.getItemAtPosition(23));
        assertEquals("favourites_3", list.getItemAtPosition(26));
        // Position 3 is lecture_4 and position 24 is favourites_1, and the extra keeps them in
        // list order.
        shadowOf(list).performItemClick(3);
        shadowOf(list).performItemClick(24);
        MainActivity.dialogBoxAdmin.okbtn.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Game.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("lecture_4", "favourites_1"), started.getStringArrayListExtra("gamelist"));
    }

    @Test
    public void nounQuestionMarksTheRightArticleGreenAndScores() {
        Game game = game("lecture_4");
        Nouns_Fragment noun = (Nouns_Fragment) shown(game);
        // The question drops the first three characters, so "das Haus" shows as " Haus", leading
        // space included.
        assertEquals(game.fullname.getNoun().substring(3), noun.nountxt.getText().toString());
        answer(game, true).performClick();
        // Both sides are resolved colour ints, since the view's background is a ColorDrawable.
        assertEquals(colour(android.R.color.holo_green_light), colour(noun.typetxt));
        assertEquals("1", Game.pointsTextView.getText().toString());
        assertEquals("1", Game.questionTextView.getText().toString());
        next();
        // After the pause a new fragment replaces the answered one, and the question count reaches
        // 2.
        assertTrue(shown(game) != noun);
        assertEquals(2, Game.numberOfQuestions);

        // Leaving the screen for a while just after an answer still brings the next question.
        ActivityController<Game> run = run("lecture_4");
        answer(run.get(), true).performClick();
        // Saving state before next() makes the delayed step run after onSaveInstanceState, when
        // fragment transactions are restricted; the count of 2 shows the question came once.
        run.pause().stop().saveInstanceState(new Bundle());
        next();
        run.start().resume();
        idle();
        assertEquals(2, Game.numberOfQuestions);
        assertEquals(run.get().fullname.getNoun().substring(3), ((Nouns_Fragment) shown(run.get())).nountxt.getText().toString());
    }

    @Test
    public void verbQuestionMarksTheRightAuxiliaryGreenAndScores() {
        Game game = game("lecture_3");
        Verb_Fragment verb = (Verb_Fragment) shown(game);
        // Verbs show the whole getNoun text, unlike nouns, which lose their article.
        assertEquals(game.fullname.getNoun(), verb.verbstxt.getText().toString());
        answer(game, true).performClick();
        assertEquals(colour(android.R.color.holo_green_light), colour(verb.verb2txt));
        assertEquals("1", Game.pointsTextView.getText().toString());
    }

    @Test
    public void adjectiveQuestionShowsFourPicturesAndMarksTheRightOneGreen() {
        Game game = game("lecture_1");
        Adjective_Fragment adjective = (Adjective_Fragment) shown(game);
        // numbers is a permutation of 0 to 3, and answer treats the position of 0 as the right
        // picture.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3)), new HashSet<>(adjective.numbers));
        for (ImageButton button : new ImageButton[]{adjective.firstbtn, adjective.secondbtn, adjective.thirdbtn, adjective.fourthbtn}) {
            assertNotNull(((BitmapDrawable) button.getDrawable()).getBitmap());
        }
        View right = answer(game, true);
        right.performClick();
        // Picture buttons use Color.GREEN, not the holo colour that text answers get.
        assertEquals(Color.GREEN, colour(right));
        assertEquals("1", Game.pointsTextView.getText().toString());

        // With only three adjectives in the lecture the fourth place is blank.
        new DataBaseHelper(game).getWritableDatabase().delete("lecture_1", "_id > ?", new String[]{"3"});
        game = game("lecture_1");
        adjective = (Adjective_Fragment) shown(game);
        int blank = 0;
        for (ImageButton button : new ImageButton[]{adjective.firstbtn, adjective.secondbtn, adjective.thirdbtn, adjective.fourthbtn}) {
            blank += ((BitmapDrawable) button.getDrawable()).getBitmap() == null ? 1 : 0;
        }
        // Exactly one button lacks a bitmap, and the right answer still lies among the other
        // three.
        assertEquals(1, blank);
        right = answer(game, true);
        right.performClick();
        assertEquals(Color.GREEN, colour(right));
    }

    @Test
    public void secondAdjectiveQuestionWorksOnItsOwnLayout() {
        Game game = game("lecture_2");
        // lecture_2 uses the second adjective layout, whose views are the fields ending in 2.
        assertTrue(shown(game) instanceof Adjective_Fragmentv2);
        View right = answer(game, true);
        right.performClick();
        assertEquals(Color.GREEN, colour(right));
        assertEquals("1", Game.pointsTextView.getText().toString());
    }

    @Test
    public void soundTogglesAndSpeaksTheAnsweredWordInGerman() {
        // German must be known to the shadow before the game builds its engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        Game game = game("lecture_3");
        assertEquals(R.drawable.volume_on, shadowOf(game.volume.getBackground()).getCreatedFromResId());
        // The row is kept because fullname changes when the next question comes.
        DbObject row = game.fullname;
        answer(game, true).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Firing the init listener with SUCCESS is what makes the game set German and speak; rows
        // of type "n" speak getNoun, the rest speak getPerfect.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMAN, shadowOf(tts).getCurrentLanguage());
        assertEquals(row.getType().equals("n") ? row.getNoun() : row.getPerfect(), shadowOf(tts).getLastSpokenText());

        game.volume.performClick();
        assertEquals(R.drawable.volume_off, shadowOf(game.volume.getBackground()).getCreatedFromResId());
        // The setting is stored under "volumestate"; the default of true only shows that the key
        // was written.
        assertFalse(game.preferences.getBoolean("volumestate", true));
        next();
        answer(game, true).performClick();
        // With sound off no new engine is built for the second answer.
        assertTrue(tts == ShadowTextToSpeech.getLastTextToSpeechInstance());
        game.volume.performClick();
        assertEquals(R.drawable.volume_on, shadowOf(game.volume.getBackground()).getCreatedFromResId());

        // Each word's engine is shut down when the next word's is built, the last one when the
        // screen goes.
        ActivityController<Game> run = run("lecture_3");
        answer(run.get(), true).performClick();
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        next();
        answer(run.get(), true).performClick();
        // The first word's engine is shut down once the second answer builds a new one.
        assertTrue(shadowOf(tts).isShutdown());
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        run.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void backReturnsToTheStartScreen() {
        ActivityController<Game> run = run("lecture_4");
        Game game = run.get();
        answer(game, true).performClick();
        game.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Back both starts MainActivity and finishes the game.
        assertTrue(game.isFinishing());
        // The next question, due 600 ms after the answer, is not drawn on the closed screen.
        run.pause().stop().destroy();
        next();
        // The count stays at 1, so the step due 600 ms after the answer did not run on the
        // destroyed screen.
        assertEquals(1, Game.numberOfQuestions);
    }

    @Test
    public void gameGoesOnWithoutAdsPastTheInterstitialTurn() {
        Game game = game("lecture_4");
        assertTrue(game.findViewById(R.id.adView) instanceof AdView);
        assertTrue(game.findViewById(R.id.adView3) instanceof AdView);
        // 31 rounds, each a right answer followed by the pause.
        for (int i = 0; i < 31; i++) {
            answer(game, true).performClick();
            next();
        }
        // 32 = 31 answers plus the question shown at start, and every answer scored.
        assertEquals(32, Game.numberOfQuestions);
        assertEquals(31, Game.score);
    }

    @Test
    public void proveCyclesThroughThePicturesOfTheFirstLecture() {
        prove screen = Robolectric.buildActivity(prove.class).setup().get();
        assertEquals("Copy database succes", ShadowToast.getTextOfLatestToast());
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            screen.prove.performClick();
            Bitmap picture = ((BitmapDrawable) screen.prove.getDrawable()).getBitmap();
            // The centre pixel tells the shown pictures apart.
            colours.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
        // Six clicks give five different pictures and then the first again, so the screen wraps
        // after five.
        assertEquals(5, new HashSet<>(colours.subList(0, 5)).size());
        assertEquals(colours.get(0), colours.get(5));
    }

    /**
     * Checks the view itself before its children, depth-first in child order, and returns the
     * first match, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
