package com.sellelor.bet.util;

public class Constants {

    public static final boolean LOG_REQUESTS = false;

    private static final String URL_PROD = "https://app-server.example";
    private static final String URL_LOCAL = "http://192.168.1.6:8000";

    public static final boolean USE_LOCAL_SERVER = false;

    /**
     * USE_LOCAL_SERVER picks the base once at class load, unless the "bet.server.url" system
     * property names another server; API_URL and MEDIA_URL are both derived from it, so switching
     * servers only needs that flag or that property.
     */
    public static final String URL = System.getProperty("bet.server.url", USE_LOCAL_SERVER ? URL_LOCAL : URL_PROD);
    public static final String API_URL = String.format("%s/api/", URL);
    public static final String MEDIA_URL = String.format("%s/media/", URL);

    public static String getMediaImageUrl(String imageUrl) {
        // Relative paths get the media prefix, e.g. "a.png" becomes URL + "/media/a.png"; anything
        // starting with "http" passes through, and so does null, for a team without an icon.
        if (imageUrl != null && !imageUrl.startsWith("http")) {
            return String.format("%s%s", Constants.MEDIA_URL, imageUrl);
        } else {
            return imageUrl;
        }
    }
}
