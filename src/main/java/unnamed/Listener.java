package unnamed;

/**
 * A place search screen, told of the search's progress and of the place the rider picked.
 */
public interface Listener {
    void showSearchStatus(int status);

    /**
     * The picked place: its id, its address and its coordinates.
     */
    void setPlaceResult(String placeId, String address, double lat, double lng);

    void setLoadingVisibility(int visibility);

    void setEmptyViewVisibility(int visibility);
}
