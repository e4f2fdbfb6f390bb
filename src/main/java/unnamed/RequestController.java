package unnamed;

/**
 * The screen that hosts the ride's request fragments (BaseFragment.callback), told of the
 * request's progress.
 */
public interface RequestController {
    /** The pick-up time or rider type changed: booking may be allowed again. */
    void refreshRideStatus();

    /** A rider type that must book for later has no later time: booking is not allowed. */
    void onPickUpTimeInvalid();

    /** A trip booked for later reached the server: a new request may start. */
    void onTripBooked();

    /** A trip booked for later changed on the server. */
    void onRequestStatusChanged();

    /** The rider gave up the request; sent tells whether it had reached the server. */
    void onRequestCancelled(boolean sent);

    /** No driver took the request; sent tells whether it had reached the server. */
    void onRequestTimedOut(boolean sent);

    /** A driver took the request and is on the way. */
    void onDriverAccepted();

    /** The driver's position or the trip's details changed. */
    void refresh();

    void showLoadingState();

    /** The rider cancelled the trip after a driver had taken it. */
    void onTripCancelled();

    void updateDriverMarker();

    void moveDriverMarker();
}
