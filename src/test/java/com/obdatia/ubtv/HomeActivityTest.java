package com.obdatia.ubtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdatia.ubtv.Activity.HomeActivity;
import com.obdatia.ubtv.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private HomeActivity activity;

    @Before
    public void launch() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void opensOnHome() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof HomeFragment);
        assertEquals("Homepage", activity.getSupportActionBar().getTitle());
    }
}
