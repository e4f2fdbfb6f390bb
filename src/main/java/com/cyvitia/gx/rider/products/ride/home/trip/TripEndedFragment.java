/*
 * Shows the rider the receipt of a finished trip, lets them answer a renegotiated fare, and then
 * lets them rate the driver. onCreateView binds the views, fills in the product and toolbar,
 * attaches a Firebase listener to the request's receipt node and hooks up the rating bar. Each
 * receipt change is written into the shared AppState.currentRequest, its end time is moved to
 * device time, and bindReceipt repaints the screen. When the request is waiting for the rider to
 * confirm a dealt fare, bindReceipt opens DialogConfirmFare, and accepting or denying writes a new
 * status back under the request node. The rate button swaps the receipt for the rating panel, and
 * submit sends the comment and stars through RideApi.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.util.DateTimeUtils;
import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.core.util.MathUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.util.Locale;

import unnamed.AppState;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import unnamed.FirebaseDatabaseProvider;
import unnamed.ProductImageResolver;
import unnamed.Receipt;
import unnamed.RequestNotifier;
import unnamed.RequestStatus;
import unnamed.RideApi;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

/**
 * View fields are public because TripEndedFragment_ViewBinding assigns them directly when
 * ButterKnife.bind runs in onCreateView; they are null before that.
 */
public class TripEndedFragment extends BaseFragment {
	public RelativeLayout mLayoutReceipt;

	public TextView mTextStartTime;
	public TextView mTextCompleteTime;
	public TextView mTextDuration;
	public TextView mTextDistance;
	public TextView mTextToll;
	public TextView mTextPromotion;
	public TextView mTextTotalOwed;
	public TextView mTextNewOwed;
	public TextView mTextNormalFate;
	public TextView mTextTotalFate;

	public Button mBtnGoToRating;

	//Rating layout
	public RelativeLayout mLayoutRating;
	public LinearLayout mLayoutRateAndComment;
	public EditText mEdtLeaveComment;
	public RatingBar mRatingBar;
	public ImageView mImageTripExp;

	public ImageView mImageProduct;
	public TextView txtProduct;
	public TextView txtDayOfTrip;
	public Button mBtnSubmit;
	public RelativeLayout mLayoutRoot;

	/**
	 * Holds the last fare dialog created. showConfirmFareDialog checks it so that no second dialog
	 * is stacked while one is resumed, and submitRating drops it.
	 */
	public DialogConfirmFare confirmFareDialog;
	public static final String TAG = TripEndedFragment.class.getSimpleName();

	/*Firebase*/
	public DatabaseReference requestRef;

	/**
	 * Set in submitRating and read again in its API callback, so the callback clears the same
	 * notifier.
	 */
	public RequestNotifier requestHelper;

	/**
	 * Both are kept so that onDestroyView can detach exactly the listener fetchReceipt added;
	 * otherwise Firebase would keep calling bindReceipt on views that no longer exist.
	 */
	private DatabaseReference receiptRef;
	private ValueEventListener receiptListener;

	public TripEndedFragment() {
	}

	/**
	 * Slides the root 1000 pixels down over 300 ms, speeding up as it goes; the view is only
	 * moved, not hidden or removed.
	 */
	public void slideOutRoot(){
		this.mLayoutRoot.animate()
				.translationY(1000)
				.setDuration(300)
				.setInterpolator(new AccelerateInterpolator())
				.start();
	}

