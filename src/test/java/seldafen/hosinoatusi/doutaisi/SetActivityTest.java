/*
 * Robolectric tests of SetActivity, which shows the settings stored in the private preferences
 * file "Prefs" and lets them be changed by tapping. Each open() builds a new activity, so values
 * seeded beforehand are read on creation. bok writes the edits and finishes, while bcan and Back
 * finish without writing. The tests also check that radios in the two choice groups disable each
 * other, for example radio1 with radio10 and radio8 with radio9.
 */
package seldafen.hosinoatusi.doutaisi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private SetActivity activity;

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    private SetActivity open() {
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        return activity;
    }

    private CompoundButton button(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatIsSavedWithItsLocks() {
        // Seeded before open() so the activity's creation reads these values; commit() writes them
        // synchronously.
        prefs().edit().putBoolean("cboto", false).putBoolean("cbsin", true).putInt("hayasa", 5)
                .putInt("ookisa", 100).putInt("iro", 1).putInt("haikei", 1)
                .putBoolean("radio1", true).putBoolean("radio2", false).commit();
        open();
        assertFalse(button(R.id.cboto).isChecked());
        assertTrue(button(R.id.cbsin).isChecked());
        assertEquals("5", text(R.id.th));
        assertEquals("100", text(R.id.to));
        assertTrue(button(R.id.radio1).isChecked());
        assertFalse(button(R.id.radio2).isChecked());
        // A haikei of 1 shows as radio9 checked. Together with iro 1, this leaves radio10 and
        // radio8 disabled.
        assertTrue(button(R.id.radio9).isChecked());
        assertFalse(button(R.id.radio10).isEnabled());
        assertFalse(button(R.id.radio8).isEnabled());
        assertTrue(button(R.id.radio9).isEnabled());
        assertTrue(button(R.id.radio1).isEnabled());

        // Reopening with iro 8 and haikei 2 flips which radios are locked.
        prefs().edit().putInt("iro", 8).putInt("haikei", 2).commit();
        open();
        assertFalse(button(R.id.radio9).isEnabled());
        assertFalse(button(R.id.radio1).isEnabled());
        assertTrue(button(R.id.radio10).isEnabled());
        assertTrue(button(R.id.radio8).isEnabled());
    }

    @Test
    public void changesStayInRangeKeepTheLocksAndAreSavedByOk() {
        open();
        // th stays within 1 to 5 and to within 5 to 200; taps beyond a bound leave the shown value
        // at that bound.
        tap(R.id.hikuh, 3);
        assertEquals("1", text(R.id.th));
        tap(R.id.tasuh, 5);
        assertEquals("5", text(R.id.th));
        tap(R.id.hikuo, 26);
        assertEquals("5", text(R.id.to));
        tap(R.id.tasuo, 196);
        assertEquals("200", text(R.id.to));

        // Each tap is checked for the enabled states it leaves. radio3 re-enables radio9 and
        // radio10, and radio10 disables radio1 but leaves radio8 enabled.
        tap(R.id.radio1, 1);
        assertFalse(button(R.id.radio10).isEnabled());
        tap(R.id.radio8, 1);
        assertFalse(button(R.id.radio9).isEnabled());
        assertFalse(button(R.id.radio10).isEnabled());
        tap(R.id.radio3, 1);
        assertTrue(button(R.id.radio9).isEnabled());
        assertTrue(button(R.id.radio10).isEnabled());
        tap(R.id.radio10, 1);
        assertFalse(button(R.id.radio1).isEnabled());
        assertTrue(button(R.id.radio8).isEnabled());
        tap(R.id.radio9, 1);
        tap(R.id.radio10, 1);
        tap(R.id.cboto, 1);
        tap(R.id.cbsin, 1);

        // bok both saves and finishes.
        tap(R.id.bok, 1);
        assertTrue(activity.isFinishing());
        SharedPreferences saved = prefs();
        assertFalse(saved.getBoolean("cboto", true));
        assertTrue(saved.getBoolean("cbsin", false));
        assertEquals(5, saved.getInt("hayasa", 0));
        assertEquals(200, saved.getInt("ookisa", 0));
        // The chosen radios are saved twice, as the numbers iro 3 and haikei 2 and as a boolean
        // under each radio's own key.
        assertEquals(3, saved.getInt("iro", 0));
        assertEquals(2, saved.getInt("haikei", 0));
        assertTrue(saved.getBoolean("radio3", false));
        assertFalse(saved.getBoolean("radio2", true));
        assertTrue(saved.getBoolean("radio10", false));
        assertFalse(saved.getBoolean("radio9", true));
    }

    @Test
    public void cancelAndBackDiscard() {
        open();
        tap(R.id.tasuh, 1);
        tap(R.id.radio4, 1);
        tap(R.id.bcan, 1);
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getAll().isEmpty());

        open();
        tap(R.id.hikuo, 1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
    }
}
