/*
 * Declares the five top-level page switches that MainActivity implements.
 */
package com.torveria.gameplatform;

public interface MainNavigation {
    void switchToIndex();

    void switchToRank();

    void switchToDiscover();

    void switchToCommunity();

    void switchToProfile();
}