	//region Override Methods
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.ride_fragment_trip_ended, container, false);

		// Binding must come first, because every call below reads the view fields it fills.
		ButterKnife.bind(this, root);
		setupProductViews();
		// Keeps this fragment instance, including confirmFareDialog and requestHelper, across
		// configuration changes instead of recreating it.
		setRetainInstance(true);
		setupToolbar();
		fetchReceipt();
		setupRatingListener();

		return root;
	}

	@Override
	public void onDestroyView() {
		if (receiptRef != null && receiptListener != null)
			receiptRef.removeEventListener(receiptListener);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_go_to_rate:
				showRatingLayout();
				break;
			case R.id.btn_submit_by_rider:
				// The pending request is cleared before submitRating runs, so it is gone even when
				// submitRating returns early for a missing receipt.
				AppState.pendingRequest = null;
				submitRating();
				break;
			default:
				break;
		}
	}

	public static String getLogTag() {
		return TAG;
	}

	//endregion

	//region Helper methods
	public void bindReceipt() {
		// Called only from the receipt listener after a non-null receipt was stored; both time
		// strings must have at least 5 characters.
		String start_time = AppState.currentRequest.receipt.start_time;
		String receipt_time = AppState.currentRequest.receipt.receipt_time;

//		Lấy thời gian bắt đầu và đặt vào view
		String date = start_time.substring(0, start_time.length() - 5);
		start_time = start_time.substring(start_time.length() - 5, start_time.length());

//		Lấy thời gian kết thúc
		receipt_time = receipt_time.substring(receipt_time.length() - 5, receipt_time.length());

//		Đặt thời gian vào trong view
		txtDayOfTrip.setText(date);
		mTextStartTime.setText(start_time);
		mTextCompleteTime.setText(receipt_time);

//		Đặt thời lượng
		mTextDuration.setText(formatDuration(AppState.currentRequest.receipt.duration));

//		Đặt quảng đường
		mTextDistance.setText(String.valueOf(MathUtils.roundWithTwoDecimal(AppState.currentRequest.receipt.distance)) + " km");

		// A zero subtotal prints the literal 0k VND instead of going through formatFare.
		mTextToll.setText(AppState.currentRequest.receipt.subtotal == 0 ? "0k VND" : FareUtils.formatFare(AppState.currentRequest.receipt.subtotal));

//		Đặt số tiền đã giảm giá
		mTextPromotion.setText(AppState.currentRequest.promo_cost == 0 ? "0k VND" : FareUtils.formatFare(AppState.currentRequest.promo_cost));

//		Đặt tổng số tiền bao gồm cả lịch sử nợ
		mTextTotalOwed.setText(AppState.currentRequest.receipt.subtotal == 0 ? "0k VND" : FareUtils.formatFare(AppState.currentRequest.receipt.total_owed));

		mTextNewOwed.setText(AppState.currentRequest.receipt.subtotal == 0 ? "0k VND" : FareUtils.formatFare(AppState.currentRequest.receipt.new_owed));

		mTextTotalOwed.setVisibility(View.GONE);
		mTextNewOwed.setVisibility(View.GONE);

//		Đặt giá vé
		mTextNormalFate.setText(String.valueOf(FareUtils.formatFare(AppState.currentRequest.receipt.normal_fare)));
		mTextTotalFate.setText(String.valueOf(FareUtils.formatFare(AppState.currentRequest.receipt.total_charged)));

		// bindReceipt reruns on every receipt change, so this can fire repeatedly;
		// showConfirmFareDialog returns early while its dialog is resumed.
		if (AppState.currentRequest.status == RequestStatus.COMPLETED_WAIT_TO_CONFIRM_DEAL_FARE_BY_RIDER) {
			showConfirmFareDialog();
		}
	}

	public final void setupRatingListener() {
		mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				updateRatingIcon(rating);
			}
		});
	}

	/**
	 * The listener stays registered and reruns bindReceipt on each change under the request's
	 * receipt node; it is removed when the view is destroyed. Needs currentRequest set before onCreateView.
	 */
	public void fetchReceipt() {
		// The path is requestNode / request_id / fbTRequestReceipt, so AppState.serviceContent
		// must be loaded as well.
		receiptRef = FirebaseDatabaseProvider.getInstance(getActivity())
                .getDatabase()
				.getReference(AppState.serviceContent.firebaseURL.requestNode)
				.child(String.valueOf(AppState.currentRequest.request_id))
				.child("fbTRequestReceipt");
		receiptRef.addValueEventListener(receiptListener = new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						// The shared request's receipt is replaced on every change; a missing node
						// yields null, and the screen keeps what it showed before.
						AppState.currentRequest.receipt = dataSnapshot.getValue(Receipt.class);
						if (AppState.currentRequest.receipt == null)
							return;

						//Convert from server time zone to device time zone
						AppState.currentRequest.receipt.receipt_time = DateTimeUtils.convertToDeviceTimeZone(
								AppState.currentRequest.receipt.receipt_time,
								AppState.serverConfig.deltaTimeLocal,
								AppState.serverConfig.dateTimeServer,
								AppState.serverConfig.dateTimeLocal
						);
						bindReceipt();
					}

					@Override
					public void onCancelled(DatabaseError databaseError) {

					}
				});
	}

	public final void setupProductViews() {
		// m_product_province_id must be numeric when non-empty, or parseInt throws; without a
		// request or an id, the icon and name go INVISIBLE and keep their space.
		if (AppState.currentRequest != null &&!AppState.currentRequest.m_product_province_id.isEmpty()){
			int drawableId = ProductImageResolver.getImageResource(getContext(), AppState.products,
					Integer.parseInt(AppState.currentRequest.m_product_province_id));
			this.mImageProduct.setImageResource(drawableId);
			this.txtProduct.setText(AppState.currentRequest.product_name);
		}else {
			this.mImageProduct.setVisibility(View.INVISIBLE);
			this.txtProduct.setVisibility(View.INVISIBLE);
		}
		// Both buttons route to this fragment's onClick, which dispatches on the view id.
		this.mBtnSubmit.setOnClickListener(this);
        this.mBtnGoToRating.setOnClickListener(this);
	}

	public void setupToolbar() {
		// Assumes the host is an AppCompatActivity with a support action bar.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		activity.getSupportActionBar().setTitle(getString(R.string.trip_toolbar_trip_end));
	}

	/**
	 * Create dialog to display when finish trip
	 */
	public final void showConfirmFareDialog() {
		// A dialog that exists but is not resumed is replaced by a new one.
		if (confirmFareDialog != null && confirmFareDialog.isResumed()) return;
		confirmFareDialog = DialogConfirmFare.newInstance();
		confirmFareDialog.setListener(new FareConfirmListener() {
			@Override
			public void onDenied() {
				// Example: estimate_fare 50000 and subtotal 10000 make the total line show
				// formatFare(60000), while the normal fare line shows formatFare(50000).
				sendTripStatus(RequestStatus.COMPLETED_DENY_DEAL_FARE_BY_RIDER);
				// On denial the screen falls back to the estimated fare, and the total is the
				// estimated fare plus the subtotal.
				mTextNormalFate.setText(String.valueOf(FareUtils.formatFare(AppState.currentRequest.estimate_fare)));
				mTextTotalFate.setText(String.valueOf(
						FareUtils.formatFare(AppState.currentRequest.estimate_fare +
						AppState.currentRequest.receipt.subtotal)));
			}

			@Override
			public void onAccepted() {
				// Accepting only writes the status; the screen keeps the receipt figures.
				sendTripStatus(RequestStatus.COMPLETED_ACCEPT_DEAL_FARE_BY_RIDER);
			}
		});

		confirmFareDialog.setCancelable(false);

		if (getActivity() != null)
			getActivity().getSupportFragmentManager().beginTransaction()
					.add(confirmFareDialog, "LangSonBridge").commitAllowingStateLoss();
	}

	public final void showRatingLayout() {
		mLayoutRating.setVisibility(View.VISIBLE);
		// Animates the panel's horizontal offset to 0 from wherever the layout placed it; the
		// receipt and the rate button disappear as it starts.
		ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutRateAndComment, "translationX", 0F);
		animator.setDuration(300);
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				mLayoutReceipt.setVisibility(View.GONE);
				mBtnGoToRating.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}

	public void submitRating() {
		if (AppState.currentRequest.receipt == null)
			return;

		// With the reference dropped, a later receipt update that needs confirmation creates a
		// fresh dialog.
		confirmFareDialog = null;

		// The request id is read from the notifier before clear() runs on it.
		requestHelper = new RequestNotifier(getActivity());
 		AppState.currentRequest.request_id = requestHelper.getRequestId();
		requestHelper.clear();

		AppState.currentRequest.receipt.leave_comment = mEdtLeaveComment.getText().toString();

		// Falls back to 5.0 stars if the rating bar is null; the value is sent as text, so 4.5
		// becomes "4.5".
		AppState.currentRequest.receipt.rate_for_driver = (mRatingBar == null)? 5.0f : mRatingBar.getRating();

		String message = "apiSubmitByRider: " +
				"request_id: " + AppState.currentRequest.request_id +
				"comment: " + AppState.currentRequest.receipt.leave_comment +
				"rate_for_driver: " + AppState.currentRequest.receipt.rate_for_driver;

		new RideApi().submitByRider(String.valueOf(AppState.currentRequest.request_id),
				AppState.currentRequest.receipt.leave_comment,
				String.valueOf(AppState.currentRequest.receipt.rate_for_driver),
				new ResponseCallback() {
					@Override
					public void onResponse(ResponseStatus status, Object data, int errorCode) {
						switch (status) {
							case SUCCESS:
								getLogTag();
								// On success the notifier is cleared again; on failure or a
								// network problem nothing is retried.
								requestHelper.clear();
								break;
							case FAIL:
							case NETWORK_PROBLEM:
								getLogTag();
								break;
						}
					}
				});
	}

	/**
	 * Update trip image based on the rating level.\
	 *
	 */
	public final void updateRatingIcon(float rating) {
		//very bad
		if (0F <= rating && rating <= 1F) {
			setTripImage(R.drawable.ic_trip_very_bad);
		}
		//bad
		else if (1F < rating && rating <= 2F) {
			setTripImage(R.drawable.ic_trip_bad);
		}
		//neutral
		else if (2F < rating && rating <= 3F) {
			setTripImage(R.drawable.ic_trip_neutral);
		}
		//good
		else if (3F < rating && rating <= 4F) {
			setTripImage(R.drawable.ic_trip_good);

		}
		else{
			setTripImage(R.drawable.ic_trip_very_good);
		}

	}

	public final void setTripImage(int imageId) {
		mImageTripExp.setImageResource(imageId);
	}

	public final void sendTripStatus(RequestStatus status) {
		requestRef =  FirebaseDatabaseProvider.getInstance(getActivity())
                .getDatabase()
				.getReference(AppState.serviceContent.firebaseURL.requestNode)
				.child(String.valueOf(AppState.currentRequest.request_id));
		// Firebase stores the enum under status by its constant name.
		requestRef.child("status").setValue(status);
	}

	public final String formatDuration(long duration) {
		// Converts seconds to mm:ss with minutes uncapped: 125 gives 02:05 and 3725 gives 62:05.
		int minute = (int) (duration / 60);
		int second = (int) (duration % 60);

		return String.format(Locale.getDefault(), "%02d", minute) + ":" + String.format(Locale.getDefault(), "%02d", second);
	}
	//endregion

	//region Inter class
	public interface FareConfirmListener {
		void onDenied();
		void onAccepted();
	}
	//endregion

	//region Class DialogConfirmFare
	public static class DialogConfirmFare extends DialogFragment {
		public Button btnAccept, btnDeny;
		public TextView textPriceNew, textPriceOld, textKmNew, textKmOld;
		public FareConfirmListener listener;


		public DialogConfirmFare() {
		}

		public static DialogConfirmFare newInstance() {
			return new DialogConfirmFare();
		}

		@Override
		@Nullable
		public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			getDialog().setCancelable(true);
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			View rootView = inflater.inflate(R.layout.ride_item_dialog_end_trip_driver_deal_fare, container, false);

			btnAccept = (Button) rootView.findViewById(R.id.btn_accept);
			btnDeny = (Button) rootView.findViewById(R.id.btn_deny);
			textPriceNew = (TextView) rootView.findViewById(R.id.textview_price_new);
			textPriceOld = (TextView) rootView.findViewById(R.id.textview_price_old);
			textKmNew = (TextView) rootView.findViewById(R.id.textview_km_new);
			textKmOld = (TextView) rootView.findViewById(R.id.textview_km_old);

			// Amounts are shown in thousands: 45000 becomes 45k VND.
			textPriceNew.setText(String.valueOf(Math.round(AppState.currentRequest.receipt.total_charged/1000))+"k VND");
			textPriceOld.setText(String.valueOf(Math.round(AppState.currentRequest.estimate_fare/1000))+"k VND");
			textKmNew.setText(String.valueOf(AppState.currentRequest.receipt.distance) + " km");
			textKmOld.setText(AppState.currentRequest.estimate_distance + " km");
			btnDeny.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes on either button, even when no listener was set.
					if (null != listener) listener.onDenied();
					DialogConfirmFare.this.dismiss();
				}
			});

			btnAccept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != listener) listener.onAccepted();
					DialogConfirmFare.this.dismiss();
				}
			});

			return rootView;
		}

		public void setListener(FareConfirmListener listener) {
			this.listener = listener;
		}
	}

}
