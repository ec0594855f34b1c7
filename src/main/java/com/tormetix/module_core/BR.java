/*
 * Declares the one BR id, _all as 0, that convertBrIdToString names.
 */
package com.tormetix.module_core;

public class BR {
  public static final int _all = 0;
}
