package listener;

/**
 * Callback of the mine-page rows and the search record list: the clicked row's action, or the
 * record whose delete button was tapped.
 */
public interface MineNormalListener {

    <T> void onClick(T data);
}
