/*
 * Stand-in for the maker's router library (com.mobilitybee.router), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.router;

/**
 * What a route does with the URL that matched it.
 */
public interface RouterCommand<T> {

    void execute(String url, T data);
}
