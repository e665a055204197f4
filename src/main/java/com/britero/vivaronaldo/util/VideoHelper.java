package com.britero.vivaronaldo.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoHelper {

    /**
     * youtube.com/watch?v=ID (v in any place of the query), youtube.com/embed/ID, youtube.com/v/ID
     * and youtu.be/ID; an id is 11 characters.
     */
    private static final Pattern YOUTUBE = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:[^#]*&)?v=|embed/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE);

    /**
     * Facebook pages and its content servers.
     */
    private static final Pattern FACEBOOK = Pattern.compile(
            "^(?:[a-z]+://)?(?:[^/?#]*\\.)?(?:facebook\\.com|fbcdn\\.net)(?:[:/?#]|$)",
            Pattern.CASE_INSENSITIVE);

    /**
     * The YouTube video id in the URL, or null when it is no YouTube video link.
     */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static boolean isFacebookVideo(String url) {
        return url != null && FACEBOOK.matcher(url).find();
    }
}
