/*
 * Declares the two GET endpoints called through the shared Retrofit, each returning an RxJava
 * Observable of a response parsed by Gson.
 */
package com.obdatia.ubtv.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.obdatia.ubtv.youtube.response.ChannelResponse;
import com.obdatia.ubtv.youtube.response.PlaylistResponse;

public interface YoutubeService {

    /**
     * Lists a channel's playlists; part selects which resource fields the service returns.
     */
    @GET("playlists")
    Observable<ChannelResponse.Channel> getPlaylists(@Query(value="channelId") String channelId,
                                                     @Query(value="part") String part);

    /**
     * Lists the items of one playlist; ListVideoActivity calls it with part snippet.
     */
    @GET("playlistItems")
    Observable<PlaylistResponse.Playlist> getPlaylistItems(@Query(value="playlistId") String playlistId,
                                                           @Query(value="part") String part);

}
