/*
 * Lists the companies from the VoucherListResponse passed as the "promotions" argument and offers
 * a get-more row that opens a separate rewards app. onCreateView reads the arguments, builds
 * PromotionAdapter2 over the list or over null, and lays the list out vertically. handleGetMore
 * checks for a context and for the app's launch intent before starting it. When the app is absent,
 * onRewardsMissing runs, and its body is empty.
 */
package com.cyvitia.gx.rider.promotion.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.util.List;

import unnamed.Company;
import unnamed.LoadingView;
import unnamed.PromotionAdapter2;
import unnamed.VoucherListResponse;

public class PromotionCategoryFragment extends BaseFragment implements LoadingView {
    public RecyclerView recyclerView;
    public LinearLayout getMoreLayout;

    public PromotionAdapter2 adapter;
    /**
     * Taken from the response's content list; stays null when the arguments or the response are
     * missing.
     */
    public List<Company> promotions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion_category, container, false);

        // get promotions info from the fragment arguments
        if (getActivity() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                VoucherListResponse voucherListResponse = (VoucherListResponse) bundle.getSerializable("promotions");
                if (voucherListResponse != null) {
                    // Relies on getResult() being non-null whenever the response is.
                    promotions = voucherListResponse.getResult().content;
                }
            }
        }

        recyclerView = rootView.findViewById(R.id.ViewPagerTrangchu_Promotion);
        getMoreLayout = rootView.findViewById(R.id.layout_promotion_get_more);

        getMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleGetMore();
            }
        });

        //check null
        if (promotions != null) {
            // Both branches hand the adapter the current promotions, which is null in the else
            // branch.
            adapter = new PromotionAdapter2(getContext(), this, promotions);
        } else {
            adapter = new PromotionAdapter2(getContext(), this, null);
        }

        // Created horizontal, then switched to vertical, so the list runs top to bottom.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNoData() {

    }

    public final void handleGetMore() {
        // Without an attached context, the package manager lookups below cannot run.
        if (getContext() == null) {
            return;
        }

        if (isRewardsAppInstalled()) {
            // open the rewards app
            openRewardsApp();
        } else {
            onRewardsMissing();
        }
    }

    public final boolean isRewardsAppInstalled() {
        // A non-null launch intent means the rewards package is installed and has a launchable
        // activity.
        return getContext().getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rewards") != null;
    }

    /**
     * Called when the rewards package has no launch intent; the body is empty, so the tap has no
     * visible effect.
     */
    public final void onRewardsMissing() {
    }

    private void openRewardsApp() {
        Intent intent;

        intent = getContext().getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rewards");
        // handleGetMore checks first, so this fallback to a store-page view intent only runs if
        // the launch intent is gone by the time of this second lookup.
        if (intent == null) { // fall back to the store page of the rewards app
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + "com.cyvitia.gx.rewards"));
        }
        // NEW_TASK starts the target in its own task rather than in this app's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
