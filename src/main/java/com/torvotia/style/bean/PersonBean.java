/*
 * Holds an account's profile data as one mutable object: display details, social counts, a level
 * and auth status, a token, service-provider details and eight boolean flags. Every field has a
 * plain getter and setter with no checks or conversions, so callers get back exactly what was
 * stored, including null for any string that was never set. Most counts are strings, while
 * give_num, level and auth_status are ints.
 */
package com.torvotia.style.bean;

/**
 * 账户基本信息
 */
public class PersonBean {

    /**
     * Counts such as this one are kept as strings, so a caller that needs arithmetic must parse
     * them and handle null or non-numeric text itself.
     */
    private String focuson_num;
    private String fans_num;
    private String diary_num;
    private String strategy_num;
    /**
     * auth_status and level are ints, so unlike the string fields they read back as 0 rather than
     * null when never set.
     */
    private int auth_status;
    private String nickname;
    private String portrait_img;
    private String bg_img;//背景图
    private String remark;
    private String collection_num;
    private String comment_num;
    /**
     * give_num is an int here, while the other counts in this class are strings, so it needs no
     * parsing but cannot tell "unset" apart from 0.
     */
    private int give_num;
    private String id;
    private int level;
    private String pid;
    private String token;

    /**
     * All eight flags default to false until set. Each is exposed as isIs_ plus the rest of the
     * field name and setIs_ plus the rest, following the JavaBeans pattern of prefixing "is" to a
     * boolean property name.
     */
    private boolean is_goods;
    private boolean is_article;
    private boolean is_assemble;
    private boolean is_activity;
    private boolean is_team;
    private boolean is_case;
    private boolean is_follow;
    private boolean is_own;
    //服务Id
    private String facilitator_id;
    //服务名
    private String fac_name;
    //服务简述
    private String fac_remark;
    //商品数量
    private String goods_num;
    private String package_type;
    //权限ID
    private String power_id;
    private String cat_parent_id;
    private String logo;
    //电话
    private String telephone;

    private String share_url;

    /**
     * Getters return the stored reference unchanged and setters overwrite it without validation,
     * so a null passed to a setter is kept as null.
     */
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

    /**
     * Returns the raw status code; this class does no mapping from the number to named states.
     */
    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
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

    /**
     * id is a string, so comparisons with other ids need equals rather than ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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


    /**
     * From here on the accessors no longer follow the order in which the fields are declared, so
     * locate a pair by name when adding or changing a field.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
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


    public int getGive_num() {
        return give_num;
    }

    public void setGive_num(int give_num) {
        this.give_num = give_num;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }


    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }


    public String getCat_parent_id() {
        return cat_parent_id;
    }

    public void setCat_parent_id(String cat_parent_id) {
        this.cat_parent_id = cat_parent_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }


    /**
     * JavaBeans introspection treats isIs_activity as the reader for the property is_activity;
     * code that looks for a getIs_ method will not find one.
     */
    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public boolean isIs_assemble() {
        return is_assemble;
    }

    public void setIs_assemble(boolean is_assemble) {
        this.is_assemble = is_assemble;
    }

    public boolean isIs_article() {
        return is_article;
    }

    public void setIs_article(boolean is_article) {
        this.is_article = is_article;
    }

    public boolean isIs_case() {
        return is_case;
    }

    public void setIs_case(boolean is_case) {
        this.is_case = is_case;
    }

    public boolean isIs_goods() {
        return is_goods;
    }

    public void setIs_goods(boolean is_goods) {
        this.is_goods = is_goods;
    }

    public boolean isIs_team() {
        return is_team;
    }

    public void setIs_team(boolean is_team) {
        this.is_team = is_team;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_own() {
        return is_own;
    }

    public void setIs_own(boolean is_own) {
        this.is_own = is_own;
    }


}
