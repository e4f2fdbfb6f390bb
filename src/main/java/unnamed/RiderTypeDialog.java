/*
 * Shows the rider types from AppState.typeConfig in a plain list. A tap sets
 * AppState.currentRequest.rider_type from the tapped entry's code and closes the dialog. names()
 * is static so that RouteTypeDialog can label its entries the same way.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the rider types the server offers; a tapped one becomes the request's rider type.
 */
public class RiderTypeDialog extends Dialog {

    public RiderTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read once, when the dialog is created, and kept for the click handler, so a
        // tapped position maps to the entry that was shown.
        final List<TypeConfig.RiderTypeConfig> types = AppState.typeConfig.getRiderTypes();
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names(types)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // AccountType.valueOf needs the code to match a constant name exactly, or it throws
            // IllegalArgumentException.
            AppState.currentRequest.rider_type = AccountType.valueOf(types.get(position).code);
            dismiss();
        });
        setContentView(list);
    }

    /** The names in the device's language: local names where it is Vietnamese. */
    public static List<String> names(List<? extends TypeConfig.TypeEntry> types) {
        List<String> names = new ArrayList<>();
        // The language name is rendered in the device's own locale, so a Vietnamese device yields
        // "Tiếng Việt" and gets nameLo, while every other language gets nameEn.
        boolean local = Locale.getDefault().getDisplayLanguage().equals("Tiếng Việt");
        for (TypeConfig.TypeEntry type : types) {
            names.add(local ? type.nameLo : type.nameEn);
        }
        return names;
    }
}
