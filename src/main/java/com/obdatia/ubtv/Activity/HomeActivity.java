/*
 * Hosts a navigation drawer and swaps one of five section fragments into the content area. A
 * drawer selection sets the index and tag of the chosen section. showCurrentFragment then checks
 * the matching menu item and, unless a fragment with that tag is already attached, posts a replace
 * transaction through the handler, which builds the fragment via createFragment. The index picks
 * the menu item and the fragment class, while the tag identifies the attached fragment, so the two
 * are changed together. The index and tag survive recreation through the saved state bundle, and
 * Back first closes an open drawer, then returns to home, and only then leaves.
 */
package com.obdatia.ubtv.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.obdatia.ubtv.R;
import com.obdatia.ubtv.fragment.AboutFragment;
import com.obdatia.ubtv.fragment.HomeFragment;
import com.obdatia.ubtv.fragment.LivePlayerFragment;
import com.obdatia.ubtv.fragment.PlaylistFragment;
import com.obdatia.ubtv.fragment.ServiceFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tag strings used as fragment-manager tags; they are assigned in the constructor, so they are
     * set before onCreate reads them.
     */
    private String homeTag;
    private String playlistTag;
    private String aboutTag;
    private String streamingTag;
    private String serviceTag;

    /**
     * Created in onCreate; showCurrentFragment posts the fragment swap only when this is non-null.
     */
    private Handler handler;

    /**
     * Maps view ids to views found by findCachedViewById; created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Position of the shown section in the drawer menu, 0 to 4; createFragment also uses it to
     * choose the fragment class.
     */
    private int currentTagNumber;
    private String currentTag;
    /**
     * When true, Back from any non-home section switches to home instead of finishing the
     * activity.
     */
    private boolean returnHomeOnBack;

    private final void showCurrentFragment() {
        checkNavigationItem();
        // The fragment is already shown, so only the drawer needs closing
        if (this.getSupportFragmentManager().findFragmentByTag(this.currentTag) != null) {
            ((DrawerLayout) this.findCachedViewById(R.id.drawer_layout)).closeDrawers();
            return;
        }

        // The fragment is built only when the posted runnable runs, on a later pass of the main
        // message loop, so it uses the index in effect at that moment, after the drawer close
        // below has started.
        Runnable showFragment = new Runnable() {
            public final void run() {
                Fragment fragment = HomeActivity.this.createFragment();
                FragmentTransaction transaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // replace removes whatever fragment is in fragment_layout and tags the new one;
                // the findFragmentByTag check above relies on that tag to detect a repeat
                // selection.
                transaction.replace(R.id.fragment_layout, fragment, HomeActivity.this.currentTag);
                transaction.commit();
            }
        };

        if (this.handler != null) {
            this.handler.post(showFragment);
        }

        ((DrawerLayout) this.findCachedViewById(R.id.drawer_layout)).closeDrawers();
        invalidateOptionsMenu();
    }

    private final void checkNavigationItem() {
        NavigationView navView = (NavigationView) this.findCachedViewById(R.id.nav_view);
        Intrinsics.checkExpressionValueIsNotNull(navView, "nav_view");
        // getItem takes a menu position, so the item at position currentTagNumber is checked; for
        // example, selecting nav_service sets 3 and checks the fourth menu item.
        MenuItem menuItem = navView.getMenu().getItem(this.currentTagNumber);
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "nav_view.menu.getItem(CURRENT_TAG_NUMBER)");
        menuItem.setChecked(true);
    }

    public boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int itemId = item.getItemId();
        this.getSupportFragmentManager().beginTransaction();
        // Maps the tapped item to a section index and tag; for example, nav_playlist gives index 2
        // and tag "playlist", and createFragment later turns 2 into a PlaylistFragment.
        switch (itemId) {
            case R.id.nav_about:
                this.currentTagNumber = 4;
                this.currentTag = aboutTag;
                break;
            case R.id.nav_home:
                this.currentTagNumber = 0;
                this.currentTag = homeTag;
                break;
            case R.id.nav_live_streaming:
                this.currentTagNumber = 1;
                this.currentTag = streamingTag;
                break;
            case R.id.nav_playlist:
                this.currentTagNumber = 2;
                this.currentTag = playlistTag;
                break;
            case R.id.nav_service:
                this.currentTagNumber = 3;
                this.currentTag = serviceTag;
                break;
            default:
                this.currentTagNumber = 0;
        }

        if (item.isChecked()) {
            item.setChecked(true);
        }

        showCurrentFragment();
        item.setChecked(true);
        ((DrawerLayout) this.findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true tells the NavigationView to show the tapped item as selected.
        return true;
    }

    /**
     * Looks each id up once through findViewById and keeps the result, so later calls skip the
     * hierarchy search; a null result is stored as null and is searched again on the next call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Builds a new fragment on every call; any index outside 0 to 4 falls back to HomeFragment.
     */
    public final Fragment createFragment() {
        Fragment fragment;
        switch (currentTagNumber) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new LivePlayerFragment();
                break;
            case 2:
                fragment = new PlaylistFragment();
                break;
            case 3:
                fragment = new ServiceFragment();
                break;
            case 4:
                fragment = new AboutFragment();
                break;
            default:
                fragment = new HomeFragment();
        }

        return fragment;
    }

    public void onBackPressed() {
        if (((DrawerLayout) this.findCachedViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) this.findCachedViewById(R.id.drawer_layout)).closeDrawers();
            return;
        }

        // Go back to the home fragment before leaving the activity
        if (this.returnHomeOnBack && currentTagNumber != 0) {
            currentTagNumber = 0;
            currentTag = homeTag;
            showCurrentFragment();
            return;
        }

        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nav_draw);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.toolbar));
        // Must exist before showCurrentFragment below, which posts the fragment transaction
        // through it.
        this.handler = new Handler();

        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer; syncState
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) this.findCachedViewById(R.id.drawer_layout), (Toolbar) this.findCachedViewById(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        ((DrawerLayout) this.findCachedViewById(R.id.drawer_layout)).addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navView = (NavigationView) this.findCachedViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

        // On recreation the fragment manager restores the shown fragment, so a new one is added
        // only on a fresh start; the shown section's index and tag are restored with it.
        if (savedInstanceState == null) {
            this.currentTagNumber = 0;
            this.currentTag = homeTag;
            this.showCurrentFragment();
        } else {
            this.currentTagNumber = savedInstanceState.getInt("currentTagNumber");
            this.currentTag = savedInstanceState.getString("currentTag");
        }
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTagNumber", this.currentTagNumber);
        outState.putString("currentTag", this.currentTag);
    }

    public HomeActivity() {
        super();
        homeTag = "home";
        playlistTag = "playlist";
        aboutTag = "about";
        streamingTag = "streaming";
        serviceTag = "service";
        currentTag = homeTag;
        returnHomeOnBack = true;
    }
}
