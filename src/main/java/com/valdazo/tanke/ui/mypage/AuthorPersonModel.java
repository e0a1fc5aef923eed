package com.valdazo.tanke.ui.mypage;

import java.io.Serializable;

/**
 * The author's personal and payout details (AuthorInfoActivity, /authorInfo): real name, sex,
 * phone, id number, bank card and the bank's place (province, city, district). Text fields start
 * empty, sex at -1 (not chosen).
 */
public class AuthorPersonModel implements Serializable {

    public String trueName = "";
    /** 0 female, 1 male, 2 secrecy; -1 = not given. */
    public int sex = -1;
    public String mobilePhone = "";
    public String idNumber = "";
    public String cardNumber = "";
    public String bank = "";
    public String bankAddress = "";
    public String province = "";
    public String city = "";
    /** District of the bank's place (third part of bankAddress). */
    public String session = "";
    /** The author's post/address text. */
    public String postPlace = "";

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPostPlace() {
        return postPlace;
    }

    public void setPostPlace(String postPlace) {
        this.postPlace = postPlace;
    }
}
