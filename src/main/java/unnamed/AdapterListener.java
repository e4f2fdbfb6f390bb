package unnamed;

import com.cyvitia.gx.server.api2_1.model.store.CategoryCompany;

/**
 * The partner list's screen: told of the partner the rider picked and of the list's loading.
 */
public interface AdapterListener {
    void onCompanySelected(CategoryCompany company);

    void setLoadingVisibility(int visibility);
}
