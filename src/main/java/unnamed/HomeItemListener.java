package unnamed;

/**
 * The home menu screen, told which item of the grid was tapped.
 */
public interface HomeItemListener {
    /**
     * position is the index of the tapped item in the grid.
     */
    void onItemSelected(int position);
}
