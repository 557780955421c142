/*
 * Robolectric tests drive MainActivity only through its views: tv5 starts a round, tv6 replays it,
 * tv7 judges what is typed in et, and tv8 reveals the digits. Rounds play as a slide, in which a
 * Timer kept in activity.timer2 posts steps from its own thread to the main looper. tick() waits
 * for one such step and runs it. slide() repeats this to the slide's end, recording the digits and
 * positions in digits and shownAt. start() builds a fresh activity before each test, and the tests
 * read its package-visible fields w, hayasa, kazu1 to kazu3 and mSoundPool.
 */
package seldafen.hosinoatusi.doutaisi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TextView tv4;
    private EditText et;
    /** Each digit that tv4 showed during the last slide, and tv4's left padding when it came. */
    private final List<String> digits = new ArrayList<>();
    /**
     * Lines up by index with digits: shownAt.get(i) is the padding when digits.get(i) first
     * appeared.
     */
    private final List<Integer> shownAt = new ArrayList<>();

    @Before
    public void start() {
        // setup() runs create, start and resume, so the views can be looked up at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        tv4 = activity.findViewById(R.id.tv4);
        et = activity.findViewById(R.id.et);
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Advances the paused main looper's clock, running every task that falls due within millis,
     * such as work delayed until after a slide or a mark being cleared.
     */
    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the next slide step that the timer thread posts to the main looper. */
    private void tick() throws InterruptedException {
        // The timer posts from another thread, so this polls in real time for up to ten seconds
        // before failing rather than hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(getMainLooper()).isIdle()) {
            assertTrue("no slide step came", System.currentTimeMillis() < end);
            Thread.sleep(1);
        }
        // Runs exactly one task, so the caller can inspect tv4 between slide steps.
        shadowOf(getMainLooper()).runOneTask();
    }

    /** Runs the main looper's tasks up to the start of the slide that tv5 or tv6 asked for. */
    private void startSlide() {
        Timer before = activity.timer2;
        // A tap only queues work, so tasks run one at a time until the activity has replaced
        // timer2, giving up after ten.
        for (int i = 0; i < 10 && activity.timer2 == before; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertNotSame(before, activity.timer2);
    }

    /** Runs a slide that tv5 or tv6 asked for to its end, noting the digits tv4 shows. */
    private void slide() throws InterruptedException {
        digits.clear();
        shownAt.clear();
        startSlide();
        while (true) {
            String digit = text(R.id.tv4);
            // A digit that stays on screen for several steps is recorded once, with the padding at
            // which it first showed.
            if (digits.isEmpty() || !digit.equals(digits.get(digits.size() - 1))) {
                digits.add(digit);
                shownAt.add(tv4.getPaddingLeft());
            }
            // The slide ends when the left padding reaches the activity's width w, and this is
            // checked before tick() so the loop never waits for a step that will not come.
            if (tv4.getPaddingLeft() >= activity.w) break;
            tick();
        }
    }

    private void playRound() throws InterruptedException {
        tap(R.id.tv5);
        slide();
        // Gives the delayed work after the slide time to run, so the follow-up buttons are
        // relabelled and et is enabled.
        idle(2000);
    }

    private ShadowSoundPool sounds() {
        // The shadow records each sound resource the activity's pool was asked to play.
        return shadowOf(activity.mSoundPool);
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void startShowsTheScreenWithTheDefaultSettings() {
        assertEquals(activity.getString(R.string.hajimeru), text(R.id.tv5));
        // The defaults are text size 30, opaque red text on tv5 and an opaque black background on
        // tv4.
        assertEquals(30f, tv4.getTextSize(), 0f);
        assertEquals(0xffff0000, ((TextView) activity.findViewById(R.id.tv5)).getCurrentTextColor());
        assertEquals(0xff000000, ((ColorDrawable) tv4.getBackground()).getColor());
    }

    @Test
    public void roundSlidesThreeDistinctDigitsThenOffersTheNextSteps() throws InterruptedException {
        playRound();
        // Three distinct values among three entries means no digit repeats and none was shown
        // twice.
        assertEquals(3, new HashSet<>(digits).size());
        assertEquals(3, digits.size());
        for (String digit : digits) assertTrue(digit.matches("[0-9]"));
        int w = activity.w, hayasa = activity.hayasa;
        // Each digit enters a third of the way along. With w = 900 and hayasa = 3, the second
        // appears at padding 300 to 302 and the third at 600 to 602.
        assertEquals(0, (int) shownAt.get(0));
        assertTrue(shownAt.get(1) >= w / 3 && shownAt.get(1) < w / 3 + hayasa);
        assertTrue(shownAt.get(2) >= w / 3 * 2 && shownAt.get(2) < w / 3 * 2 + hayasa);
        assertEquals(activity.getString(R.string.tugi), text(R.id.tv5));
        assertEquals(activity.getString(R.string.mata), text(R.id.tv6));
        assertEquals(activity.getString(R.string.miru), text(R.id.tv8));
        assertEquals(activity.getString(R.string.kakel), text(R.id.tv2));
        assertEquals(activity.getString(R.string.kaker), text(R.id.tv9));
        assertTrue(et.isEnabled());
    }

    @Test
    public void replaySlidesTheSameDigitsWithInputOff() throws InterruptedException {
        playRound();
        List<String> first = new ArrayList<>(digits);
        // A replay turns input off at once and keeps it off through the slide until the delayed
        // work re-enables it.
        tap(R.id.tv6);
        assertFalse(et.isEnabled());
        slide();
        assertEquals(first, digits);
        assertFalse(et.isEnabled());
        idle(2000);
        assertTrue(et.isEnabled());
    }

    @Test
    public void answerIsJudgedMarkedAndHeard() throws InterruptedException {
        playRound();
        // The expected answer is the digits run together, e.g. "4", "0", "7" gives "407".
        String answer = String.join("", digits);
        // With et empty, judging does nothing and tv2 keeps its label.
        tap(R.id.tv7);
        assertEquals(activity.getString(R.string.kakel), text(R.id.tv2));

        et.setText("999");
        // Typing into et relabels tv7.
        assertEquals(activity.getString(R.string.hantei), text(R.id.tv7));
        tap(R.id.tv7);
        assertEquals(activity.getString(R.string.bad), text(R.id.tv2));
        assertEquals(activity.getString(R.string.bad), text(R.id.tv9));
        assertTrue(sounds().wasResourcePlayed(R.raw.batu));
        // By default a wrong answer plays a sound and does not vibrate.
        assertFalse(vibrator().isVibrating());
        // The marks on tv2 and tv9 clear after 1000 ms.
        idle(1000);
        assertEquals("", text(R.id.tv2));
        assertEquals("", text(R.id.tv9));

        et.setText(answer);
        tap(R.id.tv7);
        // A right answer shows the digits in tv4 joined by two spaces, and input is then turned
        // off.
        assertEquals(String.join("  ", digits), text(R.id.tv4));
        assertEquals(activity.getString(R.string.good), text(R.id.tv2));
        assertEquals(activity.getString(R.string.good), text(R.id.tv9));
        assertTrue(sounds().wasResourcePlayed(R.raw.door));
        assertFalse(et.isEnabled());
    }

    @Test
    public void revealShowsTheDigitsAndEndsJudging() throws InterruptedException {
        playRound();
        tap(R.id.tv8);
        assertEquals(String.join("  ", digits), text(R.id.tv4));
        assertFalse(et.isEnabled());
        et.setText(String.join("", digits));
        // After a reveal, even the right answer is not judged: tv2 stays empty and no success
        // sound plays.
        tap(R.id.tv7);
        assertEquals("", text(R.id.tv2));
        assertFalse(sounds().wasResourcePlayed(R.raw.door));
    }

    @Test
    public void buttonsWaitForARoundAndItsSlide() throws InterruptedException {
        // Before any round, tv6, tv7 and tv8 change nothing.
        et.setText("999");
        tap(R.id.tv6);
        tap(R.id.tv7);
        tap(R.id.tv8);
        assertEquals(activity.getString(R.string.hajimeru), text(R.id.tv5));
        assertEquals("", text(R.id.tv4));
        assertEquals("", text(R.id.tv2));

        // While the slide is running, the same taps still change neither tv4 nor tv2.
        tap(R.id.tv5);
        startSlide();
        String first = text(R.id.tv4);
        et.setText("999");
        tap(R.id.tv6);
        tap(R.id.tv7);
        tap(R.id.tv8);
        assertEquals(first, text(R.id.tv4));
        assertEquals("", text(R.id.tv2));
    }

    @Test
    public void answerIsReadAsANumberSoALeadingZeroIsOptional() throws InterruptedException {
        // Both typings pass when the digits are 0, 4 and 7, so the answer is compared as a number.
        // The kazu fields are overwritten after each round to force the leading zero.
        for (String typed : new String[] {"47", "047"}) {
            playRound();
            activity.kazu1 = 0;
            activity.kazu2 = 4;
            activity.kazu3 = 7;
            et.setText(typed);
            tap(R.id.tv7);
            assertEquals(activity.getString(R.string.good), text(R.id.tv2));
        }
    }

    @Test
    public void menuItemSetOpensTheSettings() {
        // onCreateOptionsMenu fills the menu so that the set item can be found and selected.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.set));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void savedSettingsTakeEffectOnReturn() throws InterruptedException {
        // Changes settings through SetActivity and saves them with bok. Pausing and resuming
        // MainActivity then makes it take up the saved values.
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = settings.get();
        set.findViewById(R.id.cboto).performClick();
        set.findViewById(R.id.cbsin).performClick();
        set.findViewById(R.id.tasuh).performClick();
        set.findViewById(R.id.tasuo).performClick();
        set.findViewById(R.id.radio3).performClick();
        set.findViewById(R.id.radio10).performClick();
        set.findViewById(R.id.bok).performClick();
        controller.pause().resume();

        // One tasuo tap raises the text size from 30 to 31. The radio3 and radio10 choices give
        // tv4 to tv8 green text on a white background.
        assertEquals(31f, tv4.getTextSize(), 0f);
        for (int id : new int[] {R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8}) {
            TextView view = activity.findViewById(id);
            assertEquals(0xff00ff00, view.getCurrentTextColor());
            assertEquals(0xffffffff, ((ColorDrawable) view.getBackground()).getColor());
        }

        tap(R.id.tv5);
        startSlide();
        tick();
        // With the speed raised by one tasuh tap, the first step moves tv4's padding to 4.
        assertEquals(4, tv4.getPaddingLeft());
        while (tv4.getPaddingLeft() < activity.w) tick();
        idle(2000);
        et.setText("999");
        tap(R.id.tv7);
        // With cboto switched off and cbsin switched on, a wrong answer plays no sound and
        // vibrates for 50 ms instead.
        assertFalse(sounds().wasResourcePlayed(R.raw.batu));
        assertTrue(vibrator().isVibrating());
        assertEquals(50, vibrator().getMilliseconds());
    }
}
