/*
 * Drives HomeActivity under Robolectric against the shared YoutubeApiServer, checking which
 * fragment, title, rows and started intents follow from drawer choices and Back presses. The
 * drawer moves only as frames are drawn, so every drawer action goes through choose and settle,
 * which advance the paused main looper and draw the window. Answers arrive on other threads, so a
 * test first waits in TestSupport.waitFor until the fragment's private videos list fills. It then
 * idles the looper some seconds more, past the adapters' delay, before reading rows. Fields are
 * read by name through ReflectionHelpers, so renaming videos or mediaPlayer breaks these tests.
 */
package com.obdatia.ubtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatia.ubtv.Activity.HomeActivity;
import com.obdatia.ubtv.Activity.ListVideoActivity;
import com.obdatia.ubtv.Activity.VideoActivity;
import com.obdatia.ubtv.fragment.AboutFragment;
import com.obdatia.ubtv.fragment.HomeFragment;
import com.obdatia.ubtv.fragment.LivePlayerFragment;
import com.obdatia.ubtv.fragment.PlaylistFragment;
import com.obdatia.ubtv.fragment.ServiceFragment;
import com.synnapps.carouselview.CarouselView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

/** HomeActivity and its fragments: the drawer and Back, Home, Programs, Live Streaming, About. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Kept so the live streaming test can pause and resume the activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private DrawerLayout drawer;
    private Menu menu;

    @Before
    public void launch() throws Exception {
        // Runs before the activity is built so its first requests go to the local server; it also
        // releases answers that an earlier test left held.
        TestSupport.server();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Runs whatever setup left posted on the main looper before any test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in the container, or null if none has been added.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    /** Lets a second of frames pass: the drawer slides only as it is drawn. */
    private void settle() {
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 17 ms come to 1020 ms, about one second of animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            screen.draw(canvas);
        }
    }

    /**
     * Opens the drawer, lets it finish sliding, picks the item as a tap would, then lets the
     * drawer close before the caller checks.
     */
    private void choose(int itemId) {
        drawer.openDrawer(GravityCompat.START);
        settle();
        menu.performIdentifierAction(itemId, 0);
        settle();
    }

    @Test
    public void eachDrawerItemSwapsInItsFragment() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Homepage", activity.getSupportActionBar().getTitle());
        String[] items = {"Home", "Live Streaming", "Programs", "Service", "About"};
        int[] ids = {R.id.nav_home, R.id.nav_live_streaming, R.id.nav_playlist, R.id.nav_service, R.id.nav_about};
        Class<?>[] fragments = {HomeFragment.class, LivePlayerFragment.class, PlaylistFragment.class,
                ServiceFragment.class, AboutFragment.class};
        String[] titles = {"Homepage", "Live Streaming", "Programs", "Service", "About Us"};
        // Walks backwards from About to Home, so the first choice differs from the Home already
        // shown and the last choice returns to Home from another screen.
        for (int i = ids.length - 1; i >= 0; i--) {
            // Also pins the menu order: item i must carry the title items[i].
            assertEquals(items[i], menu.getItem(i).getTitle());
            choose(ids[i]);
            assertEquals(fragments[i], shown().getClass());
            assertTrue(menu.getItem(i).isChecked());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // For Home and About the title differs from the item's label: Homepage and About Us.
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void choosingTheShownItemSwapsNothing() {
        Fragment home = shown();
        choose(R.id.nav_home);
        // assertSame, not just the class: the same instance must stay, so choosing the shown item
        // builds no new fragment.
        assertSame(home, shown());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenLeaves() {
        // Leaves Home first, so that the second Back has a screen to return from.
        choose(R.id.nav_service);
        drawer.openDrawer(GravityCompat.START);
        settle();
        // The first Back only closes the open drawer; the Service screen stays.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof ServiceFragment);

        // With the drawer shut, Back swaps a screen other than Home for Home and checks item 0
        // again, instead of finishing.
        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(menu.getItem(0).isChecked());
        assertFalse(activity.isFinishing());

        // On Home with the drawer shut, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeListsThePlaylistsVideosAndOpensOne() throws Exception {
        Fragment home = shown();
        // The CarouselView here reports 0 pages until an image listener is set, so 5 also shows
        // that one was set.
        assertEquals(5, ((CarouselView) activity.findViewById(R.id.carouselViewKu)).getAdapter().getCount());
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(home, "videos").isEmpty());
        // Three more seconds let the delayed adapter update and layout run before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_video_youtube_ku);
        assertEquals(4, rows.getAdapter().getItemCount());
        // findViewByPosition gives null for a position that isn't laid out, which the idle above
        // prevents.
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Morning Talk: City Markets Reopen", ((TextView) first.findViewById(R.id.title)).getText());
        // The age moves with the clock, so only its form is checked.
        assertTrue(((TextView) first.findViewById(R.id.date_release)).getText().toString()
                .matches("\\d+ (days|weeks|months|year) ago"));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // A row click passes the row's video id under the extra idYoutube.
        assertEquals("Qx7pLm2RtVa", next.getStringExtra("idYoutube"));
    }

    @Test
    public void programsListsTheChannelsPlaylistsAndOpensOne() throws Exception {
        choose(R.id.nav_playlist);
        Fragment programs = shown();
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(programs, "videos").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The loading bar must be hidden once the list has arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading_playlist).getVisibility());
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recycler_playlist_fragment);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Latest Videos", ((TextView) first.findViewById(R.id.pl_title)).getText());

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListVideoActivity.class.getName(), next.getComponent().getClassName());
        // The playlist id goes under the extra idChannel and its title under titleChannel.
        assertEquals("PLb1J6ahpNxWcVGrXLrVxsz3SR0Cdx7A8H", next.getStringExtra("idChannel"));
        assertEquals("Latest Videos", next.getStringExtra("titleChannel"));
    }

    /** Answers that come after the adapter's delay, as on a slow network, still show as rows. */
    @Test
    public void lateAnswersStillReachProgramsAndHome() throws Exception {
        // ids[i] is a drawer item and lists[i] is the RecyclerView that its fragment fills.
        int[] ids = {R.id.nav_playlist, R.id.nav_home};
        int[] lists = {R.id.recycler_playlist_fragment, R.id.rv_video_youtube_ku};
        // Programs goes first because Home is already shown at start, and choosing it again would
        // keep the old fragment and its data.
        for (int i = 0; i < ids.length; i++) {
            // Held before the choice, so the new fragment's request waits inside the server.
            TestSupport.server().hold();
            choose(ids[i]);
            // Three seconds pass with no answer, past the adapter's delay, so the answer that
            // follows is late.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestSupport.server().release();
            Fragment screen = shown();
            TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(screen, "videos").isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A laid-out row at position 0 shows that the late data reached the adapter, not just
            // the field.
            assertNotNull(((RecyclerView) activity.findViewById(lists[i])).getLayoutManager().findViewByPosition(0));
        }
    }

    @Test
    public void liveStreamingPlaysUntilAnotherItemIsChosen() {
        choose(R.id.nav_live_streaming);
        // mediaPlayer is the fragment's private field, read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(shown(), "mediaPlayer");
        assertEquals("rtmp://203.0.113.10/live/stream", player.getMedia().getUri().toString());
        // Views count as attached only if a video view was set before attachViews was called.
        assertTrue(player.getVLCVout().areViewsAttached());
        assertTrue(player.isPlaying());
        assertNull(ShadowToast.getLatestToast());

        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        // Read again after resume, since the fragment may hold a different player by then.
        player = ReflectionHelpers.getField(shown(), "mediaPlayer");
        assertTrue(player.isPlaying());
        assertNull(ShadowToast.getLatestToast());

        choose(R.id.nav_home);
        // Leaving for Home must stop the player and detach its views.
        assertFalse(player.isPlaying());
        assertFalse(player.getVLCVout().areViewsAttached());
    }

    @Test
    public void aboutShowsItsPlaceholderImage() throws Exception {
        choose(R.id.nav_about);
        ImageView image = (ImageView) activity.findViewById(R.id.image_about);
        // waitFor keeps idling the main looper until a drawable is set, and fails after 10
        // seconds.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}
