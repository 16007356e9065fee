/*
 * Narrows the parent path pattern to URLs whose host appears in a given list.
 */
package app.router.pattern;

import com.mobilitybee.router.pattern.PathPattern;

import java.net.URI;

public class SupportedHostsPathPattern extends PathPattern {

    private String[] supportedhosts;

    public SupportedHostsPathPattern(String path, String[] supportedhosts) {
        super(path);
        this.supportedhosts = supportedhosts;
    }

    @Override
    public URI getUri(String url) {
        URI uri = super.getUri(url);
        // Returns the parent's URI only when its host equals a listed entry, ignoring letter case,
        // so a host that differs only in case still matches. A null parent result, a null list or
        // a URL without a host gives null.
        if (uri != null && supportedhosts != null) {
            String host = uri.getHost();

            for (int i = 0; i < supportedhosts.length; i++) {
                if (supportedhosts[i].equalsIgnoreCase(host)) {
                    return uri;
                }
            }
        }
        return null;
    }
}
