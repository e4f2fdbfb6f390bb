/*
 * A dialog that lets the user pick one issue reason from a list given at creation, type an extra
 * note, and send both to a CancelCallback. The reasons travel as a serializable fragment argument
 * and are read back in onCreate, so newInstance is the way to build it. onCreateView adds one
 * radio button per reason, with the list index as its view id, and the check listener maps that id
 * back to the reason's own id. submit sends only when a reason is chosen and the note is
 * non-empty. The callback must be set with setCallback, or nothing is reported.
 */
package com.cyvitia.gx.rider.history;

import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import unnamed.CancelCallback;
import unnamed.IssueItem;

public class ReportIssueDialogFragment extends DialogFragment {

    public CancelCallback callback;

    public List<IssueItem> reasons;
    /**
     * -1 means no reason is chosen; otherwise this holds the chosen IssueItem's id, not its list
     * index.
     */
    public int selectedReasonId = -1;
    public EditText otherReasonInput;
    /**
     * This always holds the note as trimmed by the text watcher, so a note of only spaces counts
     * as empty.
     */
    public String otherReason = "";
    public View rootView;

    public static ReportIssueDialogFragment newInstance(List<IssueItem> dataList) {
        ReportIssueDialogFragment fragment = new ReportIssueDialogFragment();
        Bundle args = new Bundle();
        // The list must itself be Serializable, or this cast fails; onCreate reads it back under
        // the same key.
        args.putSerializable("mSizeOfFeedback",(Serializable) dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        reasons = (List<IssueItem>) getArguments().getSerializable("mSizeOfFeedback");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title feature is removed before any content is set, so the setTitle call below does
        // not show a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.item_trip_cancel_reason, container, false);

        getDialog().setTitle(getString(R.string.map_tittleCancelReason));
        //make transparent background
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Reason labels use name_lo when the device's display language name contains the
        // Vietnamese name, and name_en otherwise.
        String currentLang = Locale.getDefault().getDisplayLanguage();
        boolean isVietnamese = currentLang.contains("Ti\u1ebfng Vi\u1ec7t") || currentLang.equals("Ti\u1ebfng Vi\u1ec7t");

        int idx = 0;
        RadioGroup rg = (RadioGroup) rootView.findViewById(R.id.radio_group);
        Button btnSubmit = (Button) rootView.findViewById(R.id.btn_accept_cancel_trip);
        ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_back);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.txt_dialog_title);
        tvTitle.setText(R.string.btn_report_issue);

        otherReasonInput = (EditText) rootView.findViewById(R.id.edt_other_reason);
        otherReasonInput.setVisibility(View.VISIBLE);
        bindOtherReasonInput();

        if (reasons != null && reasons.size() > 0) {
            int count = reasons.size();

            for (idx = 0; idx < count; idx++) {
                RadioButton rdbtn = new RadioButton(getActivity());
                // Each button's view id is its index in reasons, which lets onCheckedChanged look
                // the reason up with reasons.get(checkedId).
                rdbtn.setId(idx);

                IssueItem item = reasons.get(idx);
                rdbtn.setText(isVietnamese ? item.name_lo : item.name_en);
                rg.addView(rdbtn);
            }
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                IssueItem reason = reasons.get(checkedId);
                // The item's own id is stored, not the index; for example, checking the third
                // button (id 2) stores reasons.get(2).id.
                selectedReasonId = reason.id;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        return rootView;
    }

    public void setCallback(CancelCallback callback) {
        this.callback = callback;
    }

    public final void notifyCallback() {
        if (callback != null) {
            callback.onReportIssue(selectedReasonId, otherReason);
        }
    }

    /**
     * If no reason is chosen, a toast asks for one; if there is no note, the input shows an error.
     * The dialog sends and closes only when both are present.
     */
    public final void submit() {
        if (selectedReasonId == -1) {
            Toast.makeText(getActivity(), getString(R.string.map_notifi_feedback_type),
                    Toast.LENGTH_SHORT).show();
        }
        else if (otherReason.isEmpty()) {
            otherReasonInput.setError(getString(R.string.hint_input_report_issue));
            return;
        }
        else {
            notifyCallback();
            dismiss();
        }
    }

    /**
     * The starting text is copied once, untrimmed, and after that every edit updates otherReason
     * with the trimmed text.
     */
    public final void bindOtherReasonInput() {
        if (otherReasonInput != null) {
            otherReason = otherReasonInput.getText().toString();

            otherReasonInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    otherReason = s.toString().trim();
                }
            });

        }
    }
}
