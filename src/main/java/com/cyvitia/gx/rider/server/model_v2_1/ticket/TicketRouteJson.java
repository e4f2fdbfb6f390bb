/*
 * Carries a ticket route's two ends as plain strings: a province code, latitude, longitude and
 * address for the start and for the end, with no logic beyond construction.
 */
package com.cyvitia.gx.rider.server.model_v2_1.ticket;

import android.support.annotation.Keep;

import java.io.Serializable;

/*
    Ticket route
*/

public class TicketRouteJson implements Serializable {

    @Keep public String m_province_start_code;
    @Keep public String m_province_end_code;
    /**
     * Coordinates are Strings here, unlike the doubles in RentAddress, and this class neither
     * parses nor range-checks them.
     */
    @Keep public String start_latitude;
    @Keep public String start_longitude;
    @Keep public String start_address;
    @Keep public String end_latitude;
    @Keep public String end_longitude;
    @Keep public String end_address;

    public TicketRouteJson() {
    }

    /**
     * Arguments are all Strings in field order, so swapped start and end values compile and are
     * stored without any error.
     */
    public TicketRouteJson(String m_province_start_code, String m_province_end_code, String start_latitude, String start_longitude, String start_address, String end_latitude, String end_longitude, String end_address) {
        this.m_province_start_code = m_province_start_code;
        this.m_province_end_code = m_province_end_code;
        this.start_latitude = start_latitude;
        this.start_longitude = start_longitude;
        this.start_address = start_address;
        this.end_latitude = end_latitude;
        this.end_longitude = end_longitude;
        this.end_address = end_address;
    }
}
