/*
 * Integer ids that the data binding library uses for bindable variables and property-change
 * notifications. Id 0 (_all) conventionally signals that every property changed, and the other ids
 * are numbered consecutively from 1.
 */
package com.torveria.client;

public class BR {
  public static final int _all = 0;

  public static final int pre = 1;

  public static final int onRefresh = 2;

  public static final int data = 3;

  public static final int reviews = 4;

  public static final int fileStatus = 5;

  public static final int vm = 6;

  public static final int navigator = 7;

  public static final int show = 8;

  public static final int vShowAction = 9;

  public static final int detail = 10;

  public static final int card = 11;

  public static final int status = 12;
}
