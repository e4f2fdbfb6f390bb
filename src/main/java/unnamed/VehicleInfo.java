/*
 * Holds a vehicle's name, plate number, brand and model code.
 */
package unnamed;

/**
 * A driver's vehicle.
 */
public class VehicleInfo {
    public String vehicle_name;
    public String no_plate;
    public String brand;
    public String model_code;
}
