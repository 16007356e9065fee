/*
 * Stand-in for the maker's router library (com.mobilitybee.router), which no registry serves:
 * a small working replacement written from this app's callers.
 */
package com.mobilitybee.router;

import com.mobilitybee.router.pattern.Pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * A route table: the first route whose pattern matches a URL, in the order added, gives its
 * command; a URL that no route matches gets the not-found command.
 */
public class Router {

    private final List<Pattern> patterns = new ArrayList<>();
    private final List<RouterCommand> commands = new ArrayList<>();
    private RouterCommand notFoundCommand;

    public void addRoute(Pattern pattern, RouterCommand command) {
        patterns.add(pattern);
        commands.add(command);
    }

    public void setNotFoundCommand(RouterCommand notFoundCommand) {
        this.notFoundCommand = notFoundCommand;
    }

    public RouterCommand getRoute(String url) {
        for (int i = 0; i < patterns.size(); i++) {
            if (patterns.get(i).match(url).matches()) {
                return commands.get(i);
            }
        }
        return notFoundCommand;
    }
}
