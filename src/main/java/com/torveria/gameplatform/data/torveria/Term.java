/*
 * Serializable term record: a name, a description and a numeric term_id.
 */
package com.torveria.gameplatform.data.torveria;

import java.io.Serializable;

public class Term implements Serializable {
    public String name;
    public String description;
    public int term_id;
}
