/*
 * Holds one product's status, name, code, active flag and description, set by the constructor and
 * read through getters; the fields are public and mutable, so getters return whatever was last
 * assigned.
 */
package unnamed;

public class ProductInfo3 {

    public int status;
    public String name;
    public String code;
    public boolean active;
    public String description;

    public ProductInfo3(int status, String name, String code, boolean active, String description){
        this.status = status;
        this.name = name;
        this.code = code;
        this.active = active;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }
}
