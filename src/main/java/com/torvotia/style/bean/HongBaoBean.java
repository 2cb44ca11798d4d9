/*
 * Holds one record as String fields, including three price values, two counts, addtime and status,
 * plus one boolean customData, each with a getter and setter. Every number-like value is text, so
 * any sorting or summing needs parsing by the caller. It is Serializable with no declared
 * serialVersionUID, so changing the fields changes the value that serialization derives.
 */
package com.torvotia.style.bean;

import java.io.Serializable;

public class HongBaoBean implements Serializable {
  private String id;
  private String type;
  private String title;
  private String paper_price;
  private String pay_price;
  private String canuse_price;
  private String canuse_cat;
  /**
   * payed_num and joined_num are Strings here, while ActivityBean keeps joined_num as an int, so
   * the same name needs different handling in the two classes.
   */
  private String payed_num;
  private String joined_num;
  private String addtime;
  /**
   * status is free text; no set of allowed values is kept or checked here.
   */
  private String status;
  private String dianpu_id;
  private String phone;
  private String portrait_img;
  private String username;

  /**
   * customData is the only non-String field; it defaults to false and, being a boolean, its getter
   * is named isCustomData rather than getCustomData.
   */
  private boolean customData;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPaper_price() {
    return paper_price;
  }

  public void setPaper_price(String paper_price) {
    this.paper_price = paper_price;
  }

  public String getPay_price() {
    return pay_price;
  }

  public void setPay_price(String pay_price) {
    this.pay_price = pay_price;
  }

  public String getCanuse_price() {
    return canuse_price;
  }

  public void setCanuse_price(String canuse_price) {
    this.canuse_price = canuse_price;
  }

  public String getCanuse_cat() {
    return canuse_cat;
  }

  public void setCanuse_cat(String canuse_cat) {
    this.canuse_cat = canuse_cat;
  }

  public String getPayed_num() {
    return payed_num;
  }

  public void setPayed_num(String payed_num) {
    this.payed_num = payed_num;
  }

  public String getJoined_num() {
    return joined_num;
  }

  public void setJoined_num(String joined_num) {
    this.joined_num = joined_num;
  }

  public String getAddtime() {
    return addtime;
  }

  public void setAddtime(String addtime) {
    this.addtime = addtime;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDianpu_id() {
    return dianpu_id;
  }

  public void setDianpu_id(String dianpu_id) {
    this.dianpu_id = dianpu_id;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getPortrait_img() {
    return portrait_img;
  }

  public void setPortrait_img(String portrait_img) {
    this.portrait_img = portrait_img;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public boolean isCustomData() {
    return customData;
  }

  public void setCustomData(boolean customData) {
    this.customData = customData;
  }
}
