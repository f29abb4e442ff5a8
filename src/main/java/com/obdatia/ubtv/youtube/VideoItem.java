/*
 * Immutable value for one video with an id, title, url and release text. The constructor rejects
 * null. Equals, hashCode and toString all use the four fields, so items with equal values match in
 * sets and as map keys.
 */
package com.obdatia.ubtv.youtube;

public final class VideoItem {
    private final String id;
    private final String title;
    private final String url;
    private final String release;

    /**
     * Each value goes through Intrinsics.checkParameterIsNotNull with its field name before it is
     * stored. All fields are final, so the item cannot change after construction.
     */
    public VideoItem(String id, String title, String url, String release) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(release, "release");
        this.id = id;
        this.title = title;
        this.url = url;
        this.release = release;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getRelease() {
        return this.release;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; null or another type returns false.
        if (this != o) {
            if (o instanceof VideoItem) {
                VideoItem videoItem = (VideoItem) o;
                // Intrinsics.areEqual compares with equals and treats two nulls as equal; all four
                // fields must match.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.id, (Object) videoItem.id) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.title, (Object) videoItem.title) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.url, (Object) videoItem.url) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.release, (Object) videoItem.release)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // Folds the field hashes in the order id, title, url, release with multiplier 31, so equal
        // items hash alike, and swapping two field values usually changes the hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.url;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        str2 = this.release;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed label reads YoutubeList rather than VideoItem, so search logs for that
        // prefix.
        return "YoutubeList(id=" + this.id + ", title=" + this.title + ", url=" + this.url + ", release=" + this.release + ")";
    }
}
