/*
 * Stand-in for the maker's router library (com.mobilitybee.router), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.router.pattern;

/**
 * Matches a URL in which the regular expression is found anywhere.
 */
public class RegExpPattern extends Pattern {

    private final java.util.regex.Pattern regExp;

    public RegExpPattern(String regExp) {
        this.regExp = java.util.regex.Pattern.compile(regExp);
    }

    @Override
    public Match match(String url) {
        return new Match(url != null && regExp.matcher(url).find());
    }
}
