package com.cyvitia.gx.server.api2_1.model.store;

import java.io.Serializable;

/**
 * An item a partner place offers (CategoryCompany.items).
 */
public class Items implements Serializable {
}
