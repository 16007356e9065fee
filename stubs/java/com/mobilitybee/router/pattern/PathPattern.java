/*
 * Stand-in for the maker's router library (com.mobilitybee.router), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.router.pattern;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Matches a URL by its path: "*" stands for one or more characters, so "*" is any path, "/" the
 * root alone, "/wish-list" that path and "/*" any path below the root. An empty path is the root.
 */
public class PathPattern extends Pattern {

    private final java.util.regex.Pattern path;

    public PathPattern(String path) {
        String[] parts = path.split("\\*", -1);
        StringBuilder regExp = new StringBuilder(java.util.regex.Pattern.quote(parts[0]));
        for (int i = 1; i < parts.length; i++) {
            regExp.append(".+").append(java.util.regex.Pattern.quote(parts[i]));
        }
        this.path = java.util.regex.Pattern.compile(regExp.toString());
    }

    /**
     * The URL's URI, or null when it is no URL with a host; subclasses narrow which URLs count.
     */
    public URI getUri(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url);
            return uri.getHost() == null ? null : uri;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    @Override
    public Match match(String url) {
        URI uri = getUri(url);
        if (uri == null) {
            return new Match(false);
        }
        String uriPath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        return new Match(path.matcher(uriPath).matches());
    }
}
