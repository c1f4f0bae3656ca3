/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.evdevex.hanyu.enity;

import java.io.Serializable;

public class comments implements Serializable {
}
