package com.evdevex.hanyu.enity;

/**
 * 附近的人
 */
public class FJPeopleObj {
}
