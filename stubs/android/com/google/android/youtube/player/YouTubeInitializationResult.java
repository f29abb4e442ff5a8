// Stand-in for the YouTube Android Player API: why a player could not be initialised. The
// stand-in player always initialises, so no reason is ever given.
package com.google.android.youtube.player;

/**
 * Has no constants, unlike the library's enum, which names reasons such as SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
}
