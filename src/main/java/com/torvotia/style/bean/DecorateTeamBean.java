/*
 * Holds a user's username, nickname, password, portrait image and position fields as plain Strings
 * with matching getters and setters, with no checking or conversion.
 */
package com.torvotia.style.bean;

public class DecorateTeamBean {
  private String id;
  private String username;
  private String nickname;
  private String portrait_img;
  private String password;
  /**
   * position_id and position_name are set separately, so nothing here keeps the name in step with
   * the id.
   */
  private String position_id;
  private String power_id;
  private String position_name;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * nickname is independent of username; either can be null while the other is set.
   */
  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getPosition_id() {
    return position_id;
  }

  public void setPosition_id(String position_id) {
    this.position_id = position_id;
  }

  public String getPortrait_img() {
    return portrait_img;
  }

  public void setPortrait_img(String portrait_img) {
    this.portrait_img = portrait_img;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPower_id() {
    return power_id;
  }

  public void setPower_id(String power_id) {
    this.power_id = power_id;
  }

  public String getPosition_name() {
    return position_name;
  }

  public void setPosition_name(String position_name) {
    this.position_name = position_name;
  }
}
