/*
 * Drives the trip options panel of the ride booking screen. It edits the shared
 * AppState.currentRequest as the rider picks a rider type, ticket type, note, promotion, payment
 * method and later pick-up time, and then sends the request through RideApi. When a type dialog
 * closes, onDismiss compares cached codes with the request; on a change it refreshes the labels
 * and fetches a new fare estimate. After a successful booking, subscribeRideStatus writes a
 * snapshot to a Firebase node keyed by the request id and listens there for status changes. The
 * parent learns of invalid pick-up times, bookings, status changes and refreshes through the
 * inherited callback.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import com.cyvitia.gx.rider.RiderApplication;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.gx.core.framework.OnFinished;
import com.cyvitia.gx.core.framework.OnProcessing;
import com.cyvitia.gx.core.util.DateTimeUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AccountType;
import unnamed.AppState;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import unnamed.EstimatePriceResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.GxConfig;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.RequestResponse3;
import unnamed.RequestSnapshot;
import unnamed.RequestType2;
import unnamed.RideApi;
import unnamed.RideRequestManager;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.RiderTypeDialog;
import unnamed.RouteTypeDialog;
import unnamed.TicketType;
import unnamed.TicketTypeListener;
import unnamed.TypeConfig;
import com.google.firebase.database.ValueEventListener;

/**
 * Implements OnDismissListener so that both type dialogs report back to the same onDismiss. Clicks
 * arrive through the onClick override, which calls super.onClick first.
 */
public class TripRequestARideFragment extends BaseFragment implements DialogInterface.OnDismissListener {

	@BindView(R.id.layout_pick_up_later_time) public RelativeLayout mLayoutPickUpLaterTime;

	@BindView(R.id.pick_up_time_layout) public LinearLayout mPickUpTimeLayout;

	@BindView(R.id.rider_type_layout) public LinearLayout mRiderTypeLayout;

	@BindView(R.id.root) public LinearLayout mLayoutRoot;

	@BindView(R.id.trip_promo_code_layout) public LinearLayout mPromoCodeLayout;

	@BindView(R.id.trip_route_type_layout) public LinearLayout mLayoutTicketType;

	@BindView(R.id.payment_layout) public LinearLayout mPaymentLayout;

	@BindView(R.id.trip_note_layout) public LinearLayout mNotesToDriverLayout;

	@BindView(R.id.tv_note) public TextView mNoteTextView;

	@BindView(R.id.tv_rider_type) public TextView mTextRiderType;

	@BindView(R.id.tv_route_type) public TextView mTextRouteType;

	@BindView(R.id.tv_promo_code) public TextView mTextPromoCode;

	@BindView(R.id.tv_pick_up_time) public TextView mTextPickUpTime;

	@BindView(R.id.tv_pick_up_later_time) public TextView mTextLaterPickUpTIme;

	@BindView(R.id.btn_revert_to_pickup_now) public ImageView mBtnRevertToPickUpNow;

	@BindView(R.id.tvPaymentTitle) public TextView tvPayment;

	@BindView(R.id.imgTypePayment) public ImageView imgPayment;

	// Data variables
	public String note;

	/**
	 * Must be set through setTicketTypeListener before the route type dialog reports success,
	 * because routeTypeListener calls it directly.
	 */
	public TicketTypeListener ticketTypeListener;

	/**
	 * Text form of the last handled ticket type. onDismiss compares it with the request to detect
	 * a change, so it has to mirror AppState.currentRequest.ticket_type after each change it
	 * handles.
	 */
	public String ticketTypeCode;

	/**
	 * Selects the payment row in setPaymentMethod: 0 cash, 1 main account, 2 promo account. It is
	 * passed to PaymentActivity as the extra named paymentMethod.
	 */
	public int paymentMethod = 0;

	/**
	 * Text form of the last handled rider type. It plays the same role as ticketTypeCode, but for
	 * the rider type dialog in onDismiss.
	 */
	public String riderTypeCode;

	/**
	 * Firebase reference to this request's node. subscribeRideStatus sets it, and it is kept so
	 * the listener can be detached in onDestroy or when subscribing again.
	 */
	public DatabaseReference request;

	public RideRequestManager requestManager;

	/**
	 * Non-null only while attached to request. It is cleared after each removal, so a later
	 * removal check skips it.
	 */
	private ValueEventListener requestListener;

