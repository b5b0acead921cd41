/*
 * The binding-variable ids the data-binding compiler would generate. The layouts declare no
 * variables, so there is only _all, the id that stands for every variable.
 */
package com.cl.test;

public class BR {
  public static final int _all = 0;
}
