/*
 * Maps vehicle type to a product list, with empty lists for BIKE, CAR and TAXI created up front;
 * keys are read from the fields at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class VehicleGroups {
    public String bike = "BIKE";
    public String car = "CAR";
    public String taxi = "TAXI";
    public HashMap<String, ArrayList<Product>> vehiclesByType = new HashMap();

    public VehicleGroups() {
        this.vehiclesByType.put(bike, new ArrayList());
        this.vehiclesByType.put(car, new ArrayList());
        this.vehiclesByType.put(taxi, new ArrayList());
    }
}
