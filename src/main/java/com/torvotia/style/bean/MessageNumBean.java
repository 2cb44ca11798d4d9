/*
 * Holds one massage_num value as text, with a getter and setter.
 */
package com.torvotia.style.bean;

public class MessageNumBean {
  private String massage_num;

  public String getMassage_num() {
    return massage_num;
  }

  public void setMassage_num(String massage_num) {
    this.massage_num = massage_num;
  }
}
