/*
 * Shows the ticket types from AppState.typeConfig, labelled by RiderTypeDialog.names. A tap stores
 * AppState.currentRequest.ticket_type, tells the listener if one is set, and then dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Lists the route (ticket) types the server offers; a tapped one becomes the request's ticket
 * type and is reported to the listener.
 */
public class RouteTypeDialog extends Dialog {
    public RouteTypeListener listener;

    public interface RouteTypeListener {
        void success();
    }

    public RouteTypeDialog(Context context) {
        super(context);
    }

    /**
     * Optional: without a listener, a tap still stores the ticket type on the request.
     */
    public void setRouteTypeListener(RouteTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<TypeConfig.TicketTypeConfig> types = AppState.typeConfig.getTicketTypes();
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, RiderTypeDialog.names(types)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // TicketType.valueOf throws IllegalArgumentException unless the code matches a
            // constant name exactly.
            AppState.currentRequest.ticket_type = TicketType.valueOf(types.get(position).code);
            // Runs after the type is stored and before dismiss, so the listener already sees the
            // new ticket_type.
            if (listener != null) {
                listener.success();
            }
            dismiss();
        });
        setContentView(list);
    }
}
