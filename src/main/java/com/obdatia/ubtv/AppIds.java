package com.obdatia.ubtv;

/**
 * The view ids that the activities look up through findCachedViewById; the same values as R.id.
 */
public final class AppIds {
    public static final class ViewIds {
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int nav_view = R.id.nav_view;
        public static final int toolbar = R.id.toolbar;
    }
}
