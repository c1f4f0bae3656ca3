/*
 * Empty public class with no fields, constructors or methods beyond those inherited from Object.
 */
package com.evdevex.hanyu.enity;

public class MerchantListObj {
}
