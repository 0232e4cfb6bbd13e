package com.telrenia.paysdk.core.model;

/**
 * Plain holder with two public fields and no accessors or logic.
 */
public class AckRspModel {
    // 支付中心的订单id
    public String pc_order_id;
    public int gc_payment;
}
