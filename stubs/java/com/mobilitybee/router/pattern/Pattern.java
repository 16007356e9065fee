/*
 * Stand-in for the maker's router library (com.mobilitybee.router), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.router.pattern;

/**
 * A rule a route applies to a URL.
 */
public abstract class Pattern {

    public abstract Match match(String url);

    /**
     * The outcome of matching one URL.
     */
    public static class Match {

        private final boolean matches;

        public Match(boolean matches) {
            this.matches = matches;
        }

        public boolean matches() {
            return matches;
        }
    }
}
