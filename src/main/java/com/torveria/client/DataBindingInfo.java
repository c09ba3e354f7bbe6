/*
 * An empty public class in the client package, with no members.
 */
package com.torveria.client;

public class DataBindingInfo {}
