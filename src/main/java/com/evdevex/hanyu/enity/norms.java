/*
 * Empty class with no fields or methods of its own.
 */
package com.evdevex.hanyu.enity;

public class norms {
}
