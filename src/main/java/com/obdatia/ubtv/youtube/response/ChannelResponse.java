/*
 * Models the JSON shape of a channel lookup. Channel holds a collection of ChannelItem, each with
 * an id and a ChannelSnippet. The snippet carries a title, a publish time and ChannelThumbnails,
 * whose entries hold just a url. The nested types have private fields and getters, and nothing in
 * this file assigns those fields. Any field may be null; equals and hashCode treat two nulls as
 * equal and hash null as 0. ChannelResponse itself carries no state and only groups these types.
 */
package com.obdatia.ubtv.youtube.response;

import java.util.Collection;

public final class ChannelResponse {
    /**
     * The private constructor leaves this as the only instance; it holds no data.
     */
    public static final ChannelResponse INSTANCE = new ChannelResponse();

    private ChannelResponse() {
    }

    public static final class Channel {
        /**
         * Null and an empty collection are different values for equals and hashCode.
         */
        private Collection<ChannelResponse.ChannelItem> items;

        public final Collection<ChannelResponse.ChannelItem> getItems() {
            return this.items;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ChannelResponse.Channel) {
                    ChannelResponse.Channel channel = (ChannelResponse.Channel) o;
                    // Uses the collection's own equals, so for a list the element order counts,
                    // and a list never equals a set with the same items.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.items, channel.items)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Collection<ChannelResponse.ChannelItem> collection = this.items;
            // Returns 0 for null, else the collection hash, which is built from its elements'
            // hashes.
            return collection != null ? collection.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Channel(items=" + this.items + ")";
        }
    }

    public static final class ChannelItem {
        private ChannelResponse.ChannelSnippet snippet;
        private String id;

        public final ChannelResponse.ChannelSnippet getSnippet() {
            return this.snippet;
        }

        public final String getId() {
            return this.id;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ChannelResponse.ChannelItem) {
                    ChannelResponse.ChannelItem channelItem = (ChannelResponse.ChannelItem) o;
                    // Both the snippet and the id must match, each treating two nulls as equal,
                    // with the snippet check run first.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.snippet, channelItem.snippet) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.id, (Object) channelItem.id)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ChannelResponse.ChannelSnippet channelSnippet = this.snippet;
            // Snippet hash times 31 plus the id hash, in the same order equals uses.
            int hashCode = (channelSnippet != null ? channelSnippet.hashCode() : 0) * 31;
            String str = this.id;
            return hashCode + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The label starts with items( rather than the class name.
            return "items(snippet=" + this.snippet + ", id=" + this.id + ")";
        }
    }

    public static final class ChannelSnippet {
        private String title;
        /**
         * Kept as raw text; nothing here parses it, so turning it into an age label, as DateUtils
         * does, is left to the caller.
         */
        private String publishedAt;
        private ChannelResponse.ChannelThumbnails thumbnails;

        public final String getTitle() {
            return this.title;
        }

        public final String getPublishedAt() {
            return this.publishedAt;
        }

        public final ChannelResponse.ChannelThumbnails getThumbnails() {
            return this.thumbnails;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ChannelResponse.ChannelSnippet) {
                    ChannelResponse.ChannelSnippet channelSnippet = (ChannelResponse.ChannelSnippet) o;
                    // Title, publish time and thumbnails must all match; thumbnails compare by
                    // their own narrower rule.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.title, (Object) channelSnippet.title) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.publishedAt, (Object) channelSnippet.publishedAt) && kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnails, channelSnippet.thumbnails)) {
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
            // Folds title, publishedAt and thumbnails with multiplier 31 in that order.
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            ChannelResponse.ChannelThumbnails channelThumbnails = this.thumbnails;
            return hashCode2 + (channelThumbnails != null ? channelThumbnails.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Snippet(title=" + this.title + ", publishedAt=" + this.publishedAt + ", thumbnails=" + this.thumbnails + ")";
        }
    }

    /**
     * Keeps the default and medium thumbnails. The field is named defaultThumbnail because default
     * is a Java keyword, and toString still prints it as default.
     */
    public static final class ChannelThumbnails {
        /**
         * Both sizes share DefaultThumbnail, so each is just a url holder.
         */
        private ChannelResponse.DefaultThumbnail defaultThumbnail;
        private ChannelResponse.DefaultThumbnail medium;

        public final ChannelResponse.DefaultThumbnail getDefaultThumbnail() {
            return this.defaultThumbnail;
        }

        public final ChannelResponse.DefaultThumbnail getMedium() {
            return this.medium;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ChannelResponse.ChannelThumbnails) {
                    ChannelResponse.ChannelThumbnails channelThumbnails = (ChannelResponse.ChannelThumbnails) o;
                    // Only the default thumbnail takes part, so two sets that differ only in
                    // medium are equal. HashCode and toString use the same single field, which
                    // keeps equal objects hashing alike.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.defaultThumbnail, channelThumbnails.defaultThumbnail)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ChannelResponse.DefaultThumbnail defaultThumbnail = this.defaultThumbnail;
            if (defaultThumbnail != null) {
                return defaultThumbnail.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "thumbnails(default=" + this.defaultThumbnail + ")";
        }
    }

    /**
     * Serves every thumbnail size, not only the default one.
     */
    public static final class DefaultThumbnail {
        private String url;

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ChannelResponse.DefaultThumbnail) {
                    ChannelResponse.DefaultThumbnail defaultThumbnail = (ChannelResponse.DefaultThumbnail) o;
                    // Equal when the urls match or both are null.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.url, (Object) defaultThumbnail.url)) {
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
            // A null url hashes to 0, in line with the rule that two nulls are equal.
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
}
