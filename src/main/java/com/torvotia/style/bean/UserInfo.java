/*
 * Holds the user's own profile and service-provider details, and implements Parcelable so they can
 * be passed between Android components in a Bundle or Intent. writeToParcel writes every field in
 * a fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR
 * is the entry point Android uses to rebuild an instance from a parcel. Apart from this, each
 * field has a plain getter and setter pair with no checks.
 */
package com.torvotia.style.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自己用户信息
 */
public class UserInfo implements Parcelable {
    /**
     * Each field declared here must also be written in writeToParcel and read in the Parcel
     * constructor at the same position. Otherwise the values will not survive parcelling.
     */
    private String id;
    private String nickname;
    private String portrait_img;
    private String remark;//备注
    private String focuson_num;//关注数量
    private String fans_num;//粉丝数量
    private String collection_num;//喜欢/收藏数量

    private String comment_num;//点评数量
    private String case_num;//案例数量
    private String diary_num;//日记数量
    private String strategy_num;//攻略数量
    /**
     * auth_status and level are the only int fields. They go through writeInt and readInt, while
     * every other field uses writeString and readString.
     */
    private int auth_status;//认证状态
    private int level;//普通用户：1，设计师：4
    private String check_in;//:1/0等到签到点击事件使用
    private String pid;
    private String token;
    //权限ID
    private String power_id;
    //服务Id
    private String facilitator_id;
    //电话
    private String telephone;
    //商品数量
    private String goods_num;
    //服务简述
    private String fac_remark;
    /**
     * give_num is a String here but an int in PersonBean, so a value copied between the two
     * classes needs a conversion.
     */
    private String give_num;
    private String package_type;
    private String cat_parent_id;
    //用户主页ID
    private String user_homepage_id;
    //到期时间
    private String due_time;
    //手机
    private String mobile;
    //判断填写的是否完整，== 0 未填写
    private String fac_status;
    private String logo;
    //服务名
    private String fac_name;
    //线索
    private String clues_num;
    //服务项目
    private String cost_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public void setPortrait_img(String portrait_img) {
        this.portrait_img = portrait_img;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFocuson_num() {
        return focuson_num;
    }

    public void setFocuson_num(String focuson_num) {
        this.focuson_num = focuson_num;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCase_num() {
        return case_num;
    }

    public void setCase_num(String case_num) {
        this.case_num = case_num;
    }

    public String getDiary_num() {
        return diary_num;
    }

    public void setDiary_num(String diary_num) {
        this.diary_num = diary_num;
    }

    public String getStrategy_num() {
        return strategy_num;
    }

    public void setStrategy_num(String strategy_num) {
        this.strategy_num = strategy_num;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCheck_in() {
        return check_in;
    }

    public void setCheck_in(String check_in) {
        this.check_in = check_in;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPower_id() {
        return power_id;
    }

    public void setPower_id(String power_id) {
        this.power_id = power_id;
    }

    public String getFacilitator_id() {
        return facilitator_id;
    }

    public void setFacilitator_id(String facilitator_id) {
        this.facilitator_id = facilitator_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }


    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getFac_remark() {
        return fac_remark;
    }

    public void setFac_remark(String fac_remark) {
        this.fac_remark = fac_remark;
    }

    public String getGive_num() {
        return give_num;
    }

    public void setGive_num(String give_num) {
        this.give_num = give_num;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getCat_parent_id() {
        return cat_parent_id;
    }

    public void setCat_parent_id(String cat_parent_id) {
        this.cat_parent_id = cat_parent_id;
    }

    public String getUser_homepage_id() {
        return user_homepage_id;
    }

    public void setUser_homepage_id(String user_homepage_id) {
        this.user_homepage_id = user_homepage_id;
    }

    public String getDue_time() {
        return due_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFac_status() {
        return fac_status;
    }

    public void setFac_status(String fac_status) {
        this.fac_status = fac_status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }

    public String getClues_num() {
        return clues_num;
    }

    public void setClues_num(String clues_num) {
        this.clues_num = clues_num;
    }

    public String getCost_name() {
        return cost_name;
    }

    public void setCost_name(String cost_name) {
        this.cost_name = cost_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.portrait_img);
        dest.writeString(this.remark);
        dest.writeString(this.focuson_num);
        dest.writeString(this.fans_num);
        dest.writeString(this.collection_num);
        dest.writeString(this.comment_num);
        dest.writeString(this.case_num);
        dest.writeString(this.diary_num);
        dest.writeString(this.strategy_num);
        // The two ints sit between strategy_num and check_in, so the constructor must read them at
        // that same point.
        dest.writeInt(this.auth_status);
        dest.writeInt(this.level);
        dest.writeString(this.check_in);
        dest.writeString(this.pid);
        dest.writeString(this.token);
        dest.writeString(this.power_id);
        dest.writeString(this.facilitator_id);
        dest.writeString(this.telephone);
        dest.writeString(this.goods_num);
        dest.writeString(this.fac_remark);
        dest.writeString(this.give_num);
        dest.writeString(this.package_type);
        dest.writeString(this.cat_parent_id);
        dest.writeString(this.user_homepage_id);
        dest.writeString(this.due_time);
        dest.writeString(this.mobile);
        dest.writeString(this.fac_status);
        dest.writeString(this.logo);
        dest.writeString(this.fac_name);
        dest.writeString(this.clues_num);
        dest.writeString(this.cost_name);
    }

    /**
     * This is the only constructor declared, so code outside this package and its subclasses
     * cannot call new UserInfo() directly. It must mirror writeToParcel exactly, with 32 reads in
     * the same order as the 32 writes.
     */
    protected UserInfo(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.portrait_img = in.readString();
        this.remark = in.readString();
        this.focuson_num = in.readString();
        this.fans_num = in.readString();
        this.collection_num = in.readString();
        this.comment_num = in.readString();
        this.case_num = in.readString();
        this.diary_num = in.readString();
        this.strategy_num = in.readString();
        // Reads two ints here, auth_status then level, to match the writeInt calls.
        this.auth_status = in.readInt();
        this.level = in.readInt();
        this.check_in = in.readString();
        this.pid = in.readString();
        this.token = in.readString();
        this.power_id = in.readString();
        this.facilitator_id = in.readString();
        this.telephone = in.readString();
        this.goods_num = in.readString();
        this.fac_remark = in.readString();
        this.give_num = in.readString();
        this.package_type = in.readString();
        this.cat_parent_id = in.readString();
        this.user_homepage_id = in.readString();
        this.due_time = in.readString();
        this.mobile = in.readString();
        this.fac_status = in.readString();
        this.logo = in.readString();
        this.fac_name = in.readString();
        this.clues_num = in.readString();
        this.cost_name = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, and
     * createFromParcel simply hands the parcel to the constructor above.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
