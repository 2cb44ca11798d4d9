/*
 * Holds one hongbao_pay_id String with a getter and setter and nothing else.
 */
package com.torvotia.style.bean;

public class HongBaoOrderBean {
  private String hongbao_pay_id;

  public String getHongbao_pay_id() {
    return hongbao_pay_id;
  }

  public void setHongbao_pay_id(String hongbao_pay_id) {
    this.hongbao_pay_id = hongbao_pay_id;
  }
}
