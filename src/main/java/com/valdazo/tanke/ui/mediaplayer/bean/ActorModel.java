/*
 * Holds one actor's id, nickname and avatar URL. It is filled either from a fastjson object or
 * from a Parcel, so it can be passed between Android components. The JSON constructor accepts two
 * alternative key names each for id and name. The Parcel constructor reads the fields back in the
 * same order writeToParcel writes them.
 */
package com.valdazo.tanke.ui.mediaplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

public class ActorModel implements  Parcelable{

    /**
     * Required by Parcelable; rebuilds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ActorModel> CREATOR = new Parcelable.Creator<ActorModel>() {
        @Override
        public ActorModel createFromParcel(Parcel in) {
            return new ActorModel(in);
        }

        @Override
        public ActorModel[] newArray(int size) {
            return new ActorModel[size];
        }
    };



    public int actorId;    /*演员id    */
    public String nickName;     /*演员呢称*/
    public String headUrl;      /*演员头像路径*/

    public ActorModel(){

    }

    /**
     * A null object leaves the defaults of 0, null and null, and absent keys leave their field
     * untouched. When both userId and actorId are present, actorId wins because it is read second.
     * Likewise, actorName overrides nickName.
     */
    public ActorModel(JSONObject jsonObject){
          if(jsonObject!=null){
              if(jsonObject.containsKey("userId")){
                  actorId = jsonObject.getIntValue("userId");
              }
              if(jsonObject.containsKey("actorId")){
                  actorId = jsonObject.getIntValue("actorId");
              }
              if(jsonObject.containsKey("nickName")){
                  nickName = StringUtils.getStringOrEmpty(jsonObject, "nickName");
              }
              if(jsonObject.containsKey("actorName")){
                  nickName = StringUtils.getStringOrEmpty(jsonObject,"actorName");
              }
              if(jsonObject.containsKey("head")){
                  headUrl = StringUtils.getStringOrEmpty(jsonObject,"head");
              }
          }
    }

    /**
     * Reads an int, then two strings, matching writeToParcel exactly. Changing the order on only
     * one side would misalign the fields.
     */
    public ActorModel(Parcel in) {
        actorId =    in.readInt();
        nickName =   in.readString();
        headUrl =    in.readString();
    }

    public String getHeadUrl() {
        // Never returns null, unlike getNickName, which returns null when no name key was present.
        return headUrl==null?"":headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getActorId() {
        return actorId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setActorId(int actorId) {
        this.actorId = actorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actorId);
        dest.writeString(nickName);
        dest.writeString(headUrl);
    }
}
