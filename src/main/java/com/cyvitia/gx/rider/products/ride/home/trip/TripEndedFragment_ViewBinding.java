/*
 * Wires the views of the trip-ended layout into TripEndedFragment's public fields.
 * ButterKnife.bind, called from the fragment's onCreateView, constructs this class with the
 * fragment and its inflated root. Each Utils.findRequiredViewAsType call looks up one id and
 * throws, with the quoted field name in its message, if the view is absent or of another type.
 * Every field is set before bind returns, which is why the fragment may use them on the very next
 * line.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TripEndedFragment_ViewBinding implements Unbinder {
  @UiThread
  public TripEndedFragment_ViewBinding(TripEndedFragment target, View source) {
    // Receipt panel that showRatingLayout hides once the rating panel starts sliding in.
    target.mLayoutReceipt = Utils.findRequiredViewAsType(source, R.id.layout_receipt, "field 'mLayoutReceipt'", RelativeLayout.class);
      /**
       * View time layout
       */
      target.mTextStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'mTextStartTime'", TextView.class);
    target.mTextCompleteTime = Utils.findRequiredViewAsType(source, R.id.text_complete_time, "field 'mTextCompleteTime'", TextView.class);
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'mTextDuration'", TextView.class);
      /**
       * View price layout
       */
      target.mTextDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'mTextDistance'", TextView.class);
    target.mTextToll = Utils.findRequiredViewAsType(source, R.id.text_toll, "field 'mTextToll'", TextView.class);
    target.mTextPromotion = Utils.findRequiredViewAsType(source, R.id.text_promotion, "field 'mTextPromotion'", TextView.class);
    target.mTextTotalOwed = Utils.findRequiredViewAsType(source, R.id.text_total_owed, "field 'mTextTotalOwed'", TextView.class);
    target.mTextNewOwed = Utils.findRequiredViewAsType(source, R.id.text_new_owed, "field 'mTextNewOwed'", TextView.class);
    // These two receive the fare text set in bindReceipt and overwritten by the fare dialog's deny
    // handler.
    target.mTextNormalFate = Utils.findRequiredViewAsType(source, R.id.text_normal_fare, "field 'mTextNormalFate'", TextView.class);
    target.mTextTotalFate = Utils.findRequiredViewAsType(source, R.id.text_total_fare, "field 'mTextTotalFate'", TextView.class);
    // The ids of this button and mBtnSubmit are the ones the fragment's onClick switch dispatches
    // on.
    target.mBtnGoToRating = Utils.findRequiredViewAsType(source, R.id.btn_go_to_rate, "field 'mBtnGoToRating'", Button.class);
      /**
       * Rating layout
       */
      target.mLayoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'mLayoutRating'", RelativeLayout.class);
    // Rating panel that showRatingLayout slides horizontally to offset 0.
    target.mLayoutRateAndComment = Utils.findRequiredViewAsType(source, R.id.layout_rate_and_comment, "field 'mLayoutRateAndComment'", LinearLayout.class);
    target.mEdtLeaveComment = Utils.findRequiredViewAsType(source, R.id.edt_leave_comment, "field 'mEdtLeaveComment'", EditText.class);
    // Its rating is sent with the comment on submit, and each change swaps the image bound as
    // mImageTripExp.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mImageTripExp = Utils.findRequiredViewAsType(source, R.id.image_trip_experience, "field 'mImageTripExp'", ImageView.class);
      /**
       * Icon and name of product and trip submit button
       */
      target.mImageProduct = Utils.findRequiredViewAsType(source, R.id.img_product_on_trip, "field 'mImageProduct'", ImageView.class);
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product_on_trip, "field 'txtProduct'", TextView.class);
    target.txtDayOfTrip = Utils.findRequiredViewAsType(source, R.id.txt_day_of_trip, "field 'txtDayOfTrip'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_by_rider, "field 'mBtnSubmit'", Button.class);
    // Root layout that slideOutRoot translates down.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root_trip_ended, "field 'mLayoutRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
