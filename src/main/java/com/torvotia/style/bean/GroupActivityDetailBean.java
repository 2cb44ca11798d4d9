/*
 * Holds the detail of one activity as plain fields with getters and setters: title, banner, claim
 * price, content and a share link as text, plus int flags and a list of GroupMembersBean. It does
 * no parsing or checking, and end_time stays a String. It is not Serializable, unlike
 * ActivityBean, even though the two share several field names.
 */
package com.torvotia.style.bean;

import java.util.List;

public class GroupActivityDetailBean {
  private String id;
  private String title;
  private String banner;
  private String claim_price;
  // 成团数
  private int tuan_num;
  // 拼团结束时间
  private String end_time;
  /**
   * has_created_tuan and has_joined are ints that default to 0 until set, and nothing here limits
   * their values.
   */
  private int has_created_tuan;
  private List<GroupMembersBean> tuan_list;
  private String share_url;
  private int has_joined;
  private String content;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBanner() {
    return banner;
  }

  public void setBanner(String banner) {
    this.banner = banner;
  }

  public String getClaim_price() {
    return claim_price;
  }

  public void setClaim_price(String claim_price) {
    this.claim_price = claim_price;
  }

  public int getTuan_num() {
    return tuan_num;
  }

  public void setTuan_num(int tuan_num) {
    this.tuan_num = tuan_num;
  }

  public String getEnd_time() {
    return end_time;
  }

  public void setEnd_time(String end_time) {
    this.end_time = end_time;
  }

  public int getHas_created_tuan() {
    return has_created_tuan;
  }

  public void setHas_created_tuan(int has_created_tuan) {
    this.has_created_tuan = has_created_tuan;
  }

  public List<GroupMembersBean> getTuan_list() {
    return tuan_list;
  }

  /**
   * The list object passed in is kept as given, so later changes to that list are seen through
   * getTuan_list.
   */
  public void setTuan_list(List<GroupMembersBean> tuan_list) {
    this.tuan_list = tuan_list;
  }

  public String getShare_url() {
    return share_url;
  }

  public void setShare_url(String share_url) {
    this.share_url = share_url;
  }

  public int getHas_joined() {
    return has_joined;
  }

  public void setHas_joined(int has_joined) {
    this.has_joined = has_joined;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
