/*
 * Carries five integer counts used for order status badges: one for orders awaiting payment and
 * four for the order kinds numbered 0 to 3 in the field notes. Each count is set and read through
 * a plain setter and getter pair with no checks.
 */
package com.torvotia.style.bean;

/**
 * 订单列表状态
 */
public class OrderRedDotBean {

    //待支付
    private int dzforder;
    //0:提交
    private int hborder;
    //1:预约
    private int yyorder;
    //2:活动
    private int hdorder;
    //3:套装
    private int tzorder;

    /**
     * An int field cannot hold null, so any count that is never set reads back as 0.
     */
    public int getDzforder() {
        return dzforder;
    }

    public void setDzforder(int dzforder) {
        this.dzforder = dzforder;
    }

    public int getYyorder() {
        return yyorder;
    }

    public void setYyorder(int yyorder) {
        this.yyorder = yyorder;
    }

    public int getHdorder() {
        return hdorder;
    }

    public void setHdorder(int hdorder) {
        this.hdorder = hdorder;
    }

    public int getTzorder() {
        return tzorder;
    }

    public void setTzorder(int tzorder) {
        this.tzorder = tzorder;
    }

    public int getHborder() {
        return hborder;
    }

    public void setHborder(int hborder) {
        this.hborder = hborder;
    }


}
