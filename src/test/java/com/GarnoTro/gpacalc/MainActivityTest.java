package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Seed.reset();
    }

    static Map<String, Object> update(int endUnder, int v) {
        Map<String, Object> update = new HashMap<>();
        update.put("END UNDER", endUnder);
        update.put("V", v);
        return update;
    }

    @Test
    public void versionGateBlocksOutdatedBuild() {
        Seed.set("UPDATE", update(340, 340));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.idle(2000);
        assertTrue(((TextView) activity.findViewById(R.id.v)).getText().toString().contains("outdated version"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_error).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sign).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.mom));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void currentBuildShowsVersionAndSignIn() {
        Seed.set("UPDATE", update(339, 339));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.idle(2000);
        assertEquals("Version: 2021.2.339", ((TextView) activity.findViewById(R.id.v)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign).getVisibility());
    }
}
