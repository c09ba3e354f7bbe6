/*
 * Base type holding card_type, which V2NiceCard inherits.
 */
package com.torveria.gameplatform.data.torveria;

public class V2CardType {
    public String card_type; // checking type
}
