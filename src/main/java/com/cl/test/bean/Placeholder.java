/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.cl.test.bean;

public final class Placeholder {
}
