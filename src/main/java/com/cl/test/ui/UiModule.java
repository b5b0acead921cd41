/*
 * Final class with no members, so it carries no state or behavior.
 */
package com.cl.test.ui;

public final class UiModule {}
