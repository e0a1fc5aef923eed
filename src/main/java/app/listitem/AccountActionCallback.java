/*
 * Declares two callbacks that both carry an int type: one passes a position and a tag, and the
 * other passes a nickname.
 */
package app.listitem;

public interface AccountActionCallback {

    void startOtherAct(int pos,String tag,int type);

    void sendNickName(String nickName,int type);

}
