/*
 * Builds ListVideoActivity and VideoActivity straight from intents against the local
 * YoutubeApiServer. It checks the rows each screen lists, the toast after a failed request, and
 * the intent a click starts. As in the home tests, each test waits through TestSupport.waitFor for
 * a private list field to fill, then idles the looper past the adapters' delay before reading
 * rows.
 */
package com.obdatia.ubtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatia.ubtv.Activity.ListVideoActivity;
import com.obdatia.ubtv.Activity.VideoActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** ListVideoActivity (a playlist's videos) and VideoActivity (watching one). */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    @Before
    public void startServer() throws Exception {
        // Calling it before each test also releases answers that an earlier test held.
        TestSupport.server();
    }

    /**
     * Builds the screen as a Programs row click does: playlist id under idChannel, title under
     * titleChannel.
     */
    private static ListVideoActivity listVideos(String playlistId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListVideoActivity.class)
                .putExtra("idChannel", playlistId).putExtra("titleChannel", title);
        return Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
    }

    @Test
    public void listVideoActivityListsThePlaylistAndGoesUp() throws Exception {
        ListVideoActivity activity = listVideos("PLk3Vd9QsW2nXe7RtYb4MhJc6LzPoAu8Gf", "Evening News");
        // Checked before any answer arrives, so the title must come from the intent.
        assertEquals("Evening News", activity.getSupportActionBar().getTitle());
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(activity, "videos").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_video_youtube_ku_in_pl);
        // The data holds two entries for this playlist.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Evening News 10 December",
                ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.title)).getText());

        // The Up button, android.R.id.home, must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownPlaylistShowsTheErrorAndNoVideos() throws Exception {
        // The server answers 404 for a playlistId its data doesn't hold, and the screen shows the
        // error, with its status, as a toast.
        ListVideoActivity activity = listVideos("PLnoSuchPlaylist", "Nothing");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_video_youtube_ku_in_pl);
        // After the failure the list stays empty.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** Answers that come after the adapters' delay, as on a slow network, still show as rows. */
    @Test
    public void lateAnswersStillReachBothLists() throws Exception {
        // Held before either activity is built, so both of their requests wait in the server.
        TestSupport.server().hold();
        ListVideoActivity list = listVideos("PLk3Vd9QsW2nXe7RtYb4MhJc6LzPoAu8Gf", "Evening News");
        // Built without an idYoutube extra; its list of other videos loads all the same.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // Two seconds pass with no answer, past the adapters' delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.server().release();
        // Both screens must fill: videos on the list screen and videoList on the video screen.
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(list, "videos").isEmpty()
                && !ReflectionHelpers.<List<?>>getField(video, "videoList").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(((RecyclerView) list.findViewById(R.id.rv_video_youtube_ku_in_pl)).getLayoutManager().findViewByPosition(0));
        assertNotNull(((RecyclerView) video.findViewById(R.id.rv_list_video_youtube_ku)).getLayoutManager().findViewByPosition(0));
    }

    @Test
    public void videoActivityPlaysTheVideoAndListsOthers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("idYoutube", "Hn4sKe9WbZc");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The YouTubePlayerView here shows the loaded id in its one TextView child, so this shows
        // that the extra reached loadVideo.
        assertEquals("Hn4sKe9WbZc",
                ((TextView) ((ViewGroup) activity.findViewById(R.id.youtube_player)).getChildAt(0)).getText());
        TestSupport.waitFor(() -> !ReflectionHelpers.<List<?>>getField(activity, "videoList").isEmpty());
        // RoboMenu is a menu with no toolbar behind it, so onCreateOptionsMenu can be called
        // directly.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
        assertNotNull(activity.getActionBar());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView rows = activity.findViewById(R.id.rv_list_video_youtube_ku);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row 1 holds the video already playing, so the VideoActivity it starts gets the same id.
        rows.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hn4sKe9WbZc", next.getStringExtra("idYoutube"));
    }
}