	public TripRequestARideFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ride_fragment_request_a_trip, container, false);
		// Binding must happen before initViews, which reads the bound views.
		ButterKnife.bind(this, view);
		initViews();
		return view;
	}

	/**
	 * Wires the clicks, then seeds the cached type codes from the current request so onDismiss
	 * starts from the request's state. A stored promotion is shown at once. If the request's
	 * ticket type is not the first entry of getTicketTypes, the route label and fare estimate are
	 * refreshed right away.
	 */
	public final void initViews() {
		// Set Listener
		mNotesToDriverLayout.setOnClickListener(this);
		mPromoCodeLayout.setOnClickListener(this);
		mPickUpTimeLayout.setOnClickListener(this);
		mBtnRevertToPickUpNow.setOnClickListener(this);
		mRiderTypeLayout.setOnClickListener(this);
		mLayoutTicketType.setOnClickListener(this);
		mPaymentLayout.setOnClickListener(this);

		requestManager = new RideRequestManager(getActivity());

		riderTypeCode = String.valueOf(AppState.currentRequest.rider_type);
		ticketTypeCode = String.valueOf(AppState.currentRequest.ticket_type);
		if (AppState.rideCompany != null) {
			applyPromoCode();
		}

		if (AppState.currentRequest.ticket_type != TicketType.valueOf(AppState.typeConfig.getTicketTypes().get(0).code)) {
			onTicketTypeChanged();
		}
	}

	/**
	 * Runs when either type dialog closes. A change is detected only when the request's type no
	 * longer matches the cached code, so a dismissal without a change does nothing. On a change
	 * the cache is updated first and then the matching handler runs. Example: the cache holds the
	 * text of PERSONAL and the request now holds FAMILY, so only onRiderTypeChanged runs.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!riderTypeCode.equals(String.valueOf(AppState.currentRequest.rider_type))) {
			riderTypeCode = AppState.currentRequest.rider_type.toString();
			onRiderTypeChanged();
		}
		if (!ticketTypeCode.equals(String.valueOf(AppState.currentRequest.ticket_type))) {
			ticketTypeCode = AppState.currentRequest.ticket_type.toString();
			onTicketTypeChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Detaches the Firebase listener so it no longer fires into a destroyed fragment.
		if (request != null && requestListener != null) {
			request.removeEventListener(requestListener);
			requestListener = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Dispatches by view id. The pick-up time row and the later time header both open the same
		// date picker flow.
		switch (v.getId()) {
			case R.id.rider_type_layout:
				showRiderTypeDialog();
				break;

			case R.id.trip_route_type_layout:
				showRouteTypeDialog();
				break;

			case R.id.trip_note_layout:
				showNoteDialog(new OnFinished() {
					@Override
					public void success() {
						mNoteTextView.setText(note);
					}
				});
				break;

			case R.id.trip_promo_code_layout:
				openPromotion();
				break;

			case R.id.pick_up_time_layout:
			case R.id.layout_pick_up_later_time:
				// A personal rider with a pending request id in the request manager may not set
				// another later trip. Family riders reach the picker either way.
				if (hasActiveRequest() && AppState.currentRequest.rider_type == AccountType.PERSONAL) {
					showFutureTripExists();
				} else {
					showLaterTripDatePicker();
				}
				break;

			case R.id.btn_revert_to_pickup_now:
				confirmRevertToPickUpNow();
				break;

			case R.id.payment_layout:
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(), PaymentActivity.class);
					intent.putExtra("paymentMethod", paymentMethod);
					// Started from the activity, so result code 110 is delivered to the activity's
					// onActivityResult rather than to this fragment's.
					getActivity().startActivityForResult(intent, 110);
				}
				break;

			default:
				break;
		}
	}

	public final void openPromotion() {
		if (getActivity() != null) {
			AppState.transportTypeFilter = "RIDE";
			Intent intent = new Intent(getActivity(), PromotionActivity.class);
			// Result code 10 also comes back to the activity. transportTypeFilter is set first so
			// the promotion screen knows which product it is serving.
			getActivity().startActivityForResult(intent, 10);
		}
	}

	// Check if rider missing pick up time
	public final void checkFamilyPickUpTime() {
		// Only family rides need a later pick-up time. An empty pick_up_time, which is what
		// revertToPickUpNow leaves, makes the parent flag the time as invalid and shows a hint.
		if (AppState.currentRequest.rider_type == AccountType.FAMILY) {
			if (AppState.currentRequest.pick_up_time.isEmpty()) {
				notifyPickUpTimeInvalid();
				Toast.makeText(getActivity(), R.string.guide_pick_pick_up_later_time, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void notifyPickUpTimeInvalid() {
		callback.onPickUpTimeInvalid();
	}

	/**
	 * Fills the remaining request fields from AppState and posts the request; onProcessing learns
	 * the outcome. The product id and name come from the product at selectedProductIndex, and the
	 * province comes from the current address.
	 */
	public void requestRide(final OnProcessing onProcessing) {
		AppState.currentRequest.m_product_province_id = String.valueOf(AppState.products.get(AppState.selectedProductIndex).productRideId);
		AppState.currentRequest.product_name = AppState.products.get(AppState.selectedProductIndex).name_lo;
		AppState.currentRequest.province_code = AppState.currentAddress.province.code;
		// The first configured request type stands for pick up now, so request_time is stamped
		// with the current time in the server's date-time format. Any other value is forced to the
		// second configured type, the same one the later pick-up flow sets.
		if (AppState.currentRequest.request_type == RequestType2.valueOf(
				AppState.typeConfig.getRequestTypes().get(0).code)) {
			AppState.currentRequest.request_time = DateTimeUtils.getCurrentTime(AppState.serverConfig.dateTimeServer); // Immediately request
		} else {
			AppState.currentRequest.request_type = RequestType2.valueOf(AppState.typeConfig.getRequestTypes().get(1).code);
			String requestTypeLog = "apiRequests: set request_type in tripRequestARide: " + AppState.currentRequest.request_type;
		}
		AppState.currentRequest.payment_type = "CASH";

		// If active promotion is of another product, reset the request promo fields
		if (AppState.rideCompany != null && !AppState.rideCompany.product_name_lo.equals(AppState.products.get(AppState.selectedProductIndex).name_lo)) {
			AppState.currentRequest.promo_code = "";
			AppState.currentRequest.promo_cost = 0.0;
		} else if (AppState.rideCompany != null) {
			// For the same product, the promotion's code and discount travel with the request.
			// With no promotion neither branch runs, and the promo fields keep their current
			// values.
			AppState.currentRequest.promo_code = AppState.rideCompany.code;
			AppState.currentRequest.promo_cost = AppState.rideCompany.discount_money;
		}

		AppState.currentRequest.m_product_province_id = String.valueOf(AppState.products.get(AppState.selectedProductIndex).productRideId);

		String logLine = "apiRequests: \n productRideId: " + AppState.currentRequest.m_product_province_id + "\n company id: "
				+
				String.valueOf(AppState.currentAddress.company.id) + "\n m_province_code: " + AppState.currentRequest.province_code
				+ "\n driver_candidates" +				": " + AppState.currentRequest.driver_candidates
				+ "\n start_latitude" +				": " + AppState.currentRequest.start_latitude
				+ "\n start_longitude" +				": " + AppState.currentRequest.start_longitude
				+ "\n start_address" +				": " + AppState.currentRequest.start_address
				+ "\n end_latitude" +				": " + AppState.currentRequest.end_latitude
				+ "\n end_longitude" +				": " + AppState.currentRequest.end_longitude
				+ "\n end_address" +				": " + AppState.currentRequest.end_address
				+ "\n promo_code" +				": " + AppState.currentRequest.promo_code
				+ "\n promo_cost" +				": " + AppState.currentRequest.promo_cost
				+ "\n estimate_fare" +				": " + AppState.currentRequest.estimate_fare
				+ "\n estimate_time" +				": " + AppState.currentRequest.estimate_time
				+ "\n estimate_distance" +				": " + AppState.currentRequest.estimate_distance
				+ "\n payment_type" +				": " + AppState.currentRequest.payment_type
				+ "\n status" +			": " + AppState.currentRequest.status.toString()
				+ "\n request_type" +				": " + AppState.currentRequest.request_type
				+ "\n GxConfig.RIDER" +				": " + GxConfig.RIDER
				+ "\n rider_type" +				": " + AppState.currentRequest.rider_type
				+ "\n ticketType" +				": " + AppState.currentRequest.ticket_type
				+ "\n mWardID" +				": " + ""
				+ "\n mDistrictID" +				": " + ""
				+ "\n pick_up_time" +		": " + AppState.currentRequest.pick_up_time
				+ "\n note" +				": " + AppState.currentRequest.note;

		String productLog = " TripRequestARideFragment - apiRequests: product id: "
				+ String.valueOf(AppState.products.get(AppState.selectedProductIndex).productRideId) + "\t productSelected: "
				+ AppState.selectedProductIndex +
				"";

		RideApi api = new RideApi();

		// The arguments are positional strings, including empty slots and the user id passed
		// twice. Their order must match the parameter order of createRideRequest exactly.
		api.createRideRequest(String.valueOf(AppState.currentUser.id)
				, ""
				, String.valueOf(AppState.currentUser.id)
				, AppState.currentRequest.m_product_province_id
				, String.valueOf(AppState.accountId)
				, String.valueOf(AppState.currentAddress.company.id)
				, ""
				, String.valueOf(AppState.currentRequest.start_latitude)
				, String.valueOf(AppState.currentRequest.start_longitude)
				, AppState.currentRequest.start_address
				, String.valueOf(AppState.currentRequest.end_latitude)
				, String.valueOf(AppState.currentRequest.end_longitude)
				, AppState.currentRequest.end_address
				, AppState.currentRequest.promo_code
				, String.valueOf(AppState.currentRequest.promo_cost)
				, String.valueOf(AppState.currentRequest.estimate_fare)
				, String.valueOf(AppState.currentRequest.estimate_time)
				, String.valueOf(AppState.currentRequest.estimate_distance)
				, AppState.currentRequest.return_discount_ratio
				, AppState.currentRequest.payment_type
				, AppState.currentRequest.status.toString()
				, GxConfig.RIDER
				, String.valueOf(AppState.currentRequest.rider_type)
				, String.valueOf(AppState.currentRequest.request_type)
				, String.valueOf(AppState.currentRequest.ticket_type)
				, AppState.currentRequest.pick_up_time
				, AppState.currentRequest.note
				, new ResponseCallback() {
					@Override public void onResponse(ResponseStatus status, Object response, int errorCode) {
						// On success, the server's request id and request time replace the local
						// ones before success runs; subscribeRideStatus then keys the Firebase
						// node by that id. FAIL and NETWORK_PROBLEM both report failure, and a
						// status not listed here calls neither callback.
						switch (status) {
							case SUCCESS :
								RequestResponse3 response1 = (RequestResponse3) response;
								AppState.currentRequest.request_id = response1.getResult().content.request_id;
								AppState.currentRequest.request_time = response1.getResult().content.request_time;
								String requestIdLog = "onResponse: request.request_id in tripRequestARide: "
										+ AppState.currentRequest.request_id;
								onProcessing.success();
								break;
							case FAIL :
								onProcessing.failure();
								break;
							case NETWORK_PROBLEM :
								onProcessing.failure();
								break;
						}
					}
				});
	}

	/**
	 * Books the trip. On success it starts watching the request in Firebase and tells the parent
	 * the trip is booked; on failure it only asks the parent to refresh.
	 */
	public void submitRequest() {
		requestRide(new OnProcessing() {
			@Override
			public void success() {
				subscribeRideStatus();
				callback.onTripBooked();
			}

			@Override
			public void failure() {
				refreshRideStatus();
			}
		});
	}

	/**
	 * Must run after requestRide succeeds, because the node path uses the request id returned by
	 * the server.
	 */
	public void subscribeRideStatus() {
		// Drops the listener from any earlier booking so that only one request node is watched at
		// a time.
		if (request != null && requestListener != null) {
			request.removeEventListener(requestListener);
			requestListener = null;
		}
		request = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
				.getReference(AppState.serviceContent.firebaseURL.requestNode)
				.child(String.valueOf(AppState.currentRequest.request_id));

		// total_owed arrives as text and is parsed into the receipt, so "12.5" becomes 12.5. A
		// value that does not parse leaves the receipt's previous total in place, and a missing
		// one becomes 0.0.
		if (AppState.currentUser.total_owed != null) {
			try {
				AppState.currentRequest.receipt.total_owed = Double.parseDouble(AppState.currentUser.total_owed);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			AppState.currentRequest.receipt.total_owed = 0.0;
		}

		RequestSnapshot snapshot = new RequestSnapshot(AppState.currentRequest);
		// The snapshot is written before the listener is added. A value listener also fires once
		// with the node's current data right after it is attached.
		request.setValue(snapshot);
		requestListener = new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				// Each change copies only the status into the shared request; the snapshot's other
				// fields are not used.
				if (dataSnapshot.exists()) {
					// Get data and change status
					RequestSnapshot snapshot = dataSnapshot.getValue(RequestSnapshot.class);

					if (snapshot != null) {

						AppState.currentRequest.status = snapshot.status;

						// For personal riders, every status update removes the current request id
						// through the request manager and notifies the parent.
						if (AppState.currentRequest.rider_type == AccountType.PERSONAL) {
							cancelCurrentRequest();
						}

						// Notify to recall apiRequests request status
						Intent notificationIntent = new Intent("gcm_push_rider");
						// Uses the application context, so the broadcast does not depend on this
						// fragment still having an activity.
						LocalBroadcastManager.getInstance(RiderApplication.appContext).sendBroadcast(notificationIntent);
					}
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
			}
		};
		request.addValueEventListener(requestListener);
	}

	/**
	 * A pending id of -1 from the request manager means no pending request is stored.
	 */
	public final boolean hasActiveRequest() {
		return requestManager.getPendingRequestId() != -1;
	}

	/**
	 * Removes the current request id through the request manager, then tells the parent through
	 * onRequestStatusChanged.
	 */
	public final void cancelCurrentRequest() {
		requestManager.removeRequest(AppState.currentRequest.request_id);
		callback.onRequestStatusChanged();
	}

	public final void showFutureTripExists() {
		showErrorDialog(R.string.msg_already_had_a_future_trip_request);
	}

	/**
	 * messageId is a string resource id. The OK button only closes the dialog.
	 */
	public final void showErrorDialog(int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(messageId);
		builder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	// show pick up later dialog
	public final void showLaterTripDatePicker() {
		// Starts the two-step later pick-up flow, a date dialog followed by a time dialog. Only a
		// time that passes the checks in TimePickerFragment reaches this callback, and by then
		// pick_up_time already holds the formatted time. The callback switches the request to the
		// later type and shows that time twice: once as a toast and once in the later header
		// through onLaterPickUpTimeSet.
		Toast.makeText(getActivity(), R.string.msg_later_trip_mode, Toast.LENGTH_SHORT).show();

		DatePickerFragment datePicker = new DatePickerFragment();
		datePicker.setCallback(new OnFinished() {
			@Override
			public void success() {
				// update request type
				AppState.currentRequest.request_type =
						RequestType2.valueOf(
								AppState.typeConfig.getRequestTypes().get(1).code);
				String requestTypeLog =
						"success: in show PickDateDialog in TripRequestARide: " + AppState.currentRequest.request_type;

				String message = getActivity().getResources()
						.getString(R.string.msg_pick_up_time, AppState.currentRequest.pick_up_time);
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

				message = getActivity().getResources()
						.getString(R.string.text_later_pick_up_time, AppState.currentRequest.pick_up_time);
				onLaterPickUpTimeSet(message);
			}
		});
		datePicker.show(getFragmentManager(), null);
	}

	/**
	 * First dialog of the later pick-up flow. It hands its callback on to the time dialog and
	 * never calls it itself.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		public OnFinished onFinished;

		/**
		 * Guards onDateSet so that repeated calls open at most one time picker.
		 */
		public boolean firstDateSet = true;

		public void setCallback(OnFinished onFinished) {
			this.onFinished = onFinished;
		}

		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			Calendar cal = Calendar.getInstance();
			// The month is zero-based, as Calendar returns it, which is the form DatePickerDialog
			// takes and later reports back.
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			if (firstDateSet) {
				firstDateSet = false;
				// Ask for the time on the chosen date
				TimePickerFragment timePicker = new TimePickerFragment();
				timePicker.setCallback(onFinished);
				timePicker.setDate(year, month, day);
				timePicker.show(getFragmentManager(), null);
			}
		}
	}

	/**
	 * Second dialog of the flow. setDate must be called before show, because onTimeSet combines
	 * the stored year, month and day with the chosen hour and minute.
	 */
	public static class TimePickerFragment
			extends DialogFragment
			implements TimePickerDialog.OnTimeSetListener {
		public OnFinished onFinished;

		/**
		 * Only the first onTimeSet is handled. A rejected time cannot be retried in the same
		 * dialog; the flow has to be started again.
		 */
		public boolean firstTimeSet = true;

		public int year;

		public int month;

		public int day;

		public void setDate(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		@Override
		@NonNull
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			// Create a new instance of TimePickerDialog and return it
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			if (firstTimeSet) {
				firstTimeSet = false;

				Calendar currentCalendar = Calendar.getInstance();
				Calendar pickHourCal = Calendar.getInstance();
				// Seconds and milliseconds keep the values from now, because this set call
				// replaces only year through minute.
				pickHourCal.set(year, month, day, hourOfDay, minute);

				// Past times are rejected first. After that, the time must lie at least 30 minutes
				// ahead (30 * 60000 = 1,800,000 ms) and within the seven-day limit. Example: at
				// 10:00, picking 10:20 the same day gives 1,200,000 ms, which is below 1,800,000,
				// so the in-week toast shows and nothing is stored.
				if (pickHourCal.getTimeInMillis() - currentCalendar.getTimeInMillis() < 0) {
					Toast.makeText(getContext(), getString(R.string.toast_msg_pick_up_later),
							Toast.LENGTH_SHORT).show();
				}
				else if (pickHourCal.getTimeInMillis() - currentCalendar.getTimeInMillis() > 604800000
						// 604800000 is 7 days
						|| pickHourCal.getTimeInMillis() - currentCalendar.getTimeInMillis() < 30 * 60000) {
					Toast.makeText(getContext(), getString(R.string.toast_msg_pick_up_later_in_week),
							Toast.LENGTH_LONG).show();
				}
				else {
					// Only an accepted time is stored, formatted with the server's date-time
					// pattern in the default locale, and this happens before the callback runs.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							AppState.serverConfig.dateTimeServer, Locale.getDefault());
					AppState.currentRequest.pick_up_time = dateFormat.format(pickHourCal.getTime());
					if (onFinished != null) {
						onFinished.success();
					}
				}
			}
		}

		public void setCallback(OnFinished onFinished) {
			this.onFinished = onFinished;
		}
	}

	/**
	 * Stores the choice and updates the payment row. A value other than 0, 1 or 2 is stored but
	 * leaves the row as it was.
	 */
	public void setPaymentMethod(int method) {
		this.paymentMethod = method;

		switch (method) {
			case 0 :
				tvPayment.setText(getString(R.string.payment_method_cash));
				imgPayment.setImageResource(R.mipmap.ic_cash_2);
				break;

			case 1 :
				tvPayment.setText(getString(R.string.payment_method_main_account));
				imgPayment.setImageResource(R.drawable.ic_payment_member_card);
				break;

			case 2 :
				tvPayment.setText(getString(R.string.payment_method_promo_account));
				imgPayment.setImageResource(R.drawable.ic_payment_member_card);
				break;
		}

	}

	/**
	 * The input starts with the current note. OK copies the text into both the field and the
	 * request before onFinished runs, while Cancel changes nothing.
	 */
	public final void showNoteDialog(final OnFinished onFinished) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = LayoutInflater.from(getContext()).inflate(R.layout.ride_dlg_input_note, null);

		final EditText noteInput = (EditText) view.findViewById(R.id.input_note);
		noteInput.setText(note);

		builder.setView(view);

		builder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				note = noteInput.getText().toString();
				AppState.currentRequest.note = note;
				onFinished.success();
			}
		});

		builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();
	}

	/**
	 * Alert dialog appear when user click on pick up now button
	 */
	public final void confirmRevertToPickUpNow() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(R.string.confirm_revert_to_pickup_now));

		// "OK" button to confirm change pick up now
		builder.setPositiveButton(
				getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						revertToPickUpNow();
					}
				});

		// "Cancel" button keeps the current pick up time
		builder.setNegativeButton(
				getString(R.string.btn_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.show();
	}

	/**
	 * Revert to pick up now mode
	 */
	public final void revertToPickUpNow() {
		// Reset pick up time type to "Pick up now"
		AppState.currentRequest.request_type = RequestType2.valueOf(
				AppState.typeConfig.getRequestTypes().get(0).code);
		// An empty pick_up_time marks that no later time is chosen; checkFamilyPickUpTime tests
		// exactly this for family rides.
		AppState.currentRequest.pick_up_time = "";

		// The request fields must be reset before this call, because it checks pick_up_time and
		// then asks the parent to refresh.
		resetPickUpTimeToNow();

		Toast.makeText(getActivity(), R.string.msg_revert_to_pickup_now_successful, Toast.LENGTH_SHORT).show();

		String requestTypeLog = "revertToPickUpNow: set request_type in tripRequestARide: " + AppState.currentRequest.request_type;
	}

	/**
	 * Reset to "Pick up now" status
	 */
	public final void resetPickUpTimeToNow() {
		// Hide pick up later header
		hidePickUpLaterLayout();
		mTextPickUpTime.setText(R.string.text_pick_up_time_now);

		// Runs after the header is hidden, so a family ride is flagged as soon as its later time
		// is cleared.
		checkFamilyPickUpTime();

		refreshRideStatus();
	}

	public final void hidePickUpLaterLayout() {
		mLayoutPickUpLaterTime.setVisibility(View.GONE);
	}

	/**
	 * Show a dialog to choose the rider type
	 */
	public final void showRiderTypeDialog() {
		// The dismiss listener is set after show, but it still fires when the dialog later closes,
		// which lets onDismiss pick up any change.
		Dialog dialog = new RiderTypeDialog(getActivity());
		dialog.show();
		dialog.setOnDismissListener(this);
	}

	/**
	 * Show route type dialog
	 */
	public final void showRouteTypeDialog() {
		// The route listener forwards a confirmed choice to ticketTypeListener. Separately,
		// onDismiss updates the label and fare if the ticket type changed.
		RouteTypeDialog routeTypeDialog = new RouteTypeDialog(getActivity());
		routeTypeDialog.setRouteTypeListener(routeTypeListener);
		routeTypeDialog.show();
		routeTypeDialog.setOnDismissListener(this);
	}

	/**
	 * When the dialog reports success, sends the request's current ticket type as text to
	 * ticketTypeListener.
	 */
	public RouteTypeDialog.RouteTypeListener routeTypeListener =
			new RouteTypeDialog.RouteTypeListener() {
				@Override
				public void success() {
					ticketTypeListener.onTicketTypeSelected(AppState.currentRequest.ticket_type.toString());
				}
			};

	// Update route type on textView
	public void updateRouteTypeText() {
		// Finds the request's ticket type in the configured list and shows that entry's name,
		// using kind 1 of getTypeDisplayName. If nothing matches, the label stays unchanged.
		List<TypeConfig.TicketTypeConfig> genericListRes = AppState.typeConfig.getTicketTypes();
		for (int i = 0; i < genericListRes.size(); i++) {
			if (AppState.currentRequest.ticket_type == TicketType.valueOf(genericListRes.get(i).code)) {
				mTextRouteType.setText(getTypeDisplayName(AppState.typeConfig, i, 1));
			}
		}
	}

	/**
	 * Requires AppState.rideCompany to be non-null, which initViews checks before calling. It
	 * shows the promotion code and copies only the discount into the request; requestRide fills
	 * promo_code later.
	 */
	public void applyPromoCode() {
		mTextPromoCode.setText(AppState.rideCompany.code);
		AppState.currentRequest.promo_cost = AppState.rideCompany.discount_money;
	}

	/**
	 * When user choose a new type ride from "Select type ride" dialog
	 */
	public final void onRiderTypeChanged() {
		// Update rider type label on tripRequestARide fragment
		List<TypeConfig.RiderTypeConfig> genericListRes = AppState.typeConfig.getRiderTypes();
		// Matches the request's rider type against each configured code and labels it with kind 2
		// of getTypeDisplayName.
		for (int i = 0; i < genericListRes.size(); i++) {
			if (AppState.currentRequest.rider_type == AccountType.valueOf(genericListRes.get(i).code)) {
				mTextRiderType.setText(getTypeDisplayName(AppState.typeConfig, i, 2));
				continue;
			}
		}

		// The toast reads the label just set, so if no entry matched it names the previous rider
		// type.
		String message = getActivity().getResources()
				.getString(R.string.msg_change_rider_type_successful, mTextRiderType.getText().toString());
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

		// A personal rider cannot keep a later pick-up while another pending request exists: the
		// error is shown and the request reverts to pick up now, which also refreshes. Otherwise
		// the parent refreshes directly. Family rides instead check that a later time is set.
		if (AppState.currentRequest.rider_type == AccountType.PERSONAL) {
			if (AppState.currentRequest.request_type == RequestType2.PICK_UP_LATER_BY_RIDER) {
				if (!hasActiveRequest()) { // no request waiting to be picked up
					refreshRideStatus();
				} else {
					showFutureTripExists();

					revertToPickUpNow();
				}
			} else {
				refreshRideStatus();
			}
		} else if (AppState.currentRequest.rider_type == AccountType.FAMILY){
			checkFamilyPickUpTime();
		}
	}

	/**
	 * Called from initViews and from onDismiss when the ticket type changed. It sets the route
	 * label from kind 1 names and then fetches the fare again.
	 */
	public void onTicketTypeChanged() {
		// Update route type label on tripRequestARide fragment
		List<TypeConfig.TicketTypeConfig> genericListRes = AppState.typeConfig.getTicketTypes();
		for (int i = 0; i < genericListRes.size(); i++) {
			if (AppState.currentRequest.ticket_type == TicketType.valueOf(genericListRes.get(i).code)) {
				mTextRouteType.setText(getTypeDisplayName(AppState.typeConfig, i, 1));
				continue;
			}
		}

		// The fare is fetched again with the current estimate_distance because it depends on the
		// ticket type. The result arrives asynchronously in AppState.estimatePrices.
		fetchEstimatedFare(AppState.currentRequest.ticket_type.toString());
	}

	/**
	 * Every status refresh in this fragment goes through the parent's callback.
	 */
	public final void refreshRideStatus() {
		callback.refreshRideStatus();
	}

	public void setTicketTypeListener(TicketTypeListener ticketTypeListener) {
		this.ticketTypeListener = ticketTypeListener;
	}

	/**
	 * message is the already formatted header text. The main time label switches to its future
	 * wording, and then the parent refreshes.
	 */
	public final void onLaterPickUpTimeSet(String message) {
		// show pick up later layout header
		showPickUpLaterLayout();
		setLaterPickUpTimeText(message);
		mTextPickUpTime.setText(R.string.text_pick_up_time_future);

		refreshRideStatus();
	}

	public final void showPickUpLaterLayout() {
		mLayoutPickUpLaterTime.setVisibility(View.VISIBLE);
		if (AppState.currentRequest.rider_type == AccountType.FAMILY) {
			// Cannot revert to pick up now for family rides
			mBtnRevertToPickUpNow.setVisibility(View.GONE);
		}
	}

	public final void setLaterPickUpTimeText(String text) {
		mTextLaterPickUpTIme.setText(text);
	}

	/**
	 * Writes its result to AppState.estimatePrices instead of returning it. A failure or network
	 * problem sets that field to null, so anything reading it must handle a missing estimate. The
	 * province comes from the current address and the distance from the request.
	 */
	public final void fetchEstimatedFare(String ticketType) {
		RideApi rideApi = new RideApi();
		rideApi.getEstimatePrice(
				AppState.currentAddress.province.code,
				AppState.currentRequest.estimate_distance,
				ticketType,
				new ResponseCallback() {
					@Override
					public void onResponse(ResponseStatus status, Object response, int errorCode) {
						switch (status) {
							case SUCCESS: {
								EstimatePriceResponse estimatePriceResponse =
										(EstimatePriceResponse) response;
								AppState.estimatePrices = estimatePriceResponse.getResult().content;
								break;
							}
							case FAIL: {
								AppState.estimatePrices = null;
								break;
							}
							case NETWORK_PROBLEM: {
								AppState.estimatePrices = null;
							}
						}
					}
				});
	}

	/**
	 * Kind 1 reads ticket types, 2 rider types and 3 request types; any other kind returns an
	 * empty string. position must be a valid index into the chosen list. The English name is used
	 * unless the language name matches the literal compared below, in which case nameLo is used.
	 */
	public final String getTypeDisplayName(TypeConfig typeConfig, int position, int type) {
		// Gives the default locale's language name as rendered in the default display locale, so
		// the comparison holds only when the device language is the one named by the literal.
		String language = Locale.getDefault().getDisplayLanguage();
		String result = "";

		switch (type) {
			case 1:
				result = typeConfig.getTicketTypes().get(position).nameEn;

				if (language.equals("Tiếng Việt")) {
					result = typeConfig.getTicketTypes().get(position).nameLo;
				}
				break;
			case 2:
				result = typeConfig.getRiderTypes().get(position).nameEn;

				if (language.equals("Tiếng Việt")) {
					result = typeConfig.getRiderTypes().get(position).nameLo;
				}
				break;
			case 3:
				result = typeConfig.getRequestTypes().get(position).nameEn;

				if (language.equals("Tiếng Việt")) {
					result = typeConfig.getRequestTypes().get(position).nameLo;
				}
				break;
			default:
				break;
		}

		return result;
	}
}
