package com.mojang.brigadier.suggestion;
/** Stand-in for brigadier's Suggestions: the completions proposed for one argument. */

import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = List.copyOf(list);
    }

    public List<Suggestion> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }
}
