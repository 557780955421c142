package seldafen.hosinoatusi.doutaisi;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheScreenWithTheDefaultSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv4 = activity.findViewById(R.id.tv4);
        TextView tv5 = activity.findViewById(R.id.tv5);
        assertEquals(activity.getString(R.string.hajimeru), tv5.getText().toString());
        assertEquals(30f, tv4.getTextSize(), 0f);
        assertEquals(0xffff0000, tv5.getCurrentTextColor());
        assertEquals(0xff000000, ((ColorDrawable) tv4.getBackground()).getColor());
    }
}
