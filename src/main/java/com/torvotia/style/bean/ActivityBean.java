/*
 * Holds one activity record as plain mutable fields, each with a getter and setter, and does no
 * parsing, checking or computing of its own. Prices, distance and end_time are kept as text, while
 * counts and flags are ints. joined_list nests a list of GroupMembersBean items. The class is
 * Serializable but declares no serialVersionUID, so Java serialization derives one from the class
 * shape. Adding, removing or retyping a field therefore changes that value and makes earlier
 * serialized copies fail to read back.
 */
package com.torvotia.style.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable {
  /**
   * id, activity_id and tuan_id are separate Strings with no link enforced between them, and any
   * of them stays null until its setter runs.
   */
  private String id;
  private String activity_id;
  private String tuan_id;
  private String title;
  /**
   * type is read and written as given, and nothing here checks it against a fixed set of values.
   */
  private String type;
  // 图片
  private String banner;
  // 浏览数
  private int browse_num;
  // 已参与的人数
  private int joined_num;
  // 拼团结束时间
  private String end_time;
  // 距离
  private String distance;
  // 成团数
  private int tuan_num;
  // 您团长数
  private int created_tuan_num;
  private String username;
  private String portrait_img;

  /**
   * province_name, city_name and area_name are stored apart and are never joined into address by
   * this class.
   */
  private String province_name;
  private String city_name;
  private String area_name;
  // 是否是已参与（0=>未参与，1=已经参与）
  private int has_joined;

  private String address;
  /**
   * claim_price sits beside renling_price as a second price string; this class never compares or
   * converts them, so any parsing to a number happens in callers.
   */
  private String claim_price;
  // 是否参与了认领（0=>未参与，1=已经参与）
  private int is_renling;
  // 认领价
  private String renling_price;
  //认领人数
  private int renling_num;
  /**
   * joined_list is null until setJoined_list runs, and the getter hands back the same list object
   * that was set, so changes made through it show up in this bean.
   */
  private List<GroupMembersBean> joined_list;

  private String rmd_img;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getActivity_id() {
    return activity_id;
  }

  public void setActivity_id(String activity_id) {
    this.activity_id = activity_id;
  }

  public String getTuan_id() {
    return tuan_id;
  }

  public void setTuan_id(String tuan_id) {
    this.tuan_id = tuan_id;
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

  public int getBrowse_num() {
    return browse_num;
  }

  public void setBrowse_num(int browse_num) {
    this.browse_num = browse_num;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public int getJoined_num() {
    return joined_num;
  }

  public void setJoined_num(int joined_num) {
    this.joined_num = joined_num;
  }

  public String getEnd_time() {
    return end_time;
  }

  public void setEnd_time(String end_time) {
    this.end_time = end_time;
  }

  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public int getTuan_num() {
    return tuan_num;
  }

  public void setTuan_num(int tuan_num) {
    this.tuan_num = tuan_num;
  }

  public int getCreated_tuan_num() {
    return created_tuan_num;
  }

  public void setCreated_tuan_num(int created_tuan_num) {
    this.created_tuan_num = created_tuan_num;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPortrait_img() {
    return portrait_img;
  }

  public void setPortrait_img(String portrait_img) {
    this.portrait_img = portrait_img;
  }

  public String getProvince_name() {
    return province_name;
  }

  public void setProvince_name(String province_name) {
    this.province_name = province_name;
  }

  public String getCity_name() {
    return city_name;
  }

  public void setCity_name(String city_name) {
    this.city_name = city_name;
  }

  public String getArea_name() {
    return area_name;
  }

  public void setArea_name(String area_name) {
    this.area_name = area_name;
  }

  public int getHas_joined() {
    return has_joined;
  }

  /**
   * The setter stores any int it is given; nothing here limits the value to the 0 and 1 listed in
   * the field comment.
   */
  public void setHas_joined(int has_joined) {
    this.has_joined = has_joined;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getClaim_price() {
    return claim_price;
  }

  public void setClaim_price(String claim_price) {
    this.claim_price = claim_price;
  }

  public int getIs_renling() {
    return is_renling;
  }

  /**
   * The same applies here: any int is accepted, not only 0 or 1.
   */
  public void setIs_renling(int is_renling) {
    this.is_renling = is_renling;
  }

  public String getRenling_price() {
    return renling_price;
  }

  public void setRenling_price(String renling_price) {
    this.renling_price = renling_price;
  }

  public int getRenling_num() {
    return renling_num;
  }

  public void setRenling_num(int renling_num) {
    this.renling_num = renling_num;
  }

  public List<GroupMembersBean> getJoined_list() {
    return joined_list;
  }

  public void setJoined_list(List<GroupMembersBean> joined_list) {
    this.joined_list = joined_list;
  }

  public String getRmd_img() {
    return rmd_img;
  }

  public void setRmd_img(String rmd_img) {
    this.rmd_img = rmd_img;
  }
}
