/*
 * Plain holder pairing an actor's numeric id with a display name that starts empty.
 */
package com.valdazo.tanke.ui.mainpage;

public class AudioPlayerModel {

    public int actorId;

    public String actorName = "";
}
