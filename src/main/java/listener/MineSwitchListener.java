package listener;

/**
 * One-value callback: the new state of a mine-page switch (night theme on/off), whether a draft
 * save succeeded, or whether the ad SDK may start.
 */
public interface MineSwitchListener {

    void onResult(boolean value);
}
