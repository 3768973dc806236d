/*
 * An abstract base with no members, holding no constants of its own.
 */
package com.garlavo.framework;

public abstract class BaseConstants {
}
