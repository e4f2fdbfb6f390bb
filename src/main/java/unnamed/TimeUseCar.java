package unnamed;

import java.io.Serializable;

/**
 * A slot of a rental day when the rider uses the car: the day, and the start and end times. Sent to
 * the server as JSON (time_use_product), so the field names are the wire keys.
 */
public class TimeUseCar implements Serializable {
    /**
     * Transient, so it is left out of what is serialized and comes back as 0.
     */
    public transient int id;
    public String date;
    public String time_start;
    public String time_end;

    public TimeUseCar(int id, String date, String timeStart, String timeEnd) {
        this.id = id;
        this.date = date;
        this.time_start = timeStart;
        this.time_end = timeEnd;
    }

    public int getId() {
        return id;
    }
}
