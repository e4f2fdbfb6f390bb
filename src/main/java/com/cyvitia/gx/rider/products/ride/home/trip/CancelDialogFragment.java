/*
 * Shows a cancellation dialog that lists the reasons passed in through its arguments as radio
 * buttons and cancels the rider's current request with the chosen reason. The radio and text
 * listeners fill the shared fields reasonId, otherReasonText and otherReasonRequired. The accept
 * button reads these fields in submitCancel, which refetches the request's status from the API
 * matching AppState.serviceType. If the request is still waiting for or awaiting a driver,
 * requestCancelDriverArriving sends the cancel. Otherwise the dialog closes and reports
 * onCancelled. Create it with newInstance, and call setCallback before the user can accept, since
 * every finishing response path calls the callback.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import unnamed.AppState;
import unnamed.BookingStatus;
import unnamed.CancelTripApi;
import unnamed.BookingApiClient;
import unnamed.FoodApi;
import unnamed.FoodRequestInfoResponse;
import unnamed.InfoResponse;
import unnamed.RentService;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ReportIssueListener;
import unnamed.RideApi;
import unnamed.TicketApi;
import unnamed.TicketInfoResponse;
import unnamed.TripInfoResponse;
import unnamed.CancelReason;
import unnamed.BookingInfoResponse;

public class CancelDialogFragment extends DialogFragment {
    public static final String TAG = CancelDialogFragment.class.getSimpleName();
    /**
     * Filled from the arguments in onCreate. A reason's position in this list is also its radio
     * button id, so the order matters: the last entry is the one that asks for free text.
     */
    public List<CancelReason> reasons;
    public View rootView;
    public ReportIssueListener callback;
    /**
     * "-1" means no reason is checked yet. submitCancel refuses to go on while it holds this
     * value. Checking a button replaces it with that reason's id.
     */
    public String reasonId = "-1";
    public EditText otherReasonInput;
    /**
     * Sent with the cancel request as the free-text explanation. It is reset to "" on every
     * selection change, so text typed for the last reason is not sent after the user picks another
     * one.
     */
    public String otherReasonText = "";
    public Button acceptButton;
    /**
     * True only while the last reason is the checked one. submitCancel then requires
     * otherReasonText to be non-empty.
     */
    public boolean otherReasonRequired = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The key must match the one used in newInstance. If the argument is absent, reasons is
        // null and onCreateView adds no buttons.
        reasons = (List<CancelReason>) bundle.getSerializable("mSizeOfReasons");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.item_trip_cancel_reason, container, false);
        getDialog().setTitle(getString(R.string.map_tittleCancelReason));
        getDialog().getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);

        // getDisplayLanguage names the default locale's language. When that name contains "Tiếng
        // Việt", each reason shows its name_lo text; otherwise it shows name_en. The equals test
        // is already covered by contains.
        String lang = Locale.getDefault().getDisplayLanguage();
        boolean needLo = false;
        if (lang.contains("Tiếng Việt") || lang.equals("Tiếng Việt")) {
            needLo = true;
        } else {
            needLo = false;
        }

        final RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
        acceptButton = rootView.findViewById(R.id.btn_accept_cancel_trip);
        ImageView backImg = rootView.findViewById(R.id.img_back);
        otherReasonInput = rootView.findViewById(R.id.edt_other_reason);

        if (reasons != null && reasons.size() > 0) {
            for (int i = 0; i < reasons.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // The button's id is its list index, so checkedId in the change listener can index
                // reasons directly. For example, with three reasons the ids are 0, 1 and 2.
                radioButton.setId(i);
                CancelReason reason = reasons.get(i);
                String content = needLo ? reason.name_lo : reason.name_en;
                radioButton.setText(content);
                radioGroup.addView(radioButton);
            }
        }

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Continuing the example: checking the third button gives checkedId 2. That
                // selects reasons.get(2).id, and since 2 equals size - 1, the branch below marks
                // free text as required.
                reasonId = reasons.get(checkedId).id;
                // Every change first hides the input and clears the text and flag. Only a
                // selection of the last reason turns them back on.
                otherReasonInput.setVisibility(View.GONE);
                otherReasonText = "";
                otherReasonRequired = false;
                // The last reason is "other" and needs a free-text explanation
                if (checkedId == reasons.size() - 1) {
                    otherReasonRequired = true;
                    watchOtherReason();
                }
            }
        });

        // The click does no checks itself. submitCancel re-enables the button on each early return
        // and on each FAIL or NETWORK_PROBLEM response.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the network call starts, so a second tap cannot
                // send another status request while this one is running. A refusal or failure
                // enables it again.
                acceptButton.setEnabled(false);
                submitCancel();
            }
        });

        return rootView;
    }

    /**
     * Shows the text input and keeps otherReasonText in step with it. The field is seeded with the
     * input's current text, and then a watcher updates it on each edit. Each call registers a
     * further watcher, and all of them write the same field.
     */
    public final void watchOtherReason() {
        if (otherReasonInput != null) {
            otherReasonInput.setVisibility(View.VISIBLE);
            // This seed is not trimmed. Text already in the input that is only spaces therefore
            // counts as non-empty until the user edits it.
            otherReasonText = otherReasonInput.getText().toString();
            otherReasonInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming means input such as "   " is stored as "". That fails the
                    // required-text check in submitCancel.
                    otherReasonText = s.toString().trim();
                }
            });
        }
    }

    /**
     * The list is stored as a Serializable argument, so the list object passed in must be
     * Serializable at runtime or the cast fails. onCreate reads it back under the same key.
     */
    public static CancelDialogFragment newInstance(List<CancelReason> sizeOfReasons) {
        CancelDialogFragment fragment = new CancelDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("mSizeOfReasons", (Serializable) sizeOfReasons);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates the fragment through this constructor, so state must travel in the
     * arguments, not in constructor parameters.
     */
    public CancelDialogFragment() {
        // Required empty public constructor
    }

    public void setCallback(ReportIssueListener callback) {
        this.callback = callback;
    }

    /**
     * Runs two local checks before any network call: a reason must be chosen, and the free text
     * must be non-empty when it is required. Each failing check shows a toast, re-enables the
     * button and returns. After that the request's current status is fetched, so the decision
     * rests on the server's state rather than on local state.
     */
    public final void submitCancel() {
        if (reasonId.equals("-1")) {
            Toast.makeText(getActivity(), getString(R.string.map_notifiCancelReason), Toast.LENGTH_SHORT).show();
            acceptButton.setEnabled(true);
            return;
        }

        if (otherReasonRequired && otherReasonText.isEmpty()) {
            Toast.makeText(getActivity(), R.string.map_notifiCancelReason_others, Toast.LENGTH_SHORT).show();
            otherReasonInput.setError(getString(R.string.map_notifiCancelReason_others));
            acceptButton.setEnabled(true);
            return;
        }

        // Each branch reads the request id from the AppState field for that service and asks its
        // API for the latest status. Only the statuses listed in that branch lead to a cancel
        // request; any other status closes the dialog and calls onCancelled without sending one.
        switch (AppState.serviceType) {
            case RIDE:
                // The id is captured in a final local so that the callback can pass the same value
                // to requestCancelDriverArriving.
                final String requestRide = String.valueOf(AppState.currentRequest.request_id);
                new RideApi().getInfoById(requestRide, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int total) {
                        switch (status) {
                            case SUCCESS:
                                TripInfoResponse tripInfoResponse = (TripInfoResponse) object;
                                RequestStatus tripInfoRequestStatus = tripInfoResponse.getResult().content.status;
                                if (tripInfoRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT
                                        || tripInfoRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER
                                        || tripInfoRequestStatus == RequestStatus.DRIVER_ARRIVING) {
                                    requestCancelDriverArriving(requestRide);
                                } else {
                                    // With the trip past the listed states, nothing is sent: the
                                    // dialog closes and the listener is told through onCancelled
                                    // rather than onCancelSuccess.
                                    dismiss();
                                    callback.onCancelled();
                                }
                                break;
                            // On FAIL or NETWORK_PROBLEM a toast is shown, with the application's
                            // context as the dialog may be closed by now. The dialog stays open.
                            case FAIL:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                        }
                    }
                });
                break;
            case EXPRESS:
                final String requestExpress = String.valueOf(AppState.expressRequest.request_id);
                // Unlike the other branches, this one passes the access token and two key strings,
                // and it reads a BookingStatus instead of a RequestStatus.
                BookingApiClient.getInstance().getInfoById(AppState.accessToken, "YOUR_API_KEY", "YOUR_API_SECRET", requestExpress, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int total) {
                        switch (status) {
                            case SUCCESS:
                                BookingInfoResponse bookingInfoResponse = (BookingInfoResponse) object;
                                BookingStatus bookingStatus = bookingInfoResponse.getResult().content.status;
                                if (bookingStatus == BookingStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT
                                        || bookingStatus == BookingStatus.WAIT_TO_ACCEPT_BY_DRIVER
                                        || bookingStatus == BookingStatus.DRIVER_ARRIVING) {
                                    requestCancelDriverArriving(requestExpress);
                                } else {
                                    dismiss();
                                    callback.onCancelled();
                                }
                                break;
                            case FAIL:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                        }
                    }
                });
                break;
            case FOOD:
                final String requestFood = String.valueOf(AppState.foodRequest.request_id);
                FoodApi.getInstance().getInfoById(requestFood, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int total) {
                        switch (status) {
                            case SUCCESS:
                                FoodRequestInfoResponse foodInfoResponse = (FoodRequestInfoResponse) object;
                                // Food's arriving state is DRIVER_ARRIVING_TO_STORE rather
                                // than DRIVER_ARRIVING.
                                RequestStatus foodRequestStatus = foodInfoResponse.getResult().content.status;
                                if (foodRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT
                                        || foodRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER
                                        || foodRequestStatus == RequestStatus.DRIVER_ARRIVING_TO_STORE) {
                                    requestCancelDriverArriving(requestFood);
                                } else {
                                    dismiss();
                                    callback.onCancelled();
                                }
                                break;
                            case FAIL:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                        }
                    }
                });
                break;
            // Rent accepts a wider set than ride: a driver assigned by admin and the BOOKING state
            // also lead to a cancel request.
            case RENT:
                final String requestRent = String.valueOf(AppState.rentRequest.request_id);
                RentService.getInstance().getInfoById(requestRent, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int arg) {
                        switch (status) {
                            case SUCCESS:
                                InfoResponse infoResponse = (InfoResponse) object;
                                RequestStatus rentRequestStatus = infoResponse.getResult().content.status;
                                if (rentRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT
                                        || rentRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER
                                        || rentRequestStatus == RequestStatus.DRIVER_ARRIVING
                                        || rentRequestStatus == RequestStatus.DRIVER_ARRIVING_ASSIGN_BY_ADMIN
                                        || rentRequestStatus == RequestStatus.BOOKING) {
                                    requestCancelDriverArriving(requestRent);
                                } else {
                                    dismiss();
                                    callback.onCancelled();
                                }
                                break;
                            case FAIL:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                        }
                    }
                });
                break;

            // Ticket uses the same five statuses as rent but reads them through getters on the
            // response.
            case TICKET:
                final String requestTicket = String.valueOf(AppState.ticketRequest.request_id);
                new TicketApi().getInfoById(requestTicket, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int total) {
                        switch (status) {
                            case SUCCESS:
                                TicketInfoResponse ticketInfoResponse = (TicketInfoResponse) object;
                                RequestStatus ticketRequestStatus = ticketInfoResponse.getResult().getContent().getStatus();
                                if (ticketRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT
                                        || ticketRequestStatus == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER
                                        || ticketRequestStatus == RequestStatus.DRIVER_ARRIVING
                                        || ticketRequestStatus == RequestStatus.DRIVER_ARRIVING_ASSIGN_BY_ADMIN
                                        || ticketRequestStatus == RequestStatus.BOOKING) {
                                    requestCancelDriverArriving(requestTicket);
                                } else {
                                    dismiss();
                                    callback.onCancelled();
                                }
                                break;
                            case FAIL:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                                acceptButton.setEnabled(true);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Always sends CANCEL_DRIVER_ARRIVING_BY_RIDER as the new status, whatever pre-trip state the
     * request was in. It also sends reasonId and otherReasonText as they stand at the time of the
     * call; otherReasonText is "" unless the last reason is checked.
     */
    public final void requestCancelDriverArriving(String id) {
        new CancelTripApi().cancelTrip(id, String.valueOf(RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER), reasonId, otherReasonText, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object object, int total) {
                switch (status) {
                    case SUCCESS:
                        getLogTag();
                        Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                        // On success the listener is told through onCancelSuccess before the
                        // dialog is dismissed.
                        callback.onCancelSuccess();
                        dismiss();
                        break;
                    case FAIL:
                        Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                        acceptButton.setEnabled(true);
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        acceptButton.setEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * Returns TAG, which is the class's simple name.
     */
    public static String getLogTag() {
        return TAG;
    }
}
