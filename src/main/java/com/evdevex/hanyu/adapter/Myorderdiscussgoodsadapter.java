package com.evdevex.hanyu.adapter;

/**
 * 评价商品（只作字段类型）
 */
public class Myorderdiscussgoodsadapter {
}
