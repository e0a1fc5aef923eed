/*
 * Stand-in for Umeng share's platform enum (com.umeng.umsdk:share-core; no Maven registry
 * serves it). Only the constants that the app uses.
 */
package com.umeng.socialize.bean;

/** A share / sign-in platform. */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    FACEBOOK,
    TWITTER,
    POCKET,
    MORE
}
