/*
 * Models the JSON shape of a playlist listing. Playlist holds a collection of PlaylistItem, each
 * wrapping one PlaylistSnippet with a title, a publish time, PlaylistThumbnails and a ResourceId
 * naming the video. Entries carry no id of their own. The video is reached through snippet,
 * resourceId and videoId, so that whole chain must be present to identify a video. Nothing in this
 * file assigns the private fields, and any of them may be null. Equals and hashCode treat two
 * nulls as equal and hash null as 0. PlaylistResponse itself is a stateless singleton that only
 * groups the types.
 */
package com.obdatia.ubtv.youtube.response;

import java.util.Collection;

public final class PlaylistResponse {
    /**
     * This is the only instance, given the private constructor; it carries no data.
     */
    public static final PlaylistResponse INSTANCE = new PlaylistResponse();

    private PlaylistResponse() {
    }

    public static final class Playlist {
        /**
         * Null differs from an empty collection in equals and hashCode.
         */
        private Collection<PlaylistResponse.PlaylistItem> items;

        public final Collection<PlaylistResponse.PlaylistItem> getItems() {
            return this.items;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlaylistResponse.Playlist) {
                    PlaylistResponse.Playlist playlist = (PlaylistResponse.Playlist) o;
                    // Delegates to the collection's equals, so with a list both the items and
                    // their order must match.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.items, playlist.items)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Collection<PlaylistResponse.PlaylistItem> collection = this.items;
            // Returns 0 for null, else the collection's hash, which is built from its elements.
            return collection != null ? collection.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Playlist(items=" + this.items + ")";
        }
    }

    public static final class PlaylistItem {
        /**
         * This is the only field, so an item's identity and equality come entirely from its
         * snippet.
         */
        private PlaylistResponse.PlaylistSnippet snippet;

        public final PlaylistResponse.PlaylistSnippet getSnippet() {
            return this.snippet;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlaylistResponse.PlaylistItem) {
                    PlaylistResponse.PlaylistItem playlistItem = (PlaylistResponse.PlaylistItem) o;
                    // Two items with null snippets count as equal; otherwise the snippets' own
                    // equals decides.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.snippet, playlistItem.snippet)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            PlaylistResponse.PlaylistSnippet playlistSnippet = this.snippet;
            // Returns 0 for a null snippet, else the snippet's hash, so the hash follows equals.
            return playlistSnippet != null ? playlistSnippet.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "items(snippet=" + this.snippet + ")";
        }
    }

    public static final class PlaylistSnippet {
        private String title;
        /**
         * Raw text as received; nothing here parses it into a date.
         */
        private String publishedAt;
        private PlaylistResponse.PlaylistThumbnails thumbnails;
        /**
         * Holds the video id for this entry, since the item itself has no id field.
         */
        private PlaylistResponse.ResourceId resourceId;

        public final String getTitle() {
            return this.title;
        }

        public final String getPublishedAt() {
            return this.publishedAt;
        }

        public final PlaylistResponse.PlaylistThumbnails getThumbnails() {
            return this.thumbnails;
        }

        public final PlaylistResponse.ResourceId getResourceId() {
            return this.resourceId;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlaylistResponse.PlaylistSnippet) {
                    PlaylistResponse.PlaylistSnippet playlistSnippet = (PlaylistResponse.PlaylistSnippet) o;
                    // All four parts must match, in the order title, publishedAt, thumbnails,
                    // resourceId; the check stops at the first mismatch.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.title, (Object) playlistSnippet.title) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.publishedAt, (Object) playlistSnippet.publishedAt) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnails, playlistSnippet.thumbnails) && kotlin.jvm.internal.Intrinsics.areEqual(this.resourceId, playlistSnippet.resourceId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.title;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.publishedAt;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            PlaylistResponse.PlaylistThumbnails playlistThumbnails = this.thumbnails;
            // Each step multiplies the running hash by 31 before adding the next field, in the
            // same order equals checks.
            int hashCode3 = (hashCode2 + (playlistThumbnails != null ? playlistThumbnails.hashCode() : 0)) * 31;
            PlaylistResponse.ResourceId resourceId = this.resourceId;
            return hashCode3 + (resourceId != null ? resourceId.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Prints the label Snippet, which is also the channel snippet's label, so the two look
            // alike in logs.
            return "Snippet(title=" + this.title + ", publishedAt=" + this.publishedAt + ", thumbnails=" + this.thumbnails + ", resourceId=" + this.resourceId + ")";
        }
    }

    /**
     * Keeps the default, medium and high thumbnails. The field avoids the keyword default, which
     * toString still prints.
     */
    public static final class PlaylistThumbnails {
        /**
         * All three sizes share PlaylistDefaultThumbnail, a url holder.
         */
        private PlaylistResponse.PlaylistDefaultThumbnail defaultThumbnail;
        private PlaylistResponse.PlaylistDefaultThumbnail medium;
        private PlaylistResponse.PlaylistDefaultThumbnail high;

        public final PlaylistResponse.PlaylistDefaultThumbnail getDefaultThumbnail() {
            return this.defaultThumbnail;
        }

        public final PlaylistResponse.PlaylistDefaultThumbnail getMedium() {
            return this.medium;
        }

        public final PlaylistResponse.PlaylistDefaultThumbnail getHigh() {
            return this.high;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlaylistResponse.PlaylistThumbnails) {
                    PlaylistResponse.PlaylistThumbnails playlistThumbnails = (PlaylistResponse.PlaylistThumbnails) o;
                    // Only the default thumbnail is compared; medium and high are ignored, so sets
                    // that differ only in those are equal.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.defaultThumbnail, playlistThumbnails.defaultThumbnail)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals uses, so equal sets hash alike.
            PlaylistResponse.PlaylistDefaultThumbnail playlistDefaultThumbnail = this.defaultThumbnail;
            if (playlistDefaultThumbnail != null) {
                return playlistDefaultThumbnail.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            // Shows only the default entry, matching what equals looks at.
            return "Thumbnails(default=" + this.defaultThumbnail + ")";
        }
    }

    /**
     * Used for the default, medium and high sizes alike.
     */
    public static final class PlaylistDefaultThumbnail {
        private String url;

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlaylistResponse.PlaylistDefaultThumbnail) {
                    PlaylistResponse.PlaylistDefaultThumbnail playlistDefaultThumbnail = (PlaylistResponse.PlaylistDefaultThumbnail) o;
                    // Equal when both urls match or both are null.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.url, (Object) playlistDefaultThumbnail.url)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.url;
            // A null url hashes to 0.
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "default(url=" + this.url + ")";
        }
    }

    public static final class ResourceId {
        /**
         * The video identifier, reached through snippet.resourceId.
         */
        private String videoId;

        public final String getVideoId() {
            return this.videoId;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PlaylistResponse.ResourceId) {
                    PlaylistResponse.ResourceId resourceId = (PlaylistResponse.ResourceId) o;
                    // Two ids that are both null count as equal.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.videoId, (Object) resourceId.videoId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.videoId;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            // The label is the lower-case resourceId, unlike the class name.
            return "resourceId(videoId=" + this.videoId + ")";
        }
    }
}
