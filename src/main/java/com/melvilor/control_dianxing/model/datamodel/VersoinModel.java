/*
 * Holds the result of a version-update check as a response model typed to itself, with one getter
 * and setter per field. It implements Serializable so a whole instance can be written and read
 * with Java serialization.
 */
package com.melvilor.control_dianxing.model.datamodel;

import com.zqf.retrofitlibrary.BaseResponseModel;

import java.io.Serializable;

/**
 * description: 版本更新
 */

public class VersoinModel extends BaseResponseModel<VersoinModel> implements Serializable  {
    private String check_version;
    private String file;
    /**
     * Kept as an int, not a boolean; this class gives its values no meaning, so callers decide how
     * to read them.
     */
    private int force_upgrade;
    /**
     * Read through isHas_new, which follows the boolean getter naming; it is false until set.
     */
    private boolean has_new;
    private String introduce;
    private String last_version;
    /**
     * Plain string copied from the response; this class neither checks it nor limits it.
     */
    private String platform;

    public String getCheck_version() {
        return check_version;
    }

    public void setCheck_version(String check_version) {
        this.check_version = check_version;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getForce_upgrade() {
        return force_upgrade;
    }

    public void setForce_upgrade(int force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public boolean isHas_new() {
        return has_new;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLast_version() {
        return last_version;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
