/*
 * Holds five contact strings, a logo value and four service entries, each with a getter and setter
 * and no logic. Unlike ActivityBean, the class is not Serializable.
 */
package com.torvotia.style.bean;

public class ContactBean {
  private String wap_logo;
  private String Decoration_Consultation;
  private String Business_Consultation;
  private String Wx_Customer_Service;
  private String After_Sale_Complaints;

  public String getWap_logo() {
    return wap_logo;
  }

  public void setWap_logo(String wap_logo) {
    this.wap_logo = wap_logo;
  }

  public String getDecoration_Consultation() {
    return Decoration_Consultation;
  }

  /**
   * The parameter starts lowercase while the field is capitalised, so the two names differ and the
   * assignment needs no this. prefix; the setters below follow the same pattern.
   */
  public void setDecoration_Consultation(String decoration_Consultation) {
    Decoration_Consultation = decoration_Consultation;
  }

  public String getBusiness_Consultation() {
    return Business_Consultation;
  }

  public void setBusiness_Consultation(String business_Consultation) {
    Business_Consultation = business_Consultation;
  }

  public String getWx_Customer_Service() {
    return Wx_Customer_Service;
  }

  public void setWx_Customer_Service(String wx_Customer_Service) {
    Wx_Customer_Service = wx_Customer_Service;
  }

  public String getAfter_Sale_Complaints() {
    return After_Sale_Complaints;
  }

  public void setAfter_Sale_Complaints(String after_Sale_Complaints) {
    After_Sale_Complaints = after_Sale_Complaints;
  }
}
