/*
 * Sends one playlists request through the Retrofit YoutubeService to the local YoutubeApiServer.
 * It then reads back the query the server recorded, to check which parameters the client added.
 */
package com.obdatia.ubtv;

import static org.junit.Assert.assertEquals;

import com.obdatia.ubtv.api.ApiClient;
import com.obdatia.ubtv.api.YoutubeService;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import youtubeapi.YoutubeApiServer;

public class ApiTest {
    @Test
    public void requestsCarryPartTheIdMaxResultsAndTheKey() throws Exception {
        // Starting the server sets ubtv.baseUrl, so Config.baseUrl points at it.
        YoutubeApiServer server = TestSupport.server();
        YoutubeService api = ApiClient.companion.getRetrofit().create(YoutubeService.class);
        assertEquals(3, api.getPlaylists("UCBUFjOl8bWr3CrMLLVBxBIg", "snippet").blockingFirst().getItems().size());

        List<Map<String, String>> requests = server.requests();
        // The server is shared by the whole run and keeps every request, so the last entry is this
        // test's request.
        Map<String, String> request = requests.get(requests.size() - 1);
        assertEquals("playlists", request.get("resource"));
        assertEquals("snippet", request.get("part"));
        assertEquals("UCBUFjOl8bWr3CrMLLVBxBIg", request.get("channelId"));
        // The test passes no maxResults, so the 50 must come from the service or the client.
        assertEquals("50", request.get("maxResults"));
        // Config is a Kotlin object, so Java reaches it through INSTANCE.
        assertEquals("YOUR_API_KEY", request.get(Config.INSTANCE.getApiKeyName()));
    }
}
