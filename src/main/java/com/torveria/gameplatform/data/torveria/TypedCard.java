/*
 * Base card with a term_id and an stype string, extended by SimpleTypedCard.
 */
package com.torveria.gameplatform.data.torveria;

public class TypedCard {
    public int term_id;
    public String stype;
}
