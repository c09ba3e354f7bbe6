package com.torveria.gameplatform.data.torveria;

/**
 * A category or tag term.
 */
public class TermData {
    private int term_id;
    private String name;

    public int getTerm_id() { return term_id; }
    public String getName() { return name; }
}
